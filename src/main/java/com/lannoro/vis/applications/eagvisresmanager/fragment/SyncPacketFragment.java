/*
 * Lists the packages held by a connected client device and lets the user open or delete one,
 * talking to that client through a CommunicationGates connection. When the gate connects, on
 * pull-to-refresh, on a "monitor" broadcast, or on message 100 to myHandler, getNameDate picks a
 * target IP and asks that client for its package list. It tries the client flagged current, then
 * an IP saved in preferences, then a client whose MAC matches a cached file. Replies reach
 * receiveCallback, which buffers chunks in jsonList until one ends with '@' and then parses them
 * into packageBeen. After setup, the list and the empty-state text change only in handler messages
 * 0 and 1, which rebuild the adapter around whatever list packageBeen refers to at that moment.
 */
package com.lannoro.vis.applications.eagvisresmanager.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lannoro.vis.applications.eagvisresmanager.R;
import com.lannoro.vis.applications.eagvisresmanager.adapter.PackageAdapter;
import com.lannoro.vis.applications.eagvisresmanager.model.PackageBean;
import com.lannoro.vis.applications.eagvisresmanager.ui.FileActivity;
import com.lannoro.vis.applications.resources.model.User;
import com.lannoro.vis.applications.resources.utils.QQRefreshHeader;
import com.lannoro.vis.applications.resources.utils.RefreshLayout;
import com.lannoro.vis.car.CommunicationGates;
import com.lannoro.vis.car.ICommunicationGages;
import com.lannoro.vis.common.EagvisConstants;
import com.lannoro.vis.common.EagvisEnum;
import com.lannoro.vis.entity.ClientEntity;
import com.lannoro.vis.entity.MessageHeaderEntity;
import com.lannoro.vis.utils.EagLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车机端点击的同步界面
 */

public class SyncPacketFragment extends Fragment {
    /**
     * Public and static, so it is reachable without a fragment reference; it is replaced on each
     * onCreateView, and message 100 reruns the client lookup.
     */
    public static MyHandler myHandler;
    private CommunicationGates comGates;
    ViewPager viewpager;
    PackageAdapter packageAdapter;
    ListView list_package;
    /**
     * Backing list for the adapter. Several paths assign a new ArrayList instead of clearing it,
     * so the adapter built in onCreateView can point at an old list; the handler builds a new
     * adapter on every message, which picks up the current reference.
     */
    ArrayList<PackageBean> packageBeen = new ArrayList<>();
    RefreshLayout refreshLayout;//刷新控件
    /**
     * Response chunks waiting for the one that ends with '@'; emptied once that chunk has been
     * handled.
     */
    List<String> jsonList = new ArrayList<>();
    TextView text_vis;
    /**
     * Client IP chosen by the latest getNameDate; it stays empty until a lookup succeeds, and item
     * clicks send to whatever it holds.
     */
    String IPaddress = "";
    /**
     * Non-current clients from the latest lookup, consulted only when matching the cached MAC
     * address.
     */
    List<User> list = new ArrayList<>();
    private MyReceiver receiverBroad;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_package_eagaudioimage, null);
        text_vis = (TextView) view.findViewById(R.id.text_vis_p);
        list_package = (ListView) view.findViewById(R.id.list_package);
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        packageAdapter = new PackageAdapter(getContext(), packageBeen);


        myHandler = new MyHandler();


        QQRefreshHeader header = new QQRefreshHeader(getActivity());
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setRefreshListener(new RefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // The lookup reads preferences and a file and calls the gate, so it runs on a new
                // thread; its results return through handler messages, never by touching views
                // directly.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        getNameDate();
                    }
                }).start();
            }
        });


        list_package.setAdapter(packageAdapter);

        list_package.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Type 1 asks the client for the full package at that url through getData; any
                // other type sends a delete request carrying url, name and coordinates through
                // getCom. For example, an item of type 2 goes to getCom.
                if (packageBeen.get(position).getType() == 1) {
                    getData(IPaddress, packageBeen.get(position).getUrl());
                } else {
                    String point = packageBeen.get(position).getUrl();
                    String name = packageBeen.get(position).getName();
                    String latitude = packageBeen.get(position).getLatitude();
                    String longitude = packageBeen.get(position).getLongitude();

                    getCom(IPaddress, point, name, latitude, longitude);
                }
            }
        });
        // The gate uses the same action and DEFAULT category that every outgoing message names as
        // its executor; its onServiceConnected callback triggers the first lookup.
        comGates = new CommunicationGates("com.lannoro.vis.applications.eagvisresmanager", "android.intent.category.DEFAULT", receiveCallback);
        IntentFilter filter = new IntentFilter();
        receiverBroad = new MyReceiver();
        filter.addAction("monitor");
        // Paired with unregisterReceiver in onDestroy. Each "monitor" broadcast triggers a fresh
        // client lookup.
        // Not exported, so only broadcasts sent from this app reach the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.getContext().registerReceiver(receiverBroad, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.getContext().registerReceiver(receiverBroad, filter);
        }
        init();
        return view;

    }

    private void init() {
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment, and
     * the background paths post 0 or 1 here instead of changing views themselves.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Sent after a lookup with no result, an empty reply or a failed send; an empty
                // list shows the no_owner text.
                case 0:
                    packageAdapter = new PackageAdapter(getContext(), packageBeen);
                    list_package.setAdapter(packageAdapter);
                    if (packageBeen == null || packageBeen.isEmpty()) {
                        text_vis.setText(R.string.no_owner);
                        text_vis.setVisibility(View.VISIBLE);
                    } else {
                        refreshLayout.setVisibility(View.VISIBLE);
                        text_vis.setVisibility(View.GONE);
                    }
                    // Ends the pull-to-refresh animation; both cases call it, so every lookup that
                    // ends in a handler message stops the spinner.
                    refreshLayout.refreshComplete();


                    break;
                // Sent after a complete reply was parsed. The text is set to no_data first but is
                // shown only when parsing produced no entries.
                case 1:

                    packageAdapter = new PackageAdapter(getContext(), packageBeen);
                    list_package.setAdapter(packageAdapter);
                    text_vis.setText(R.string.no_data);
                    if (packageBeen == null || packageBeen.isEmpty()) {
                        text_vis.setVisibility(View.VISIBLE);
                    } else {
                        refreshLayout.setVisibility(View.VISIBLE);
                        text_vis.setVisibility(View.GONE);
                    }


                    refreshLayout.refreshComplete();

                    break;
            }
        }
    };


    //发送数据
    public void sentData(String IPaddress, String command) {
        // Sends a header-only request carrying just the command text; the client's reply arrives
        // asynchronously in receiveCallback.
        try {
            MessageHeaderEntity message = new MessageHeaderEntity();
            message.setMessageBodyType(EagvisEnum.MessageBodyType.ONLY_HEADER);   // 设置封包的种类
            message.setExecutorAction("com.lannoro.vis.applications.eagvisresmanager");   // 设置需要执行的控件的Action
            message.setExecutorCategory("android.intent.category.DEFAULT"); // 设置需要执行的控件的Category
            message.setExecutorType(EagvisEnum.ExecutorType.ACTIVITY);    // 设置需要执行的控件的类型
            message.setCommandText(command);    // 设置指令内容
            comGates.requestClient(IPaddress, message, receiveCallback);
        } catch (Exception e) {
            e.printStackTrace();
            // On a failed send, message 0 redraws the current list and stops the refresh spinner.
            handler.sendEmptyMessage(0);
        }
    }


    //获取IP地址和客户名字
    public void getNameDate() {
        if (comGates != null) {
            // Clearing the list keeps users from an earlier lookup out of the MAC match below.
            if (list == null || list.isEmpty()) {
            } else {
                list.clear();
            }
            JSONObject clients = comGates.getEagvisClients();
            Iterator<String> keys = clients.keys();
            Log.i("newClient", "getNameDate: it = " + clients.toString());
            // With no known clients the list is reset and message 0 sent, yet the method continues
            // into the saved-IP and cache fallbacks, which may still send a request.
            if (clients.toString().equals("{}")) {
                if (packageBeen == null || packageBeen.isEmpty()) {
                } else {
                    packageBeen = new ArrayList<>();
                }
                handler.sendEmptyMessage(0);

            }
            while (keys.hasNext()) {
                String keyString = keys.next();
                try {
                    JSONObject clientJson = new JSONObject(clients.getString(keyString));
                    ClientEntity clientEntity = new ClientEntity();
                    clientEntity.setDeclaredFields(clientJson);
                    // The first client flagged current wins: its IP is requested and saved under
                    // "IPaddress" in "DefaultData", and the return skips the fallbacks, so keys
                    // after it are never added to list.
                    if (clientEntity.getIsCurrent()) {
                        IPaddress = clientEntity.getClientIp();
                        sentData(IPaddress, "get_client_package");
                        SharedPreferences sp = getActivity().getSharedPreferences("DefaultData", Context.MODE_PRIVATE);//存数据
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putString("IPaddress", IPaddress);
                        editor.commit();
                        return;
                    }
                    User user = new User();
                    // The map key is stored as the client's IP. The MAC field is comma-separated,
                    // so "aa,bb" becomes ["aa","bb"], and either entry can match the cache below.
                    user.setIPadress(keyString);
                    user.setName(clientEntity.getUserNick());
                    user.setMac(clientEntity.getUserMac().split(","));
                    user.setPort(clientEntity.getClientPort() + "");
                    user.setIsCurrent(clientEntity.getIsCurrent());
                    list.add(user);

                } catch (JSONException e) {
                    // A malformed client entry is skipped and the remaining keys are still
                    // processed.
                    e.printStackTrace();
                }

            }
            // Second fallback: the IP saved by an earlier current-client match. Nothing in this
            // class removes that key, so once saved it is used whenever no client is current, and
            // the MAC cache is never reached.
            SharedPreferences sp = getActivity().getSharedPreferences("DefaultData", Context.MODE_PRIVATE);
            IPaddress = sp.getString("IPaddress", "").toString();
            if (!"".equals(IPaddress)) {
                sentData(IPaddress, "get_client_package");
                return;
            }
            // Third fallback. Lines are joined without separators, so a file holding "aa:bb" on
            // one line yields "aa:bb", which must equal one whole MAC entry exactly.
            if (new File(Environment.getExternalStorageDirectory() + "/EAGVIS/Cache/address").exists()) {
                try {
                    BufferedReader reader = new BufferedReader(new FileReader(Environment.getExternalStorageDirectory() + "/EAGVIS/Cache/address"));
                    String line;
                    StringBuilder cachedMac = new StringBuilder();
                    while ((line = reader.readLine()) != null) {
                        cachedMac.append(line);
                    }
                    reader.close();
                    Log.i("newClient", "getNameDate: stringBuilder   ==========  " + cachedMac.toString());
                    // match the cached MAC address against the known clients
                    for (int i = 0; i < list.size(); i++) {
                        for (int j = 0; j < list.get(i).getMac().length; j++) {
                            if (list.get(i).getMac()[j].toString().equals(cachedMac.toString())) {
                                IPaddress = list.get(i).getIPadress();
                                sentData(IPaddress, "get_client_package");
                                return;
                            }
                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            // No client could be chosen, so an empty list is installed and message 0 shows the
            // no_owner text.
            packageBeen = new ArrayList<>();
            handler.sendEmptyMessage(0);
        }
    }


    /*
    获取完整数据
     */
    public void getData(String ipAddress, String point) {
        try {
            // Body is {"url": point}. The reply comes back through onReceiveCommand, which does
            // not look at the command, so it is parsed as a package list and replaces the shown
            // entries.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("url", point);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.i("newClient", "sentData: 获取数据传过去的命令  ==  " + jsonObject.toString());

            MessageHeaderEntity message = new MessageHeaderEntity();
            message.setMessageBodyType(EagvisEnum.MessageBodyType.JSON);   // 设置封包的种类
            message.setExecutorAction("com.lannoro.vis.applications.eagvisresmanager");   // 设置需要执行的控件的Action
            message.setExecutorCategory("android.intent.category.DEFAULT"); // 设置需要执行的控件的Category
            message.setExecutorType(EagvisEnum.ExecutorType.ACTIVITY);    // 设置需要执行的控件的类型
            message.setCommandText("get_client_one_file_package");    // 设置指令内容
            message.setMessageBody(jsonObject.toString());
            comGates.requestClient(ipAddress, message, receiveCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
    删除数据
     */
    public void getCom(String ipAddress, String point, String name, String latitude, String longitude) {
        try {
            // Body carries the item's url, name, latitude and longitude, sent with the
            // get_client_delete_package command.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("url", point);
                jsonObject.put("name", name);
                jsonObject.put("latitude", latitude);
                jsonObject.put("longitude", longitude);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.i("newClient", "sentData: 获取数据传过去的命令  ==  " + jsonObject.toString());

            MessageHeaderEntity message = new MessageHeaderEntity();
            message.setMessageBodyType(EagvisEnum.MessageBodyType.JSON);   // 设置封包的种类
            message.setExecutorAction("com.lannoro.vis.applications.eagvisresmanager");   // 设置需要执行的控件的Action
            message.setExecutorCategory("android.intent.category.DEFAULT"); // 设置需要执行的控件的Category
            message.setExecutorType(EagvisEnum.ExecutorType.ACTIVITY);    // 设置需要执行的控件的类型
            message.setCommandText("get_client_delete_package");    // 设置指令内容
            message.setMessageBody(jsonObject.toString());
            comGates.requestClient(ipAddress, message, receiveCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //接收获取到的数据
    ICommunicationGages receiveCallback = new ICommunicationGages() {
        @Override
        public void requestProgress(EagvisEnum.RequestProgress requestProgress, String s) {
            EagLog.e(EagvisConstants.TAG_(this), requestProgress + "  =============:  " + s);
        }

        @Override
        public void onReceiveCommand(String s, MessageHeaderEntity mess) {

            // Messages without command text are dropped and leave the list unchanged.
            if (TextUtils.isEmpty(mess.getCommandText())) {
                return;
            }
            String messString = mess.getMessageBody();
            // An empty body counts as "no packages": the list is emptied and message 0 shows
            // no_owner.
            if (messString == null || messString.equals("")) {

                if (packageBeen == null || packageBeen.isEmpty()) {
                    packageBeen = new ArrayList<>();
                } else {
                    packageBeen.clear();
                }
                handler.sendEmptyMessage(0);

            } else {
                // The list is cleared on every chunk but filled only when the final chunk arrives,
                // so it stays empty while a reply is still incomplete.
                if (packageBeen != null && !packageBeen.isEmpty()) {
                    packageBeen.clear();
                }
                Log.i("newClient", "getResponseResult: jsonResult ==== " + messString);
                jsonList.add(messString);

                // the last chunk of a response ends with '@'
                String lastChar = messString.substring(messString.length() - 1, messString.length());
                Log.e("newClient", "getResponseResult: datas  === " + lastChar);
                // Example: chunks "[{\"type\":1" and "}]@" arrive; the second ends with '@', so
                // both are joined in arrival order and parsed as one JSON array.
                if (lastChar.equals("@")) {
                    String resultJson = "";
                    for (int i = 0; i < jsonList.size(); i++) {
                        resultJson += jsonList.get(i);
                    }
                    try {

                        // The opt getters give 0 or "" for missing fields. If parsing fails
                        // partway, entries already added stay and message 1 is still sent.
                        JSONArray jsonArray = new JSONArray(resultJson);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            PackageBean packageBean = new PackageBean();
                            packageBean.setDate(jsonObject.optLong("date"));
                            packageBean.setUrl(jsonObject.optString("url"));
                            packageBean.setType(jsonObject.optInt("type"));
                            packageBean.setName(jsonObject.optString("name"));
                            packageBean.setLatitude(jsonObject.optString("latitude"));
                            packageBean.setLongitude(jsonObject.optString("longitude"));
                            packageBeen.add(packageBean);
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    handler.sendEmptyMessage(1);
                    // Clearing after the final chunk makes the next reply start from an empty
                    // buffer.
                    jsonList.clear();
                }


            }


        }

        @Override
        public void onReceiveStream(String s, MessageHeaderEntity messageHeaderEntity, int i, byte[] bytes) {

        }

        @Override
        public void onServiceConnected() {
            EagLog.i(EagvisConstants.TAG_(this), "onServiceConnected");
            // Runs on every (re)connection of the service, so each connection triggers a fresh
            // lookup.
            getNameDate();
        }

        @Override
        public void onServiceDisconnected() {
            EagLog.i(EagvisConstants.TAG_(this), "onServiceDisconnected");
        }
    };

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        text_vis.setClickable(true);
        // The empty-state text acts as a button that opens ConnectUserDialogFragment with the
        // users from FileActivity.communicationUtil.
        text_vis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConnectUserDialogFragment eagaudioDialogFragment = new ConnectUserDialogFragment(getActivity(), FileActivity.communicationUtil.getUsers
                        ());
                eagaudioDialogFragment.show(getActivity().getSupportFragmentManager(), "FileEditNameDialog");
            }
        });
    }

    /**
     * Registered without a Handler, so onReceive runs on the main thread, and getNameDate then
     * does its file and preference work there.
     */
    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("newClient", "onReceive: 接收广播...................");
            getNameDate();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView; the receiver must not outlive the
        // fragment's context registration.
        this.getContext().unregisterReceiver(receiverBroad);
    }

    /**
     * Created in onCreateView and exposed through the static field. Only message 100 is handled,
     * and exceptions from the lookup are caught and logged so they do not propagate out of
     * handleMessage.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            try {
                if (msg.what == 100) {
                    getNameDate();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
