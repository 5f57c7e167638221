package com.lannoro.telephone.view;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lannoro.vis.applications.eagvisphone.adapter.ContactsAdapter;
import com.lannoro.vis.applications.eagvisphone.model.Contacts;
import com.lannoro.vis.car.CommunicationGates;
import com.lannoro.vis.car.ICommunicationGages;
import com.lannoro.vis.common.EagvisEnum;
import com.lannoro.vis.entity.MessageHeaderEntity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The records of the driver's phone in the contacts page (phoneName, phoneNumber, date; a tap
 * calls the number), and dialing through that phone. The last one made is {@link #getINSTANCE()}.
 */
public class ContactOrRecordsDataDisplay {
    /** The command that has the phone dial {@code {"phoneNumber": ...}} (as the newer dialer sends it). */
    public static final String COMMAND_CALL = "get_client_mobile_call_out";

    private static ContactOrRecordsDataDisplay INSTANCE;

    private final CommunicationGates gates;
    private final int page;
    private final ViewPager pager;
    private final ListView listView;
    private final String ip;

    public ContactOrRecordsDataDisplay(CommunicationGates gates, int page, ViewPager pager, ListView listView, String ip) {
        this.gates = gates;
        this.page = page;
        this.pager = pager;
        this.listView = listView;
        this.ip = ip;
        INSTANCE = this;
    }

    public static ContactOrRecordsDataDisplay getINSTANCE() {
        if (INSTANCE == null) {
            INSTANCE = new ContactOrRecordsDataDisplay(null, 0, null, null, "");
        }
        return INSTANCE;
    }

    public void showContactOrRecordData(JSONArray records) {
        final ArrayList<Contacts> list = new ArrayList<>();
        for (int i = 0; i < records.length(); i++) {
            JSONObject record = records.optJSONObject(i);
            Contacts contacts = new Contacts();
            contacts.setName(record.optString("phoneName"));
            contacts.setPhone(record.optString("phoneNumber"));
            contacts.setTime(record.optString("date"));
            list.add(contacts);
        }
        listView.setAdapter(new ContactsAdapter(listView.getContext(), list));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showWindown(gates, list.get(position).getPhone(), ip);
            }
        });
        pager.setCurrentItem(page);
    }

    /** Has the phone at {@code ip} dial {@code number}. */
    public void showWindown(CommunicationGates gates, String number, String ip) {
        MessageHeaderEntity header = new MessageHeaderEntity();
        header.setMessageBodyType(EagvisEnum.MessageBodyType.JSON);
        header.setExecutorAction("android.intent.action.phone.MAIN");
        header.setExecutorType(EagvisEnum.ExecutorType.ACTIVITY);
        header.setCommandText(COMMAND_CALL);
        try {
            header.setMessageBody(new JSONObject().put("phoneNumber", number).toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        gates.requestClient(ip, header, new ICommunicationGages() {
            @Override
            public void onServiceConnected() {
            }

            @Override
            public void onServiceDisconnected() {
            }

            @Override
            public void onReceiveCommand(String ip, MessageHeaderEntity header) {
            }

            @Override
            public void onReceiveStream(String ip, MessageHeaderEntity header, int status, byte[] data) {
            }

            @Override
            public void requestProgress(EagvisEnum.RequestProgress progress, String info) {
            }
        });
    }

    /** Empties the records shown, before another phone is chosen. */
    public void getRefresh() {
        if (listView != null) {
            listView.setAdapter(null);
        }
    }
}
