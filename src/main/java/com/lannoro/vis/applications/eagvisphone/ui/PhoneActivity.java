/*
 * Runs a dialer screen that controls the phone of a selected remote "driver" user through
 * CommunicationUtil. On-screen keys build a number in phoneET, and the call button opens
 * CallDialogFragment. A driver is chosen either automatically, from the "ip@name" saved in SpUtil
 * once the service connects or the driver comes online, or by hand from the contacts picker. The
 * chosen driver's IP is stored in the static driverIp, which every command targets. Call-record
 * and search replies come back through receiveCallback and are joined in doRecords, then shown by
 * mHandler on the main thread and cached per driver IP in contactsMap. Incoming-call commands make
 * mHandler show a BottomDialog whose buttons answer or reject the call.
 */
package com.lannoro.vis.applications.eagvisphone.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lannoro.vis.applications.eagvisphone.R;
import com.lannoro.vis.applications.eagvisphone.adapter.ContactsAdapter;
import com.lannoro.vis.applications.eagvisphone.adapter.DriversAdapter;
import com.lannoro.vis.applications.eagvisphone.fragment.CallDialogFragment;
import com.lannoro.vis.applications.eagvisphone.model.Contacts;
import com.lannoro.vis.applications.eagvisphone.utils.BottomDialog;
import com.lannoro.vis.applications.resources.base.BaseFragmentActivity;
import com.lannoro.vis.applications.resources.model.User;
import com.lannoro.vis.applications.resources.ui.CommunicationUtil;
import com.lannoro.vis.applications.resources.utils.SpUtil;
import com.lannoro.vis.car.EagvisApplication;
import com.lannoro.vis.car.ICommunicationGages;
import com.lannoro.vis.common.EagvisEnum;
import com.lannoro.vis.entity.ClientEntity;
import com.lannoro.vis.entity.MessageHeaderEntity;
import com.lannoro.vis.utils.EagLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhoneActivity extends BaseFragmentActivity implements View.OnClickListener {
    private ImageView backIV;
    private EditText phoneET;
    private TextView nameTV;
    /**
     * IP of the selected driver, shared as a static by every instance. It is the target of each
     * command and the key into contactsMap. An empty value means no driver is chosen, and
     * defaultDriver then only shows a toast.
     */
    public static String driverIp = "";
    public static String driverName = "";
    private CallDialogFragment callDialogFragment;
    private TextView numKey0LL, numKey1LL, numKey10LL, numKey11LL;
    private LinearLayout numKey2LL, numKey3LL, numKey4LL, numKey5LL, numKey6LL, numKey7LL, numKey8LL, numKey9LL;
    private LinearLayout contactsLL;
    private LinearLayout mLocationLL, mCallLL;
    private ImageView mDeleteIV;
    private ListView mListView;
    private ContactsAdapter mAdapter;
    private ArrayList<Contacts> contactsList = new ArrayList<>();
    private CommunicationUtil communicationUtil = new CommunicationUtil();
    private MyReceiver receiverBroad;
    /**
     * Call records per driver IP, as last received. The whole map is written to SpUtil under
     * "contactsMap" after every change, and it is emptied on each onCreate.
     */
    public static Map<String, ArrayList<Contacts>> contactsMap = new HashMap<>();
    /**
     * Phone number to contact name, filled from every parsed record and read to name an incoming
     * caller.
     */
    Map<String, String> saveName = new HashMap<>();
    /**
     * The incoming-call dialog currently built by message 200; a "get_client_mobile_stop" command
     * cancels it.
     */
    private BottomDialog bottomDialog;
    private boolean isShow;
    /**
     * Only set once the contacts picker has been opened; the offline branch of MyReceiver
     * refreshes it.
     */
    private DriversAdapter driversAdapter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone);
        String action = "android.intent.action.phone.MAIN";
        // Replies to commands sent with this same action string come back through receiveCallback,
        // and its onServiceConnected is what first calls defaultDriver.
        communicationUtil.initCommunicationGates(action, "android.intent.category.DEFAULT", receiveCallback);
        // Views and mAdapter must exist before the receiver is registered, because its handlers
        // write to nameTV and mAdapter.
        initViews();
        IntentFilter intentFilter = new IntentFilter();
        receiverBroad = new MyReceiver();
        intentFilter.addAction("monitor");
        // Not exported, so only broadcasts sent from this app reach the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiverBroad, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiverBroad, intentFilter);
        }
        // Writing the cleared map back means the persisted cache starts empty on each create, so
        // the first selection of any driver requests its records again.
        contactsMap.clear();
        SpUtil.putMap(EagvisApplication.getInstance(), "contactsMap", contactsMap);
        // The picker saves the driver as "ip@name". A value "ip@name" gives driverIp "ip" and
        // driverName "name". The limit -1 keeps a trailing empty field, so "ip@" still yields an
        // empty name at index 1.
        String saveDriver = SpUtil.getString(PhoneActivity.this, "driver");
        if (saveDriver != null && !"".equals(saveDriver)) {
            driverIp = saveDriver.split("@")[0];
            driverName = saveDriver.split("@", -1)[1];
        }
    }

    /**
     * Gives other code the same CommunicationUtil instance that this activity registered its
     * callback with.
     */
    public CommunicationUtil getCommunicationUtil() {
        return communicationUtil;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(receiverBroad);
    }

    /**
     * 初始选择司机
     */
    private void defaultDriver() {
        // Finds the online user whose IP equals the saved driverIp and makes it current. When no
        // user matches, the label, list and listener are left as they were.
        if (TextUtils.isEmpty(driverIp)) {
            EagvisApplication.EagToast(getString(R.string.setting_driver), Toast.LENGTH_SHORT);
            return;
        }
        ArrayList<User> users = communicationUtil.getUsers();
        if (users.isEmpty()) return;
        for (User user : users) {
            if (user.getIPadress().equals(driverIp)) {
                ClientEntity clientEntity = new ClientEntity();
                clientEntity.setDeclaredFields(user.getDeclaredFields());
                clientEntity.setIsCurrent(true);
                Intent switchClientByIntent = new Intent();
                switchClientByIntent.setAction("selectClient");
                switchClientByIntent.putExtra("clientEntity", clientEntity);
                // Announces the matched user, marked as current, in an app-wide "selectClient"
                // broadcast.
                sendBroadcast(switchClientByIntent);
                nameTV.setText(getString(R.string.driver) + "：" + driverName);
                // A cached list for this IP is shown without a request. A missing or empty map, or
                // no entry for the IP, sends "get_client_phone_record" instead, and the list fills
                // when message 100 arrives.
                Map<String, ArrayList<Contacts>> saveMap = SpUtil.getMap(EagvisApplication.getInstance(), "contactsMap");
                if (saveMap != null && !saveMap.isEmpty()) {
                    contactsList = saveMap.get(driverIp);
                    if (contactsList == null) {
                        communicationUtil.sendOnlyHeaderCommand(driverIp, "get_client_phone_record", EagvisEnum.ExecutorType.ACTIVITY, "android.intent.action.phone.MAIN", receiveCallback);
                    }
                    mAdapter.refreshData(contactsList);
                } else {
                    communicationUtil.sendOnlyHeaderCommand(driverIp, "get_client_phone_record", EagvisEnum.ExecutorType.ACTIVITY, "android.intent.action.phone.MAIN", receiveCallback);
                }
                // Puts the contacts adapter back, because the contacts picker may have left the
                // drivers adapter in the same ListView.
                mListView.setAdapter(mAdapter);
                mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Positions index the list the adapter shows.
                        Contacts contacts = (Contacts) mAdapter.getItem(position);
                        callDialogFragment = new CallDialogFragment(communicationUtil, contacts.getPhone());
                        callDialogFragment.show(getSupportFragmentManager(), "ClassPhone");
                    }
                });
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Each of the twelve keys appends its character to the number. The location button does
        // nothing, the call button opens the call dialog, and delete removes the last character.
        // Every setText also fires the TextWatcher, so typing can start a search.
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.ll_num0) {           //0
            String string = phoneET.getText().toString() + "0";
            phoneET.setText(string);
        } else if (v.getId() == R.id.ll_num1) {        //1
            String string = phoneET.getText().toString() + "1";
            phoneET.setText(string);
        } else if (v.getId() == R.id.ll_num2) {       //2
            String string = phoneET.getText().toString() + "2";
            phoneET.setText(string);
        } else if (v.getId() == R.id.ll_num3) {      //3
            String string = phoneET.getText().toString() + "3";
            phoneET.setText(string);
        } else if (v.getId() == R.id.ll_num4) {      //4
            String string = phoneET.getText().toString() + "4";
            phoneET.setText(string);
        } else if (v.getId() == R.id.ll_num5) {      //5
            String string = phoneET.getText().toString() + "5";
            phoneET.setText(string);
        } else if (v.getId() == R.id.ll_num6) {          //6
            String string = phoneET.getText().toString() + "6";
            phoneET.setText(string);
        } else if (v.getId() == R.id.ll_num7) {         //7
            String string = phoneET.getText().toString() + "7";
            phoneET.setText(string);
        } else if (v.getId() == R.id.ll_num8) {         //8
            String string = phoneET.getText().toString() + "8";
            phoneET.setText(string);
        } else if (v.getId() == R.id.ll_num9) {        //9
            String string = phoneET.getText().toString() + "9";
            phoneET.setText(string);
        } else if (v.getId() == R.id.ll_num10) {        //*
            String string = phoneET.getText().toString() + "*";
            phoneET.setText(string);
        } else if (v.getId() == R.id.ll_num11) {        //#
            String string = phoneET.getText().toString() + "#";
            phoneET.setText(string);
        } else if (v.getId() == R.id.ll_location) {

        } else if (v.getId() == R.id.ll_call) {       //拨打电话
            String number = phoneET.getText().toString();
            // An empty number returns here, before the cursor is moved.
            if (number.length() == 0) return;
            if (number != null && driverIp != null) {
                // Numbers of up to 11 characters open the call dialog. For example, an 11-digit
                // number dials, while 12 characters show number_error instead.
                if (number.length() <= 11) {
                    callDialogFragment = new CallDialogFragment(communicationUtil, number);
                    callDialogFragment.show(getSupportFragmentManager(), "ClassPhone");
                } else {
                    EagvisApplication.EagToast(getString(R.string.number_error), Toast.LENGTH_SHORT);
                }
            }
        } else if (v.getId() == R.id.iv_delete) {              //删除一个号码
            String string = phoneET.getText().toString();
            // Deleting from an empty field does nothing, which also covers the click that follows
            // the long-press clear.
            if (string.length() == 0) return;
            string = string.substring(0, string.length() - 1);
            phoneET.setText(string);
        }
        // Keeps the cursor after the last character once the key's text is set.
        phoneET.setSelection(phoneET.getText().toString().length());
    }

    //初始化控件
    private void initViews() {
        // Binds every key, the call, delete and location buttons and the list to this activity's
        // onClick, and sets up the driver picker and the search-as-you-type watcher.
        backIV = (ImageView) findViewById(R.id.iv_back);
        backIV.setOnClickListener(this);
        backIV = (ImageView) findViewById(R.id.iv_back);
        phoneET = (EditText) findViewById(R.id.et_phone);
        nameTV = (TextView) findViewById(R.id.tv_name);
        numKey0LL = (TextView) findViewById(R.id.ll_num0);
        numKey0LL.setOnClickListener(this);
        numKey1LL = (TextView) findViewById(R.id.ll_num1);
        numKey1LL.setOnClickListener(this);
        numKey2LL = (LinearLayout) findViewById(R.id.ll_num2);
        numKey2LL.setOnClickListener(this);
        numKey3LL = (LinearLayout) findViewById(R.id.ll_num3);
        numKey3LL.setOnClickListener(this);
        numKey4LL = (LinearLayout) findViewById(R.id.ll_num4);
        numKey4LL.setOnClickListener(this);
        numKey5LL = (LinearLayout) findViewById(R.id.ll_num5);
        numKey5LL.setOnClickListener(this);
        numKey6LL = (LinearLayout) findViewById(R.id.ll_num6);
        numKey6LL.setOnClickListener(this);
        numKey7LL = (LinearLayout) findViewById(R.id.ll_num7);
        numKey7LL.setOnClickListener(this);
        numKey8LL = (LinearLayout) findViewById(R.id.ll_num8);
        numKey8LL.setOnClickListener(this);
        numKey9LL = (LinearLayout) findViewById(R.id.ll_num9);
        numKey9LL.setOnClickListener(this);
        numKey10LL = (TextView) findViewById(R.id.ll_num10);
        numKey10LL.setOnClickListener(this);
        numKey11LL = (TextView) findViewById(R.id.ll_num11);
        numKey11LL.setOnClickListener(this);
        mLocationLL = (LinearLayout) findViewById(R.id.ll_location);
        mLocationLL.setOnClickListener(this);
        mCallLL = (LinearLayout) findViewById(R.id.ll_call);
        mCallLL.setOnClickListener(this);
        mDeleteIV = (ImageView) findViewById(R.id.iv_delete);
        mDeleteIV.setOnClickListener(this);
        // A long press on delete clears the whole number. Returning false leaves the press
        // unconsumed, so the normal click still runs on release and finds the field empty.
        mDeleteIV.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                phoneET.setText("");
                return false;
            }
        });

        mListView = (ListView) findViewById(R.id.lv_contacts);
        mListView.setVisibility(View.VISIBLE);
        // The adapter starts on the empty contactsList; later lists reach it through refreshData.
        mAdapter = new ContactsAdapter(PhoneActivity.this, contactsList);
        contactsLL = (LinearLayout) findViewById(R.id.ll_contacts);
        // Shows the online users in the same ListView. Picking one stores and persists the driver,
        // then loads its records the same way defaultDriver does, but without the "selectClient"
        // broadcast. The contacts adapter then returns to the list.
        contactsLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<User> userList = communicationUtil.getUsers();
                driversAdapter = new DriversAdapter(PhoneActivity.this, userList);
                mListView.setAdapter(driversAdapter);
                mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Position indexes userList as it was when the picker opened, which is the
                        // list the drivers adapter was built on.
                        User user = userList.get(position);
                        String name = user.getName();
                        driverIp = user.getIPadress();
                        driverName = user.getName();
                        // Saved in the "ip@name" form that onCreate splits on its next run.
                        SpUtil.putString(PhoneActivity.this, "driver", driverIp + "@" + driverName);
                        nameTV.setText(getString(R.string.driver) + "：" + name);
                        contactsList = new ArrayList<>();
                        Map<String, ArrayList<Contacts>> saveMap = SpUtil.getMap(EagvisApplication.getInstance(), "contactsMap");
                        if (saveMap != null && !saveMap.isEmpty()) {
                            contactsList = saveMap.get(driverIp);
                            if (contactsList == null) {
                                communicationUtil.sendOnlyHeaderCommand(driverIp, "get_client_phone_record", EagvisEnum.ExecutorType.ACTIVITY, "android.intent.action.phone.MAIN", receiveCallback);
                            }
                            mAdapter.refreshData(contactsList);
                        } else {
                            communicationUtil.sendOnlyHeaderCommand(driverIp, "get_client_phone_record", EagvisEnum.ExecutorType.ACTIVITY, "android.intent.action.phone.MAIN", receiveCallback);
                        }
                        // The list goes back to showing call records right after a driver is
                        // picked.
                        mListView.setAdapter(mAdapter);
                        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Same rule as the default-driver listener: positions index
                                // the list the adapter shows.
                                Contacts contacts = (Contacts) mAdapter.getItem(position);
                                callDialogFragment = new CallDialogFragment(communicationUtil, contacts.getPhone());
                                callDialogFragment.show(getSupportFragmentManager(), "ClassPhone");
                            }
                        });
                    }
                });
            }
        });

        // No input type keeps the soft keyboard from editing the field, so only the on-screen keys
        // change it.
        phoneET.setInputType(InputType.TYPE_NULL);
        phoneET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                EagLog.e("Tag", "----beforeTextChanged=" + s.toString());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                EagLog.e("Tag", "----onTextChanged=" + s.toString());
            }

            @Override
            public void afterTextChanged(Editable answer) {
                EagLog.e("Tag", "----afterTextChanged=" + answer.toString());
                // Text longer than two characters sends it as a search, e.g. "138" sends
                // {"charsequence":"138"}, while "13" sends nothing. Clearing the field to empty
                // asks for the full record list again, and lengths 1 and 2 trigger nothing.
                String s = phoneET.getText().toString();
                if (s.length() > 2) {
                    // Without a selected driver, no search is sent.
                    if (driverIp.trim().length() <= 0) return;
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("charsequence", s);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String textSearch = jsonObject.toString();
                    // The reply comes back as "get_client_phone_search" and reaches doRecords with
                    // search set to true.
                    communicationUtil.sendJsonCommand(driverIp, "get_client_phone_search", EagvisEnum.ExecutorType.ACTIVITY, "android.intent.action.phone.MAIN", textSearch, receiveCallback);
                    EagLog.e("Tag", "-----------------当前IP地址-----------" + driverIp);
                } else if (s.length() < 1) {
                    EagLog.e("Tag", "删除所有检索条件");
                    SpUtil.getMap(EagvisApplication.getInstance(), "contactsMap");
                    contactsList = new ArrayList<>();
                    communicationUtil.sendOnlyHeaderCommand(driverIp, "get_client_phone_record", EagvisEnum.ExecutorType.ACTIVITY, "android.intent.action.phone.MAIN", receiveCallback);
                }
            }
        });
    }

    /**
     * 解析并显示多条数据
     */
    private void doRecords(String data, boolean search) {
        // Buffers one reply chunk and, once the reply is complete, parses its "contact" array into
        // listRecords and hands it to mHandler as message 100. The arg1 field carries the search
        // flag.
        EagLog.e("Tag", "newClient GET ALL手机端响应数据：" + data);
        if (data != null) {
            // The message is only sent when a tail marker is seen; for other chunks it is obtained
            // and never used.
            Message msg = mHandler.obtainMessage();
            listJsonResults.add(data);
            String strResult = "";
            // Replies can arrive in several chunks. Each chunk is appended to listJsonResults, and
            // only a chunk ending in "@@#@" or "####" joins the buffer and parses it, so earlier
            // chunks wait for that tail. A chunk shorter than four characters is its own tail.
            String endString = data.length() < 4 ? data : data.substring(data.length() - 4, data.length());
            // The joined text includes the tail chunk itself. If parsing fails, listRecords keeps
            // the previous reply's array, and message 100 still shows it.
            if (endString.equals("@@#@")) {
                for (int i = 0; i < listJsonResults.size(); i++) {
                    strResult += listJsonResults.get(i);
                }
                try {
                    JSONObject result = new JSONObject(strResult.toString());
                    listRecords = result.getJSONArray("contact");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                msg.what = 100;
                // 1 marks a search reply, which the handler shows without caching; 0 marks the
                // full record list.
                msg.arg1 = search ? 1 : 0;
                mHandler.sendMessage(msg);
                // Emptying the buffer lets the next reply start with no leftover chunks.
                listJsonResults.clear();
            } else if (endString.equals("####")) {
                for (int i = 0; i < listJsonResults.size(); i++) {
                    strResult += listJsonResults.get(i);
                }
                try {
                    JSONObject result = new JSONObject(strResult.toString());
                    listRecords = result.getJSONArray("contact");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                msg = mHandler.obtainMessage();
                msg.what = 100;
                msg.arg1 = search ? 1 : 0;
                mHandler.sendMessage(msg);
                listJsonResults.clear();
            }
        } else {
            EagLog.e("Tag", "数据为空");
        }
    }

    /**
     * 通讯接口回调
     */
    ICommunicationGages receiveCallback = new ICommunicationGages() {
        @Override
        public void onReceiveCommand(String digitalIP, MessageHeaderEntity messageHeaderEntity) {
            // Commands with no command text are dropped. The rest are routed by command text, and
            // their screen updates go through mHandler as messages 100 and 200.
            if (TextUtils.isEmpty(messageHeaderEntity.getCommandText())) {
                return;
            }
            EagLog.e("TagTel", "鹰信电话接受的数据为------: " + messageHeaderEntity.getMessageBody());
            switch (messageHeaderEntity.getCommandText()) {
                // The body names the ringing device in "ring_ip" and the caller in
                // "incoming_number". A blank number is shown as unknow_telephone, and a number
                // absent from saveName is named unknow_contact.
                case "get_client_mobile_call":                 // 客户端有来电
                    String ip = "";
                    JSONObject jsonObject = null;
                    String body = messageHeaderEntity.getMessageBody();
                    try {
                        jsonObject = new JSONObject(body);
                        ip = jsonObject.getString("ring_ip");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // With no user online, the call is not shown and a toast says no driver is
                    // online.
                    if (communicationUtil.getUsers().isEmpty()) {
                        EagvisApplication.EagToast(getString(R.string.no_driver_online), Toast.LENGTH_SHORT);
                        return;
                    }
                    // Only a ring from the selected driver opens the dialog; rings from other
                    // devices are ignored.
                    if (ip != null && ip.equals(driverIp)) {
                        String incoming_number = jsonObject.optString("incoming_number");
                        if (incoming_number == null || "".equals(incoming_number)) {
                            incoming_number = getString(R.string.unknow_telephone);
                        }
                        String incoming_name = saveName.get(incoming_number);
                        if (incoming_name == null || "".equals(incoming_name)) {
                            incoming_name = getString(R.string.unknow_contact);
                        }

                        Message message = mHandler.obtainMessage();
                        Bundle bundle = new Bundle();
                        bundle.putString("incoming_number", incoming_number);
                        bundle.putString("incoming_name", incoming_name);
                        message.setData(bundle);
                        message.what = 200;
                        mHandler.sendMessage(message);
                    }
                    break;
                case "get_client_phone_record":
                    String data = messageHeaderEntity.getMessageBody();
                    // Empty record replies are dropped here. Search replies go to doRecords as
                    // they are, and it only logs a null body.
                    if (data == null || "".equals(data)) return;
                    doRecords(data, false);
                    break;
                case "get_client_phone_search":
                    String dataSearch = messageHeaderEntity.getMessageBody();
                    doRecords(dataSearch, true);
                    break;
                case "get_client_mobile_stop":            // 客户端挂断通话
                    // A hang-up reported by the client closes the incoming-call dialog if one was
                    // built.
                    if (bottomDialog != null) {
                        bottomDialog.cancel();
                    }
                    break;
            }

        }

        @Override
        public void onReceiveStream(String s, MessageHeaderEntity messageHeaderEntity, int i, byte[] bytes) {

        }

        @Override
        public void requestProgress(EagvisEnum.RequestProgress requestProgress, String s) {

        }

        @Override
        public void onServiceConnected() {
            // Selecting the saved driver happens once the service connects; the "online" broadcast
            // in MyReceiver repeats it when that driver reconnects.
            defaultDriver();
        }

        @Override
        public void onServiceDisconnected() {

        }
    };

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, so the
     * list and dialog changes below happen there. Message 100 carries parsed records, and message
     * 200 carries an incoming call in its Bundle.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    // The list is replaced here on the main thread, so message 100 fills an empty
                    // list and the list behind the adapter stays whole while chunks arrive.
                    contactsList = new ArrayList<>();
                    // An empty array shows no_search_data and leaves an empty list on screen.
                    if (listRecords.length() == 0) {
                        EagvisApplication.EagToast(EagvisApplication.getInstance().getString(R.string.no_search_data), Toast.LENGTH_SHORT);
                        contactsList = new ArrayList<>();
                    }
                    for (int i = 0; i < listRecords.length(); i++) {
                        try {
                            JSONObject recordsObj = listRecords.getJSONObject(i);
                            Contacts contacts = new Contacts();
                            // optString gives an empty string for any missing key, so a record
                            // without a name still gets a row.
                            contacts.setName(recordsObj.optString("phoneName"));
                            contacts.setPhone(recordsObj.optString("phoneNumber"));
                            contacts.setTime(recordsObj.optString("date"));
                            // A later record with the same number overwrites the earlier name.
                            saveName.put(contacts.getPhone(), contacts.getName());
                            contactsList.add(contacts);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    mAdapter.refreshData(contactsList);
                    // Caches the records under the current driver IP and persists the whole map,
                    // so a later selection of the same driver skips the request. Search results
                    // are only shown.
                    if (msg.arg1 == 0) {
                        contactsMap.put(driverIp, contactsList);
                        SpUtil.putMap(EagvisApplication.getInstance(), "contactsMap", contactsMap);
                    }
                    break;
                case 200:
                    Bundle bundle = msg.getData();
                    String incoming_number = bundle.getString("incoming_number");
                    String incoming_name = bundle.getString("incoming_name");
                    // Allow sends "get_client_answer_ringing_call" and refuse sends
                    // "get_client_reject_call", both to the selected driver and only when one is
                    // set.
                    bottomDialog = new BottomDialog(PhoneActivity.this) {
                        @Override
                        public void btnAllow() {
                            if (!"".equals(driverIp)) {
                                communicationUtil.sendOnlyHeaderCommand(driverIp, "get_client_answer_ringing_call", EagvisEnum.ExecutorType.ACTIVITY, "android.intent.action.phone.MAIN", receiveCallback);
                            }

                        }

                        @Override
                        public void btnRefuse() {
                            if (!"".equals(driverIp)) {
                                communicationUtil.sendOnlyHeaderCommand(driverIp, "get_client_reject_call", EagvisEnum.ExecutorType.ACTIVITY, "android.intent.action.phone.MAIN", receiveCallback);
                            }
                        }
                    };
                    // Shows the number and name that the callback chose, including their fallback
                    // strings.
                    bottomDialog.setNumber(incoming_number);
                    bottomDialog.setName(incoming_name);
                    bottomDialog.show();
                    break;

            }
        }
    };
    /**
     * Reply chunks waiting for a tail marker; doRecords empties the list once a whole reply is
     * parsed.
     */
    private List<String> listJsonResults = new ArrayList<>();
    /**
     * The last parsed "contact" array, empty until the first reply arrives.
     */
    private JSONArray listRecords = new JSONArray();

    /**
     * Handles the app's "monitor" broadcasts, which carry a "flag" of "online" or "offline" and an
     * "ip". When the saved driver comes online, it is reselected. Going offline resets the label,
     * refreshes the drivers list, empties the shown records and drops that IP's cache, for any IP,
     * not only the selected driver.
     */
    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any exception raised while handling a broadcast is caught and printed, so steps
            // after the failing one are skipped.
            try {
                if (intent.getStringExtra("flag").equals("online")) { //获取司机上下线信息
                    communicationUtil.getUsers();
                    String ip = intent.getStringExtra("ip");
                    EagLog.e("Eagvis2018", ip + " 已经上线----");
                    if (ip.equals(driverIp)) {
                        defaultDriver();
                    }
                } else if (intent.getStringExtra("flag").equals("offline")) {
                    String ip = intent.getStringExtra("ip");
                    EagLog.e("Eagvis2018", ip + " 已经下线----");
                    ArrayList<User> users = communicationUtil.getUsers();
                    nameTV.setText(getResources().getString(R.string.changer_driver));
                    driversAdapter.refreshData(users);
                    mAdapter.refreshData(new ArrayList<Contacts>());
                    // Removing the entry means this IP's records are requested again the next time
                    // it is selected.
                    contactsMap.remove(ip);
                    SpUtil.putMap(EagvisApplication.getInstance(), "contactsMap", contactsMap);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
