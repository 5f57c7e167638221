/*
 * Runs as a foreground service that accepts client connections, tracks which clients are online
 * and carries out the commands they send. onCreate clears the persisted online-client list, starts
 * the socket listener with recieveThread, scans the local /24 network on five threads, and starts
 * a loop that repeats every three seconds. recieveThread acts on commands whose executor type is
 * NONE, such as handshakes, opening files and URLs, and map navigation; it forwards all other
 * commands through CommunicationUtils. The bound stub lets other components register callbacks and
 * query online clients, and the broadcast receiver marks clients offline.
 */
package com.lannoro.vis.services.communicationservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.lannoro.vis.applications.resources.service.ForegroundService;
import com.lannoro.vis.applications.resources.utils.ScanLannoroPI;
import com.lannoro.vis.car.EagvisApplication;
import com.lannoro.vis.car.ICommunicationGages;
import com.lannoro.vis.car.IntentOpenFile;
import com.lannoro.vis.car.communication.ICommunicationService;
import com.lannoro.vis.car.communication.IRemoteReceiveCallback;
import com.lannoro.vis.common.EagvisConstants;
import com.lannoro.vis.common.EagvisEnum;
import com.lannoro.vis.common.IReceiveThread;
import com.lannoro.vis.entity.ClientEntity;
import com.lannoro.vis.entity.MessageHeaderEntity;
import com.lannoro.vis.utils.EagLog;
import com.lannoro.vis.utils.EagvisUtils;
import com.lannoro.vis.utils.MapUtils;
import com.lannoro.vis.utils.SocketManager;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class CommunicationService extends ForegroundService {

    /**
     * Shared by the loop in MyOnlineCheck, which reposts itself here; onDestroy clears it to stop
     * that loop.
     */
    private static Handler handler = new Handler();
    /**
     * Static, so the nested MyOnlineCheck can send through it; its gates are set up in onCreate
     * before any use.
     */
    public static CommunicationUtil communicationUtil = new CommunicationUtil();
    /**
     * Seconds each client IP has been counted by the online check, growing by 3 per pass and reset
     * to 0 after a light-screen command is sent.
     */
    private static Map<String, Integer> countMap = new HashMap<>();
    /**
     * Holds the one location sound player; it is released before a new one is created, so at most
     * one player exists at a time.
     */
    private MediaPlayer mp;

    private OnlineCheckThread onlineCheckThread;
    @Nullable
    @Override
    public void onCreate() {

        registerReceiver();

        // Clearing the online-client preferences at startup drops entries left from a previous
        // run; commit writes them synchronously before listening starts.
        SharedPreferences clienSharedPreferences = getSharedPreferences("onlineClients", Context.MODE_PRIVATE);
        SharedPreferences.Editor clienEditor = clienSharedPreferences.edit();
        clienEditor.clear();
        clienEditor.commit();

        EagLog.e(EagvisConstants.TAG_(this), "在线客户端共享数据清空！");


        super.onCreate();
        EagvisApplication.EagToast(EagvisApplication.getInstance().getString(R.string.communication_service), Toast.LENGTH_SHORT);

        /**
         * 初始化通信服务
         */
        communicationUtil.initCommunicationGates("android.intent.action.myservice.COM", Intent.CATEGORY_DEFAULT, null);


        /**
         * 启动监听客户端
         */
        SocketManager.getInstance().stopListen();
        // Any earlier listener is stopped first, so incoming data reaches only recieveThread.
        SocketManager.getInstance().startListen(EagvisEnum.ListenType.EAGVIS, recieveThread);
        EagLog.e(EagvisConstants.TAG_(this), "SocketManager.getInstance().startListen");

        // The network scan runs off the main thread because getIPAddress and thread startup would
        // otherwise run inside onCreate.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //获取WiFi的IP地址
                String ipAddress = getIPAddress(EagvisApplication.getInstance());
                //获取网段
                String[] split = ipAddress.split("\\.");
                String headIp = split[0] + "." + split[1] + "." + split[2];
                //启动多线程扫描在线客户端
                new Thread(new ScanLannoroPI(1, 50, headIp, ipAddress)).start();
                new Thread(new ScanLannoroPI(51, 100, headIp, ipAddress)).start();
                new Thread(new ScanLannoroPI(101, 150, headIp, ipAddress)).start();
                new Thread(new ScanLannoroPI(151, 200, headIp, ipAddress)).start();
                new Thread(new ScanLannoroPI(201, 255, headIp, ipAddress)).start();
            }
        }).start();

        // The first pass runs on this new thread; after that, handler.postDelayed reruns the same
        // object every three seconds.
        MyOnlineCheck myOnlineCheck = new MyOnlineCheck();
        myOnlineCheck.start();

        countMap.clear();

        // MapUtils needs an application context before any map command from recieveThread can
        // launch navigation.
        MapUtils.context = EagvisApplication.getInstance();
    }


    /**
     * Listens for the "selectClient" broadcast handled by receiver, which marks a client offline.
     */
    public void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("selectClient");
        registerReceiver(receiver, intentFilter);
    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Every binder gets the same stub, so all bound components share the client state kept in
        // CommunicationUtils.
        return stub;
    }

    /**
     * Binder interface for other components; each call reads or updates the shared client map in
     * CommunicationUtils.
     */
    private ICommunicationService.Stub stub = new ICommunicationService.Stub() {

        @Override
        public void registerReceiver(String key, String packageName, IRemoteReceiveCallback ircallback) {
            EagLog.e(EagvisConstants.TAG_(this), "CommunicationService 收到命令接收器注册：" + key + " = " + ircallback);

            //更新缓存中通信对象
            CommunicationUtils.registerReceiver(key, packageName, ircallback);

        }

        @Override
        public String getEagvisClients() {
            //获取热点下在线的EAGVIS客户端
            String retValue;
            try {
                JSONObject returnClients = new JSONObject();
                for (ClientEntity client : CommunicationUtils.Clients.values()) {
                    if (client.getIsOnline()) {
                        returnClients.put(client.getClientIp(), client.toJsonObject());
                    }
                }

                retValue = returnClients.toString();

            } catch (JSONException e) {
                e.printStackTrace();
                retValue = "-1:" + e;
            } catch (Exception e) {
                e.printStackTrace();
                retValue = "-1:" + e;
            }

            return retValue;
        }

        @Override
        public int getClientPort(String ip) {
            // Stays -1 when the IP has no entry, because get returns null and the resulting
            // exception is caught.
            int port = -1;
            try {
                port = CommunicationUtils.Clients.get(ip).getClientPort();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return port;
        }

    };

    /**
     * Receives callbacks from SocketManager for every connection, so this is where client messages
     * enter the service.
     */
    private IReceiveThread recieveThread = new IReceiveThread() {
        //客户端发来消息

        @Override
        public void startListen(int state) {

        }

        @Override
        public void failureReceiving(String error) {
            EagLog.e(EagvisConstants.TAG_(this), "接收数据时异常，通信服务捕获：" + error);
        }

        @Override
        public void completeReceiving(String ipAddress, MessageHeaderEntity messageHeader) {
            // Locking on this callback object handles one message at a time, so handshakes and
            // forwarded commands do not update the client map concurrently.
            synchronized (this) {
                try {
                    EagLog.i(EagvisConstants.TAG_(this), "看看MessageBody的值：" + messageHeader.getMessageBody());
                    EagLog.i(EagvisConstants.TAG_(this), "执行者类型：" + messageHeader.getExecutorType());

                    // Commands with executor type NONE are handled here; the else branch forwards
                    // every other type to CommunicationUtils.executeCommand.
                    if (messageHeader.getExecutorType().equals(EagvisEnum.ExecutorType.NONE)) {
                        EagLog.e("到底在搞什么呀", messageHeader.getCommandText());

                        switch (messageHeader.getCommandText()) {

                            // The handshake body is a JSON object whose fields fill a
                            // ClientEntity; the sender's socket IP is used as the key, not any
                            // value in the body.
                            case "client_shake_hands":

                                //获得客户信息
                                ClientEntity newClient = new ClientEntity();
                                newClient.setDeclaredFields(new JSONObject(messageHeader.getMessageBody()));
                                newClient.setClientIp(ipAddress);
                                newClient.setIsOnline(true);

                                // A repeated handshake from the same IP replaces the old entry, so
                                // the map holds the newest client data.
                                if (CommunicationUtils.Clients.get(newClient.getClientIp()) != null) {
                                    //如果客户端已经存在了，那么就移除掉，然后重新添加
                                    CommunicationUtils.Clients.remove(newClient.getClientIp());
                                    EagLog.e(EagvisConstants.TAG_(this), "已经存在一个，销毁完成。。。。");
                                }

                                CommunicationUtils.Clients.put(newClient.getClientIp(), newClient);

                                EagLog.e(EagvisConstants.TAG_(this), "客户端上线：" + newClient.getClientIp());

                                EagLog.e("广播在哪里瞎发的1", "CheckSocketConnect.扯淡4");
                                // Persists the client as online, the counterpart of the offline
                                // update made by receiver.
                                CommunicationUtils.updateSharedPreferences(newClient, true);
                                EagLog.e(EagvisConstants.TAG_(this), "我是第一个");
                                break;

                            // Handled by doFileCommand, which either forwards a TEMP file or opens
                            // the saved file in its category folder.
                            case "open_file_intent":
                                //执行文件命令
                                doFileCommand(ipAddress, messageHeader);

                                break;

                            case "open_url_intent":
                                EagLog.e("newClient", "URL地址：" + messageHeader.getMessageBody());

                                IntentOpenFile.openUrl(messageHeader.getMessageBody());

                                break;
                            //地图导航
                            case "open_map_intent": {
                                // The body is a JSON object; name, latitude and longitude are
                                // required, and getString throws when a key is missing, which the
                                // outer catch absorbs.
                                String map = messageHeader.getMessageBody();
                                EagLog.e("newClient", "地图JSON信息：" + map);
                                // The navigation app comes from the stored
                                // EAGVIS_DEFAULT_NAVIGATION value; an empty value selects
                                // MapUtils.amapauto.
                                if (map != null && !"".equals(map)) {
                                    SharedPreferences navi = EagvisApplication.getInstance().getSharedPreferences(EagvisApplication.getInstance().getPackageName(), Context.MODE_PRIVATE);
                                    SharedPreferences.Editor edit = navi.edit();
                                    String aDefault = navi.getString("EAGVIS_DEFAULT_NAVIGATION", "");
                                    JSONObject jsonObject = new JSONObject(map);
                                    String name = jsonObject.getString("name");
                                    String url = jsonObject.optString("url");
                                    String latitude = jsonObject.getString("latitude");
                                    String longitude = jsonObject.getString("longitude");
                                    // Navigation starts only when both coordinates are non-empty
                                    // and name is not the literal "name"; parseDouble throws on
                                    // non-numeric text.
                                    if (!"".equals(latitude) && !"".equals(longitude) && !"name".equals(name)) {
                                        double lat = Double.parseDouble(latitude);
                                        double lng = Double.parseDouble(longitude);
                                        // Releasing the previous player before creating a new one
                                        // keeps at most one player.
                                        if (mp != null) {
                                            mp.release();
                                        }
                                        mp = MediaPlayer.create(EagvisApplication.getInstance(), R.raw.location_voice);
                                        mp.start();
                                        double location[] = {lat, lng};
                                        // Each branch matches a package-name substring. A
                                        // non-empty value that matches none of them plays the
                                        // sound but launches no navigation.
                                        if (!"".equals(aDefault)) {
                                            if (aDefault.contains("com.autonavi")) {
                                                //高德
                                                MapUtils.amapauto(name, location);
                                            } else if (aDefault.contains("com.baidu.BaiduMap")) {
                                                //百度
                                                MapUtils.baiduMap(name, location);
                                            } else if (aDefault.contains("com.tencent")) {
                                                //腾讯
                                                MapUtils.tencentMap(name, location);
                                            } else if (aDefault.contains("com.google")) {
                                                //谷歌
                                                MapUtils.googleMap(name, location);
                                            }
                                        } else {
                                            // No default set, so this map call is used.
                                            MapUtils.amapauto(name, location);
                                        }
                                    }

                                }

                                break;
                            }

                            // Same as open_map_intent, except the whole body is a search keyword
                            // and only two default apps are matched.
                            case "open_keywords_intent": {
                                String keywords = messageHeader.getMessageBody();
                                // An empty or null body skips both the sound and navigation.
                                if (keywords != null && !"".equals(keywords)) {
                                    SharedPreferences navi = EagvisApplication.getInstance().getSharedPreferences(EagvisApplication.getInstance().getPackageName(), Context.MODE_PRIVATE);
                                    SharedPreferences.Editor edit = navi.edit();
                                    String aDefault = navi.getString("EAGVIS_DEFAULT_NAVIGATION", "");
                                    if (mp != null) {
                                        mp.release();
                                    }
                                    mp = MediaPlayer.create(EagvisApplication.getInstance(), R.raw.location_voice);
                                    mp.start();
                                    // A stored default that matches neither branch plays the sound
                                    // but starts no search.
                                    if (!"".equals(aDefault)) {
                                        if (aDefault.contains("com.autonavi")) {
                                            //高德
                                            MapUtils.amapautoKeywords(keywords);
                                        } else if (aDefault.contains("com.baidu.BaiduMap")) {
                                            //百度
                                            MapUtils.baiduMapKeywords(keywords);
                                        }
                                    } else {
                                        MapUtils.amapautoKeywords(keywords);
                                    }
                                }

                                break;
                            }
                            default:
                                break;
                        }
                    } else {
                        // Commands for an activity or service are passed on with the sender's IP,
                        // so the receiver can reply.
                        EagLog.i(EagvisConstants.TAG_(this), "onExecuteCommand 中执行命令，activity 或者 service,onExecuteCommand 中执行命令，action = " + messageHeader.getExecutorAction());
                        synchronized (this) {
                            //收到命令进行转发执行
                            CommunicationUtils.executeCommand(ipAddress, messageHeader);
                        }
                    }
                } catch (Exception e1) {
                }
            }
        }

        @Override
        public void onReceiveStream(String ipAddress, MessageHeaderEntity messageHeaderEntity, int bufferSize, byte[] data) {

            EagLog.i(EagvisConstants.TAG_(this), "通信服务中接受字节流时 flag = " + bufferSize + ",字节流 size：" + data.length);
            CommunicationUtils.pushStream(ipAddress, messageHeaderEntity, bufferSize, data);
        }


    };

    /**
     * Expects a ClientEntity parcelable under "clientEntity" and records that client as offline.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ClientEntity client = intent.getParcelableExtra("clientEntity");
            EagLog.e("广播在哪里瞎发的1", "CheckSocketConnect.扯淡false");
            CommunicationUtils.updateSharedPreferences(client, false);

        }
    };


    /**
     * unused  处理 json 字符串中的客户端握手信息
     *
     * @param ipAddress
     * @param messageHeader
     */
    @SuppressWarnings("unused")
    private void doJsonData(String ipAddress, MessageHeaderEntity messageHeader) {
        // The body is split by EagvisUtils.toCommands; element 0 is the command name and, for
        // handshake_info, element 1 is the client JSON.
        EagLog.i(EagvisConstants.TAG_(this), "收到：" + messageHeader.getMessageBody());
        try {
            String[] mss = EagvisUtils.toCommands(messageHeader.getMessageBody());
            switch (mss[0]) {

                case "handshake_info":
                    EagLog.e(EagvisConstants.TAG_(this), "Eagvis 客户端握手信息：" + messageHeader.getMessageBody());
                    ClientEntity client = new ClientEntity();
                    client.setDeclaredFields(new JSONObject(mss[1]));
                    client.setClientIp(ipAddress);

                    // This path keeps an existing entry for the same IP, whereas completeReceiving
                    // replaces it.
                    if (CommunicationUtils.Clients.get(client.getClientIp()) != null) {
                        //如果客户端已经存在了，那么就不再处理
                        EagLog.e(EagvisConstants.TAG_(this), "已经存在一个，销毁完成。。。。");
                        return;
                    }
                    CommunicationUtils.Clients.put(client.getClientIp(), client);

                    EagLog.e(EagvisConstants.TAG_(this), "客户端上线：" + client.getClientIp());

                    EagLog.e("广播在哪里瞎发的1", "CommunicationService.doJsonData()");

                    CommunicationUtils.updateSharedPreferences(client, true);

                    EagLog.e(EagvisConstants.TAG_(this), "我是第二个");


                    break;

                case "get_music_file":

                    break;

                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            EagLog.e(EagvisConstants.TAG_(this), "处理 doJsonData（） 数据时 JSONException 异常：" + e);
        } catch (Exception e) {
            e.printStackTrace();
            EagLog.e(EagvisConstants.TAG_(this), "处理 doJsonData（） 数据时 Exception 异常：" + e);
        }
    }

    /**
     * 执行文件指定执行者
     *
     * @param ipAddress
     * @param messageHeader
     */
    private void doFileCommand(String ipAddress, MessageHeaderEntity messageHeader) {
        // Files are handled under the EAGVIS folder on external storage, in a subfolder chosen by
        // the header's file category.
        try {
            //拼接保存路径
            String createDirPath = Environment.getExternalStorageDirectory().toString() + "/" + "EAGVIS";
            EagLog.e(EagvisConstants.TAG_(this), "开始处理客户端 分享 or 缓存 过来的文件");

            // TEMP adds the sender's IP as a further folder, e.g. EAGVIS/Temp/10.0.0.5. A category
            // not listed leaves the base EAGVIS path.
            switch (messageHeader.getFileCategory()) {
                case MUSIC:
                    createDirPath += File.separator + "Music";
                    break;

                case MOVIES:
                    createDirPath += File.separator + "Movies";
                    break;

                case PICTURES:
                    createDirPath += File.separator + "Pictures";
                    break;

                case TEMP:
                    createDirPath += File.separator + "Temp";
                    createDirPath += File.separator + ipAddress;
                    EagLog.e(EagvisConstants.TAG_(this), "临时文件夹:" + ipAddress);
                    break;

                case SYN:
                    createDirPath += File.separator + "Syn";
                    break;

                case OTHER:
                    createDirPath += File.separator + "Other";
                    break;
            }
            // TEMP files are forwarded to the executor action via
            // CommunicationUtils.executeCommand; other categories are opened locally.
            if (messageHeader.getFileCategory().equals(EagvisEnum.FileCategory.TEMP)) {
                Intent intent = new Intent(messageHeader.getExecutorAction());

                JSONObject commandJson = new JSONObject();
                try {
                    commandJson.put("play_client_music", messageHeader.getSimpleFileName());
                } catch (JSONException e) {
                    e.printStackTrace();
                    EagLog.w(EagvisConstants.TAG_(this), "缓存文件结束后，启动 Action 执行命令时异常：" + e);
                }
                CommunicationUtils.executeCommand(ipAddress, messageHeader);
            } else {
                // Refuses names that resolve outside the category folder, so a name like "../x"
                // cannot open a file elsewhere.
                if (!isInsideDir(createDirPath, messageHeader.getSimpleFileName())) {
                    EagLog.e(EagvisConstants.TAG_(this), "文件路径不在保存目录内：" + messageHeader.getSimpleFileName());
                    return;
                }
                IntentOpenFile.open(createDirPath + File.separator + messageHeader.getSimpleFileName());
            }
        } catch (Exception e) {
            e.printStackTrace();
            EagLog.e(EagvisConstants.TAG_(this), "未指定执行者时，文件处理 （doFileCommand） 异常 Exception ：" + e);
        }
    }


    /**
     * Both paths are made canonical first, so "..", "." and symbolic links are resolved before the
     * check.
     */
    private static boolean isInsideDir(String dirPath, String fileName) throws IOException {
        File dir = new File(dirPath).getCanonicalFile();
        File target = new File(dir, fileName).getCanonicalFile();
        // Adding the separator rejects sibling folders sharing a prefix, such as Music2 for Music,
        // and also rejects the folder itself.
        return target.getPath().startsWith(dir.getPath() + File.separator);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing all callbacks stops the repeating MyOnlineCheck pass, which is rescheduled only
        // through this handler.
        handler.removeCallbacksAndMessages(null);
    }


    /**
     * 获取wifi的ip地址，获取不到时使用热点默认地址
     *
     * @param context
     * @return
     */
    public static String getIPAddress(Context context) {
        // Reads the IP of the current Wi-Fi connection as an int and formats it as dotted text.
        String ipAddress = null;
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        int rawIpAddress = wifiManager.getConnectionInfo().getIpAddress();
        ipAddress = intToIp(rawIpAddress);
        EagLog.e("getIPAddress", "getIPAddress: " + ipAddress);
        if ("0.0.0.0".equals(ipAddress) || "".equals(ipAddress) || ipAddress == null) {
            ipAddress = EagvisConstants.DEFAULT_IP;
        }
        return ipAddress;
    }

    /**
     * The low byte is printed first; for example 0x0101A8C0 gives 192.168.1.1.
     */
    private static String intToIp(int i) {
        return (i & 0xFF) + "." +
                ((i >> 8) & 0xFF) + "." +
                ((i >> 16) & 0xFF) + "." +
                (i >> 24 & 0xFF);
    }

    /**
     * 每三秒检测在线用户
     */
    private static class MyOnlineCheck extends Thread {
        /**
         * Runs every three seconds through handler.postDelayed, so every pass after the first runs
         * on the handler's thread.
         */
        @Override
        public void run() {
            OnlineCheckThread onlineCheckThread = new OnlineCheckThread();
            new Thread(onlineCheckThread).start();
            // Adds 3 seconds per pass to each known client, starting new IPs at 0. Entries stay in
            // countMap after a client leaves Clients.
            for (Map.Entry<String, ClientEntity> stringClientEntityEntry : CommunicationUtils.Clients.entrySet()) {
                ClientEntity value = stringClientEntityEntry.getValue();
                if (!countMap.containsKey(value.getClientIp())) {
                    countMap.put(value.getClientIp(), 0);
                }
                countMap.put(value.getClientIp(), countMap.get(value.getClientIp()) + 3);
            }
            Set<String> stringSet = countMap.keySet();
            for (String ip : stringSet) {
                Integer seconds = countMap.get(ip);
                EagLog.e("countMap", "ip：" + ip + "  秒：" + seconds);
                // After 60 passes a counter reaches 180; a light-screen command is then sent with
                // empty callbacks and the counter is reset to 0.
                if (seconds == 180 || seconds == 240) {
                    communicationUtil.sendOnlyHeaderCommand(ip, "send_pant_lightenscreen", EagvisEnum.ExecutorType.ACTIVITY, "android.intent.action.myservice.COM", new ICommunicationGages() {
                        @Override
                        public void onReceiveCommand(String ipAddress, MessageHeaderEntity messageHeader) {

                        }

                        @Override
                        public void onReceiveStream(String ipAddress, MessageHeaderEntity messageHeader, int bufferSize, byte[] data) {

                        }

                        @Override
                        public void onServiceConnected() {

                        }

                        @Override
                        public void onServiceDisconnected() {

                        }

                        @Override
                        public void requestProgress(EagvisEnum.RequestProgress state, String pogressIP) {

                        }


                    });
                    countMap.put(ip, 0);
                }
            }
            // Posting this object again keeps the loop going until onDestroy clears the handler.
            handler.postDelayed(this, 3000);
        }
    }

}
