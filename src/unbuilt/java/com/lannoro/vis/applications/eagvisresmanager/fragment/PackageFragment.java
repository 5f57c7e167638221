/*
 * Lists the resource packages held by a networked client and lets the user open or delete them.
 * getNameDate picks a target client from the gateway's client list: the one flagged current, else
 * an IP saved in SharedPreferences, else a client whose MAC matches a cached file on external
 * storage. It then sends that client "get_client_package". Replies reach
 * receiveCallback.onReceiveCommand, which buffers chunks until one ends with "@", parses the
 * joined JSON array into packageBeen and posts to handler, which rebuilds the list adapter.
 * Pull-to-refresh, the "monitor" broadcast and the gateway connecting all rerun getNameDate, and
 * tapping a row sends an open or delete request to the same IPaddress.
 */
package com.lannoro.vis.applications.eagvisresmanager.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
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
import com.lannoro.vis.applications.eagvisresmanager.bean.PackageBean;
import com.lannoro.vis.applications.eagvisresmanager.bean.User;
import com.lannoro.vis.applications.eagvisresmanager.tools.MyDialog;
import com.lannoro.vis.applications.eagvisresmanager.tools.QQRefreshHeader;
import com.lannoro.vis.applications.eagvisresmanager.tools.RefreshLayout;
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

public class PackageFragment extends Fragment {
    ListView list_package;
    /**
     * Backing list for the adapter; callbacks clear or replace it, and the handler wraps it in a
     * new PackageAdapter each time rather than notifying the existing one.
     */
    ArrayList<PackageBean> packageBeen = new ArrayList<>();
    RefreshLayout refreshLayout;
    PackageAdapter packageAdapter;
    TextView text_vis;
    ViewPager viewpager;
    MyDialog myDialog;
    /**
     * Holds reply chunks across successive onReceiveCommand calls until a chunk ending in "@"
     * arrives; it is cleared only after such a chunk is processed.
     */
    List<String> jsonList = new ArrayList<>();
    /**
     * Address of the client that requests go to; set by getNameDate and reused by row taps, so a
     * tap before any lookup sends to an empty string.
     */
    String IPaddress = "";
    /**
     * Clients not flagged current, gathered by getNameDate so the cached-MAC fallback can search
     * them.
     */
    List<User> list = new ArrayList<>();
    private MyReceiver receiverBroad;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_package_eagaudioimage, null);
        text_vis = (TextView) view.findViewById(R.id.text_vis_p);
        list_package = (ListView) view.findViewById(R.id.list_package);
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        packageAdapter = new PackageAdapter(getContext(), packageBeen);
        QQRefreshHeader header = new QQRefreshHeader(getActivity());
        refreshLayout.setRefreshHeader(header);
        myDialog  = MyDialog.showDialog(getActivity());
        refreshLayout.setRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The lookup runs on a new thread; its results reach the views only through
                // handler messages.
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
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Type 1 rows request that package's file by url, and any other type, including 0
                // when the JSON lacked "type", sends a delete request with name and coordinates.
                if (packageBeen.get(i).getType() == 1) {
                    getData(IPaddress, packageBeen.get(i).getUrl());
                } else {
                    String url = packageBeen.get(i).getUrl();
                    String name = packageBeen.get(i).getName();
                    String latitude = packageBeen.get(i).getLatitude();
                    String longitude = packageBeen.get(i).getLongitude();
                    getCom(IPaddress, url, name, latitude, longitude);
                }
            }
        });

        //    初始化组网服务
        comGates = new CommunicationGates("com.lannoro.vis.applications.eagvisresmanager", "android.intent.category.DEFAULT", receiveCallback);

        //注册广播
        IntentFilter filter = new IntentFilter();
        // A receiver left from an earlier onCreateView is unregistered before being replaced, so
        // the fragment holds at most one registration.
        if (receiverBroad != null) {
            getContext().unregisterReceiver(receiverBroad);
        }
        receiverBroad = new MyReceiver();
        // Only the "monitor" action is registered; each such broadcast triggers a fresh lookup.
        filter.addAction("monitor");

        getContext().registerReceiver(receiverBroad, filter);
        init();
        return view;
    }

    private void init() {

    }

    /**
     * Calls getNameDate directly inside onReceive rather than on a worker thread, unlike the
     * refresh path.
     */
    class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, final Intent intent) {
            Log.i("newClient", "onReceive: 接收广播...................");
            getNameDate();
        }
    }

    /**
     * Passed both to the CommunicationGates constructor and to every requestClient call, so
     * connection events and client replies all arrive here.
     */
    ICommunicationGages receiveCallback = new ICommunicationGages() {
        @Override
        public void onServiceConnected() {
            EagLog.i(EagvisConstants.TAG_(this), "onServiceConnected");
            //服务连接后，获取资源包列表
            getNameDate();
        }

        @Override
        public void onServiceDisconnected() {
            EagLog.i(EagvisConstants.TAG_(this), "onServiceDisconnected");
        }

        /**
         * 请求的进展情况回调
         */
        @Override
        public void requestProgress(EagvisEnum.RequestProgress flag, String proInfo){
            EagLog.e(EagvisConstants.TAG_(this),flag+"  =============:  "+proInfo);
        }

        /**
         * 接收到命令内容
         */
        @Override
        public void onReceiveCommand(final String clientIp, MessageHeaderEntity entity) {
            // Messages without command text are ignored entirely, leaving jsonList and the list
            // unchanged.
            if (TextUtils.isEmpty(entity.getCommandText())) return;
            final String jsonResult = entity.getMessageBody();
            // An empty body means the client has no packages: the list is emptied and message 0
            // shows the no_owner text.
            if (jsonResult == null || jsonResult.equals("")) {
                if (packageBeen == null && packageBeen.isEmpty()) {
                    packageBeen = new ArrayList<>();
                } else {
                    packageBeen.clear();
                }
                handler.sendEmptyMessage(0);
                return;
            }
            // Otherwise the current list is cleared on every chunk, so the rows shown come only
            // from the fully assembled data.
            if (packageBeen == null && packageBeen.isEmpty()) {

            } else {
                packageBeen.clear();
            }
            Log.i("newClient", "getResponseResult: jsonResult ==== " + jsonResult);
            jsonList.add(jsonResult);
            String data = "";
            // Only the last character of each chunk decides completeness; for example chunks
            // "[{...}," then "{...}]@" are joined in arrival order into "[{...},{...}]@" and
            // handed to JSONArray.
            String datas = jsonResult.substring(jsonResult.length() - 1, jsonResult.length());
            Log.e("newClient", "getResponseResult: datas  === " + datas);

            // 以"@"结尾表示分段数据已接收完整
            if (datas.equals("@")) {
                for (int i = 0; i < jsonList.size(); i++) {
                    data += jsonList.get(i);
                }
                try {
                    JSONArray jsonArray = new JSONArray(data);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        PackageBean packageBeans = new PackageBean();
                        // The opt getters supply defaults for absent keys: 0 for date and type, an
                        // empty string for url, name and coordinates.
                        packageBeans.setDate(jsonObject.optLong("date"));
                        packageBeans.setUrl(jsonObject.optString("url"));
                        packageBeans.setType(jsonObject.optInt("type"));
                        packageBeans.setName(jsonObject.optString("name"));
                        packageBeans.setLatitude(jsonObject.optString("latitude"));
                        packageBeans.setLongitude(jsonObject.optString("longitude"));
                        packageBeen.add(packageBeans);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                handler.sendEmptyMessage(1);
                jsonList.clear();
            }
        }


        /**
         * 接收到二进制流内容
         */
        @Override
        public void onReceiveStream(String clientIp, MessageHeaderEntity entity, int fileNum, byte[] content) {

        }


    };

    /**
     * Both cases rebuild the adapter around the current packageBeen and end the refresh animation;
     * case 0 shows no_owner when the list is empty, case 1 shows no_data.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    packageAdapter = new PackageAdapter(getContext(), packageBeen);
                    list_package.setAdapter(packageAdapter);
                    if (packageBeen == null || packageBeen.isEmpty()) {
                        text_vis.setText(R.string.no_owner);
                        text_vis.setVisibility(View.VISIBLE);
                    } else {
                        text_vis.setVisibility(View.GONE);
                    }
                    refreshLayout.refreshComplete();
                    break;
                case 1:
                    packageAdapter = new PackageAdapter(getContext(), packageBeen);
                    list_package.setAdapter(packageAdapter);
                    text_vis.setText(R.string.no_data);
                    if (packageBeen == null || packageBeen.isEmpty()) {
                        text_vis.setVisibility(View.VISIBLE);
                    } else {
                        text_vis.setVisibility(View.GONE);
                    }
                    refreshLayout.refreshComplete();
                    break;

            }
        }
    };


    /**
     * Created in onCreateView; until then getNameDate does nothing.
     */
    private CommunicationGates comGates;


    //    发送命令
    public void sentData(String IPaddress, String command) {
        try {
            MessageHeaderEntity headEntity = new MessageHeaderEntity();
            headEntity.setMessageBodyType(EagvisEnum.MessageBodyType.ONLY_HEADER);//消息体类型,只有头没有消息体
            headEntity.setExecutorAction("com.lannoro.vis.applications.eagvisresmanager");//要向客户端启动的执行器的action
            headEntity.setExecutorCategory("android.intent.category.DEFAULT");//要向客户端启动的执行器的category
            headEntity.setExecutorType(EagvisEnum.ExecutorType.ACTIVITY);//要向客户端启动的执行器的类型

            headEntity.setCommandText(command);//命令字符串

            comGates.requestClient(IPaddress, headEntity, receiveCallback);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //查找当前客户端并请求资源包列表
    public void getNameDate() {
        if (comGates != null) {

            if (list == null && list.isEmpty()) {

            } else {
                list.clear();
            }
            JSONObject json = comGates.getEagvisClients();
            Iterator ite = json.keys();
            Log.i("newClient", "getNameDate: it = " + json.toString());
            // With no known clients, message 0 shows no_owner, but the saved-IP and cached-file
            // fallbacks below still run and may send a request anyway.
            if (json.toString().equals("{}")) {
                if (packageBeen == null && packageBeen.isEmpty()) {

                } else {
                    packageBeen = new ArrayList<>();
                }
                handler.sendEmptyMessage(0);
            }
            while (ite.hasNext()) {
                String key = (String) ite.next();
                try {
                    JSONObject jsonb = new JSONObject(json.getString(key));

                    ClientEntity clientEntity = new ClientEntity();
                    clientEntity.setDeclaredFields(jsonb);
                    // The first client flagged current wins: its IP is requested and stored under
                    // "IPaddress" in "DefaultData", and the method returns without reading the
                    // remaining clients.
                    if (clientEntity.getIsCurrent()) {

                        IPaddress = clientEntity.getClientIp();
                        sentData(IPaddress, "get_client_package");

                        SharedPreferences shar = getActivity().getSharedPreferences("DefaultData", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = shar.edit();

                        editor.putString("IPaddress", IPaddress);

                        editor.commit();
                        return;
                    } else {
                        // Other clients are kept with the JSON key as their address and the MAC
                        // string split on commas, for example "m1,m2" becomes ["m1","m2"], for the
                        // match below.
                        User user = new User();
                        user.setIPadress(key);
                        user.setName(clientEntity.getUserNick());
                        String macs = clientEntity.getUserMac();
                        String[] macu = macs.split(",");

                        user.setMac(macu);
                        user.setPort(clientEntity.getClientPort() + "");
                        user.setIsCurrent(clientEntity.getIsCurrent());
                        list.add(user);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // Without a current client, the IP saved by an earlier successful lookup is reused; an
            // empty string means nothing was saved.
            SharedPreferences shar = getActivity().getSharedPreferences("DefaultData", Context.MODE_PRIVATE);
            IPaddress = shar.getString("IPaddress", "").toString();
            if (!"".equals(IPaddress)) {
                sentData(IPaddress, "get_client_package");
                return;
            }
            // Last fallback: all lines of the cached file are joined without separators and
            // compared exactly against every MAC of every collected client, and the first match is
            // requested.
            File file2 = new File(Environment.getExternalStorageDirectory() + "/EAGVIS/Cache/address");
            if (file2.exists()) {
                try {
                    BufferedReader br = new BufferedReader(new FileReader(Environment.getExternalStorageDirectory() + "/EAGVIS/Cache/address"));
                    StringBuilder stringBuilder = new StringBuilder();
                    String line = null;
                    while ((line = br.readLine()) != null) {
                        stringBuilder.append(line);
                    }
                    br.close();
                    String str = stringBuilder.toString();
                    Log.i("newClient", "getNameDate: stringBuilder   ==========  " + str);
                    // 按缓存的mac地址查找客户端
                    for (int i = 0; i < list.size(); i++) {
                        for (int h = 0; h < list.get(i).getMac().length; h++) {
                            if (list.get(i).getMac()[h].toString().equals(str)) {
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

            // No target was found, so the list is emptied and message 0 shows no_owner.
            packageBeen= new ArrayList<>();
            handler.sendEmptyMessage(0);
        }
    }


    /**
     * Asks the client for one package's file, sending the url in a JSON body; any reply with
     * command text is parsed by onReceiveCommand the same way, so it replaces the shown list.
     */
    public void getData(String IPaddress, String url) {
        try {
            JSONObject json = new JSONObject();
            try {
                json.put("url", url);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.i("newClient", "sentData: 获取数据传过去的命令  ==  " + json.toString());
            MessageHeaderEntity headEntity = new MessageHeaderEntity();
            headEntity.setMessageBodyType(EagvisEnum.MessageBodyType.JSON);//消息体类型,json格式消息体
            headEntity.setExecutorAction("com.lannoro.vis.applications.eagvisresmanager");//要向客户端启动的执行器的action
            headEntity.setExecutorCategory("android.intent.category.DEFAULT");//要向客户端启动的执行器的category
            headEntity.setExecutorType(EagvisEnum.ExecutorType.ACTIVITY);//要向客户端启动的执行器的类型

            headEntity.setCommandText("get_client_one_file_package");//命令字符串
            headEntity.setMessageBody(json.toString());//消息体

            comGates.requestClient(IPaddress, headEntity, receiveCallback);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same request shape as getData, but with name, latitude and longitude added to the body and
     * the delete command, built from the tapped row.
     */
    public void getCom(String IPaddress, String url, String name, String latitude, String longitude) {
        try {
            JSONObject json = new JSONObject();
            try {
                json.put("url", url);
                json.put("name", name);
                json.put("latitude", latitude);
                json.put("longitude", longitude);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.i("newClient", "sentData: 获取数据传过去的命令  ==  " + json.toString());
            MessageHeaderEntity headEntity = new MessageHeaderEntity();
            headEntity.setMessageBodyType(EagvisEnum.MessageBodyType.JSON);//消息体类型,json格式消息体
            headEntity.setExecutorAction("com.lannoro.vis.applications.eagvisresmanager");//要向客户端启动的执行器的action
            headEntity.setExecutorCategory("android.intent.category.DEFAULT");//要向客户端启动的执行器的category
            headEntity.setExecutorType(EagvisEnum.ExecutorType.ACTIVITY);//要向客户端启动的执行器的类型

            headEntity.setCommandText("get_client_delete_package");//命令字符串
            headEntity.setMessageBody(json.toString());//消息体

            comGates.requestClient(IPaddress, headEntity, receiveCallback);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView so the receiver does not outlive the
        // fragment.
        getContext().unregisterReceiver(receiverBroad);
    }
}
