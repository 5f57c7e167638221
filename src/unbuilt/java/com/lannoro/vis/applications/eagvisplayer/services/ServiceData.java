/*
 * Runs as a started service that relays music commands between the local player screens and remote
 * clients reached through CommunicationGates. Intents carrying an "MCA" code become requests to a
 * client IP. Gateway callbacks in receiveCallback route client replies to MusicActivity.myhandler
 * or MusicPlayerService.serviceHandler, chosen by isFrontDesk. A "sent_json_music_playsong"
 * command arms streamComm, which buffers incoming audio, writes it as numbered temp files, fills
 * MediaPlaerUtil's musicArray and starts playback after the second file or at the end marker.
 * getNameDate rebuilds the client list and stores it in preferences under "NameLists", writing the
 * local player as entry 0; "monitor" broadcasts trigger refreshes or removals.
 */
package com.lannoro.vis.applications.eagvisplayer.services;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;

import com.lannoro.vis.applications.eagvisplayer.R;
import com.lannoro.vis.applications.eagvisplayer.music.MusicActivity;
import com.lannoro.vis.applications.eagvisplayer.music.MusicIo;
import com.lannoro.vis.applications.eagvisplayer.music.MusicPlayerService;
import com.lannoro.vis.applications.eagvisplayer.music.bean.User;
import com.lannoro.vis.applications.eagvisplayer.socket.SpUtil;
import com.lannoro.vis.car.CommunicationGates;
import com.lannoro.vis.car.EagvisApplication;
import com.lannoro.vis.car.ICommunicationGages;
import com.lannoro.vis.common.EagvisConstants;
import com.lannoro.vis.common.EagvisEnum;
import com.lannoro.vis.entity.ClientEntity;
import com.lannoro.vis.entity.MediaFileEntity;
import com.lannoro.vis.entity.MessageHeaderEntity;
import com.lannoro.vis.mediaplayer.MediaPlaerUtil;
import com.lannoro.vis.utils.EagLog;
import com.lannoro.vis.utils.SocketUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceData extends Service {

    String TAG = "newClient";
    /**
     * Gateway used for every send and for reading the current client list. It is created in
     * onCreate, replaced on a new thread by MCA "4", and created by getNameDate when still null.
     */
    private CommunicationGates comGates;
    private MyReceiver receiverBroad;
    /**
     * Chooses where player messages go: true sends them to MusicActivity.myhandler, false to
     * MusicPlayerService.serviceHandler. MCA "4" sets it and MCA "10" clears it.
     */
    private boolean isFrontDesk;
    private List<String> jsonList = new ArrayList<>();
    /**
     * IP whose stream chunks streamComm accepts. The playsong command sets it, a chunk from
     * another IP replaces it, and the end marker -1 resets it to "".
     */
    private static String streamMediaClientIp = "";
    private String IPaddressDate = null;
    /**
     * IPs that have answered the full song-list request. comm adds them; MCA "9" and getNameDate
     * clear the list before asking again.
     */
    List<String> IPaddressList = new ArrayList<>();
    FileOutputStream fosMusic;
    long fileLengh = 0;
    /**
     * Stream bytes received but not yet written to a chunk file. It is reset to empty after each
     * write and whenever a new song starts.
     */
    private byte[] writeBytes = new byte[]{};
    /**
     * Index of the next chunk file. It is used both in the file name and as the slot in
     * MediaPlaerUtil.musicArray, and goes back to 0 at each end marker and each new song.
     */
    private int streamCount = 0;


    /**
     * Static map from chunk index to path, read by handler message 1000 in key order 0..size-1 and
     * cleared when a new song starts.
     */
    public static Map<Integer, String> pathsMap = new HashMap<>();

    private int streamCountStrat = 0;
    /**
     * Whether playback has been started for the current song, so musicPlaying is called at most
     * once until the next playsong command clears it.
     */
    boolean isOpenThead = false;

    /**
     * Set to true once a playsong reply has prepared a new stream. sentDataYan and an end marker
     * for a different title clear it.
     */
    boolean isStream = false;
    int recordFlag = 0;
    /**
     * Starts at 1 and returns to 1 at each end marker. During a stream it grows by one whenever
     * pathsMap holds more than twice its value.
     */
    private int count = 1;

    /**
     * Root temporary folder on external storage; createFileDir makes one subfolder per client
     * below it.
     */
    public static final String LANNORO_PATH = Environment.getExternalStorageDirectory() + "/EAGVIS/" + "Temp";
    /**
     * Folder that receives the chunk files of the current song: the client folder, then "/", then
     * the last segment of the title. streamComm creates it with mkdirs if missing.
     */
    private String fullFileName = "";
    /**
     * Title of the song being streamed. streamComm compares each incoming file name with it to
     * spot an end marker that belongs to another song.
     */
    private String title = "";
    /**
     * Announced song length in bytes from the playsong body. Above 10 MiB (10,485,760 bytes) the
     * first two chunk files are made four times larger.
     */
    private long fullFileLengh = 0;


    /**
     * Message 1000 copies pathsMap entries 0..size-1 into an array of streamCount + 1 slots and
     * hands it to MediaPlaerUtil; for example, streamCount 3 gives a four-slot array. Other
     * message codes are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1000:
                    String[] paths = new String[streamCount + 1];
                    for (int i = 0; i < pathsMap.size(); i++) {
                        paths[i] = pathsMap.get(i);
                    }
                    MediaPlaerUtil.getInstance().setMusicArray(paths);
                    break;
            }
        }

    };


    /**
     * Binding returns null, so clients can only start this service, not bind to it.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * The "monitor" receiver must be registered here because online and offline broadcasts drive
     * client-list refreshes. The gateway reports back through receiveCallback, which in turn may
     * call getNameDate.
     */
    @Override
    public void onCreate() {
        IntentFilter filter = new IntentFilter();
        receiverBroad = new MyReceiver();
        filter.addAction("monitor");
        registerReceiver(receiverBroad, filter);
        comGates = new CommunicationGates("com.lannoro.vis.MusicPlayer", "android.intent.category.DEFAULT", receiveCallback);
        super.onCreate();

    }


    /**
     * arg1 is set only for a nonzero arg, which leaves the Message default of 0 otherwise. The
     * message is posted to the handler isFrontDesk selects, and the same Message object is
     * returned to the caller.
     */
    public Message messageComm(int what, int arg) {
        Message message = new Message();
        message.what = what;
        if (arg != 0) {
            message.arg1 = arg;
        }
        try {
            if (isFrontDesk) {
                Messenger messenger = new Messenger(MusicActivity.myhandler);
                messenger.send(message);
            } else {
                Messenger messenger = new Messenger(MusicPlayerService.serviceHandler);
                messenger.send(message);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return message;
    }

    /**
     * 音乐播放控制并调用 系统单例-> Music播放器
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Codes "1" to "8" run only when the "IPaddress" extra is non-empty. Codes "4", "9", "10"
        // and "11" are checked again below whether or not an IP is given, so "4" with an IP both
        // sends a seek request and marks the screen as in front.
        String mca = null;
        if (intent != null) {
            mca = intent.getStringExtra("MCA");
        }
        Log.i("newClient", "onStartCommand:mca   ======== " + mca);
        if (mca != null) {
            String IPaddress = intent.getStringExtra("IPaddress");
            if (!"".equals(IPaddress) && IPaddress != null) {
                // The play request goes through sentDataYan so that a timeout in requestProgress
                // can repeat it with the same url and position.
                if (mca.equals("1")) {
                    String comm = intent.getStringExtra("comm");
                    String url = intent.getStringExtra("url");
                    int sid = intent.getIntExtra("position", 0);
                    Log.i("newClient", "onStartCommand: sid ==============  " + sid + "========================== " + IPaddress);
                    sentDataYan(IPaddress, comm, url, sid);
                }
                // The JSON built here only reaches the log; the stop request itself is
                // header-only.
                if (mca.equals("2")) {
                    try {
                        JSONObject json = new JSONObject();
                        try {
                            json.put("EAGVIS", "STOP");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Log.i(TAG, "onStartCommand: 暂停播放  命令  =====" + json.toString());
                        sentData(IPaddress, "get_client_music_stop");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                if (mca.equals("3")) {

                    sentData(IPaddress, "get_client_music_plays");

                }
                // The percent travels twice: as a string in the JSON body and as the header's
                // command parameter.
                if (mca.equals("4")) {
                    String url = intent.getStringExtra("url");
                    int index = intent.getIntExtra("index", 0);
                    String percent = intent.getIntExtra("percent", 0) + "";
                    sentPercent(IPaddress, "get_client_music_percent", url, index, percent);

                }
                // The command text comes from the "comm" extra, and the body holds only the url.
                if (mca.equals("5")) {
                    String comm = intent.getStringExtra("comm");
                    String url = intent.getStringExtra("url");
                    try {
                        JSONObject json = new JSONObject();
                        try {
                            json.put("url", url);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        sentDataJson(IPaddress, comm, json);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Fast-forward sends the "progre" extra as "progress", defaulting to 0 when the
                // extra is absent.
                if (mca.equals("6")) {
                    int progre = intent.getIntExtra("progre", 0);
                    try {
                        JSONObject json = new JSONObject();
                        try {
                            json.put("progress", progre);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        sentDataJson(IPaddress, "get_client_music_fastforward", json);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                if (mca.equals("7")) {

                    try {
                        sentData(IPaddress, "get_client_music_switchmode");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                // Continue-play sends only the track index, defaulting to 0.
                if (mca.equals("8")) {
                    int index = intent.getIntExtra("index", 0);
                    Log.i("newClient", "onStartCommand: index    ============   " + index);
                    try {
                        JSONObject json = new JSONObject();
                        try {
                            json.put("index", index);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        sentDataJson(IPaddress, "get_client_music_continueplay", json);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
            // A second gateway is built on a background thread and replaces comGates. Its
            // callbacks, such as onServiceConnected, use the same receiveCallback.
            if (mca.equals("4")) { //前台启动
                Log.i("newClient", "onCreate: 启动Service");
                isFrontDesk = true;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        comGates = new CommunicationGates("com.lannoro.vis.MusicPlayer", "android.intent.category.DEFAULT", receiveCallback);
                    }
                }).start();

            }
            // Requests the full song list from every stored client. The loop starts at 1 because
            // getNameDate writes the local player as entry 0.
            if (mca.equals("9")) {
                if (IPaddressList != null) {
                    if (!IPaddressList.isEmpty()) {
                        IPaddressList.clear();
                    }
                }
                List<User> list;
                list = SpUtil.getList(getApplicationContext(), "NameLists");
                for (int i = 1; i < list.size(); i++) {
                    sentData(list.get(i).getIPadress(), "get_client_music_all");
                }


            }
            // Routes later player messages to MusicPlayerService.serviceHandler instead of the
            // activity.
            if (mca.equals("10")) {
                isFrontDesk = false;
            }
            if (mca.equals("11")) {
            }

        }


        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Rebuilds the client list from the gateway: the local entry first, then one User per client
     * key, where the key is the client IP. It saves the list, reopens the isOnLine gate, asks for
     * song lists only from clients with no entry in MusicActivity.musicListMap, and posts message
     * 6 to the activity if its handler exists. With no gateway yet, it only creates one, and the
     * list is built later from onServiceConnected.
     */
    public void getNameDate() {

        try {


            if (comGates != null) {
                if (IPaddressList != null) {
                    if (!IPaddressList.isEmpty()) {
                        IPaddressList.clear();
                    }
                }
                JSONObject jsonClients = comGates.getEagvisClients();
                Iterator<String> it = jsonClients.keys();
                List<User> list = new ArrayList<User>();


                // The local player gets placeholder MAC and port "0"; every loop over the list
                // skips index 0 for this reason.
                User userServer = new User();
                userServer.setIPadress(MusicActivity.locaIP);
                userServer.setName(getString(R.string.vehicle_music));
                userServer.setMac("0");
                userServer.setPort("0");
                list.add(userServer);
                while (it.hasNext()) {
                    String key = it.next();
                    try {
                        // Each value is itself a JSON string. A client whose entry fails to parse
                        // is left out, and the rest are still added.
                        JSONObject jsonClient = new JSONObject(jsonClients.getString(key));
                        ClientEntity client = new ClientEntity();
                        client.setDeclaredFields(jsonClient);
                        Log.i("newClient", "处理客户端：" + key);
                        Log.i("newClient", "Nick：" + client.getUserNick());
                        Log.i("newClient", "Mac：" + client.getUserMac());
                        Log.i("newClient", "Port：" + client.getClientPort());
                        User user = new User();
                        user.setIPadress(key);
                        user.setName(client.getUserNick());
                        user.setMac(client.getUserMac());
                        user.setPort(client.getClientPort() + "");
                        list.add(user);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Log.i(TAG, "getNameDate: list   =======================================" + list.size());
                SpUtil.putList(getApplicationContext(), "NameLists", list);
                // Clearing isOnLine before the call and setting it here lets at most one refresh
                // start from a broadcast or connect callback until this point is reached.
                isOnLine = true;
                if (!list.isEmpty()) {
                    for (int i = 1; i < list.size(); i++) {
                        IPaddressDate = list.get(i).getIPadress();
                        // Clients that already have a cached song list are not asked again; for
                        // example, with three remote clients of which one is cached, two requests
                        // go out.
                        ArrayList<MusicIo> musicIolList = MusicActivity.musicListMap.get(IPaddressDate);
                        if (musicIolList == null) {
                            sentData(IPaddressDate, "get_client_music_all");
                        }
                    }
                }
                Message mag = new Message();

                // Message 6 tells the activity that the stored client list has changed.
                mag.what = 6;
                if (MusicActivity.myhandler != null) {
                    Messenger magr = new Messenger(MusicActivity.myhandler);
                    try {
                        magr.send(mag);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                comGates = new CommunicationGates("com.lannoro.vis.MusicPlayer", "android.intent.category.DEFAULT", receiveCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //接受广播，进行数据重新获取
    class MyReceiver extends BroadcastReceiver {

        /**
         * The "flag" extra selects the action. "online" refreshes the list on a background thread.
         * "offline" drops the client whose IP equals the "ip" extra from both the stored list and
         * musicListMap, saves both, and sends message 8 with that IP to the activity.
         */
        @Override
        public void onReceive(Context context, final Intent intent) {
            ArrayList<MusicIo> musicIolList = new ArrayList<>();
            List<User> list = SpUtil.getList(getApplicationContext(), "NameLists");
            Log.i("newClient", "广播接收");
            if (intent.getStringExtra("flag").equals("online")) {
                Log.i(TAG, "onReceive: 收到广播  ===========上线广播");
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        // Broadcasts that arrive while a refresh is running find isOnLine false
                        // and are dropped.
                        if (isOnLine) {
                            isOnLine = false;
                            getNameDate();
                        }

                    }
                }).start();
            } else if (intent.getStringExtra("flag").equals("offline")) {//下线广播
                // Every entry whose IP matches is removed, including index 0 if the local IP
                // matches.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getIPadress().equals(intent.getStringExtra("ip"))) {
                        list.remove(i);
                        Log.e(TAG, "删除IP：" + intent.getStringExtra("ip"));
                        MusicActivity.musicListMap.remove(intent.getStringExtra("ip"));
                    }

                }
                Log.i(TAG, "onReceive: 收到广播  ============下线广播  ip =  " + intent.getStringExtra("ip"));
                SpUtil.putList(getApplicationContext(), "NameLists", list);
                // The song-list map is saved right after the removal, so a later load no longer
                // holds the offline client.
                SpUtil.putMap(getApplicationContext(), "MusicListMap", MusicActivity.musicListMap);
                Message mag = new Message();

                mag.what = 8;
                Bundle bundle = new Bundle();
                bundle.putString("IPaddress", intent.getStringExtra("ip"));
                mag.setData(bundle);
                Messenger magr = new Messenger(MusicActivity.myhandler);
                try {
                    magr.send(mag);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }

            }


        }


    }

    /**
     * Handles the reply to "get_client_music_all". A null or empty body is ignored. Otherwise the
     * sender's IP is added to IPaddressList and the body goes to the activity as message 5, with
     * keys "clientIp" and "data".
     */
    public void comm(String ipAddress, String jsonStr) {

        Log.e("newClient", "get_client_music_all手机端响应数据：" + jsonStr);
        if (jsonStr != null && !jsonStr.equals("")) {
            IPaddressList.add(ipAddress);


            Log.i(TAG, "getResponseResult: IPaddressList   =    " + IPaddressList.size());

            Log.e("newClient", "getResponseJson:  最后一次传送");
            Message message = new Message();
            message.what = 5;
            Bundle bundle = new Bundle();
            bundle.putString("clientIp", ipAddress);
            bundle.putString("data", jsonStr);
            message.setData(bundle);
            try {
                Messenger messenger = new Messenger(MusicActivity.myhandler);
                messenger.send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
            }

        }
    }
    /**
     * Converts a client command into a local player message. "sent_json_music_play" and
     * "sent_json_music_playsong" save the client IP and track index, then send message 2. Stop,
     * resume and switch-mode map to messages 0, 1 and 7 through messageComm. Any exception, such
     * as a non-numeric index, is logged and nothing is sent.
     */
    public void comm2(String IPaddress,String comm,String jsonStr){

        try {


            if (comm.equals("sent_json_music_play") || comm.equals("sent_json_music_playsong")) {// 歌曲的播放  播放控制
                MediaFileEntity media = new MediaFileEntity();
                media.setDeclaredFields(new JSONObject(jsonStr));
                // If the index is not a number, parseInt throws before the preferences are
                // touched, so the saved values stay unchanged.
                int index = Integer.parseInt(media.getIndex());
                // Editor保存的数据都是键值对
                SharedPreferences sp = EagvisApplication.getInstance()
                        .getSharedPreferences("FinalData", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                // clear() wipes every key in "FinalData" before the new IP and index are written.
                // commit() writes them synchronously before the message is sent.
                editor.clear();
                editor.putString("IP", IPaddress);
                editor.putString("IPAdress", IPaddress);
                editor.putInt("index", index);
                editor.commit();
                if (comm.equals("sent_json_music_play")) {
                    Message message = new Message();
                    message.what = 2;
                    Bundle bundle = new Bundle();
                    bundle.putString("IPaddress", IPaddress);
                    bundle.putString("jsonText", jsonStr);
                    message.setData(bundle);
                    if (isFrontDesk) {
                        Messenger messenger = new Messenger(MusicActivity.myhandler);
                        messenger.send(message);
                    } else {
                        Messenger messenger = new Messenger(MusicPlayerService.serviceHandler);
                        messenger.send(message);
                    }
                } else if (comm.equals("sent_json_music_playsong")) {
                    // The playsong form also carries the parsed index in the bundle; the plain
                    // play form sends only the IP and JSON.
                    Message message = new Message();
                    message.what = 2;
                    Bundle bundle = new Bundle();
                    bundle.putInt("index", index);
                    bundle.putString("IPaddress", IPaddress);
                    bundle.putString("jsonText", jsonStr);
                    message.setData(bundle);

                    if (isFrontDesk) {
                        Messenger messenger = new Messenger(MusicActivity.myhandler);
                        messenger.send(message);
                    } else {
                        Messenger messenger = new Messenger(MusicPlayerService.serviceHandler);
                        messenger.send(message);
                    }
                }
            } else if (comm.equals("sent_json_music_stop")) {
                Log.i(TAG, "onReceive: ---------进暂停");
                messageComm(0, 0);
            } else if (comm.equals("sent_json_music_plays")) {
                Log.i(TAG, "onReceive: ---------进继续播放");
                messageComm(1, 0);

            } else if (comm.equals("sent_json_music_switchmode")) {// 切换模式
                messageComm(7, 0);
            } else if (comm.equals("sent_json_music_fastforward")) {
            }

        } catch (Exception e1) {
            e1.printStackTrace();
            Log.e("newClient", "收到手机主动发送的命令，解析异常");
        }
    }

    /**
     * Callbacks from the gateway: request progress, streamed audio chunks, connect and disconnect,
     * and commands sent by clients.
     */
    ICommunicationGages receiveCallback = new ICommunicationGages() {

        @Override
        public void requestProgress(EagvisEnum.RequestProgress flag, String proInfo) {
            // On timeout, the last sentDataYan request is repeated, but only if commandIp still
            // appears in the gateway's client list. A missing key makes getString throw, which
            // leaves jsonClient null and skips the resend.
            if (flag == EagvisEnum.RequestProgress.TIME_OUT) {
                // 超时后，若客户端仍在线则重新发送上一次的请求
                JSONObject jsonClients = comGates.getEagvisClients();
                JSONObject jsonClient = null;
                try {
                    jsonClient = new JSONObject(jsonClients.getString(commandIp));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (jsonClient != null) {
                    sentDataYan(commandIp, command, url, sid);
                }
            }
            EagLog.i(EagvisConstants.TAG_(this), "打印车机端发送命令后的返回信息：" + proInfo);
        }

        @Override
        @RequiresApi(api = 23)
        public void onReceiveStream(String IPaddress, MessageHeaderEntity header, int code, byte[] data) throws RemoteException {
                String fileName = header.getFileName();
                if (fileName != null && !"".equals(fileName)) {
                    // 去掉路径，只保留文件名
                    fileName = fileName.replaceAll("^.+/", "");
                }
                EagLog.i("xiong2", "我是第三个执行" + "   isStream:" + isStream + "  streamCount:" + streamCount + "   flag:" + code + "   fileName:" + fileName + "  title:" + title);
                streamComm(IPaddress, fileName, code, data);
        }

        @Override
        public void onServiceConnected() {
            Log.e("newClient", "onServiceConnected");
            // Same gate as the online broadcast: only one list rebuild starts until getNameDate
            // sets isOnLine back to true.
            if (isOnLine) {
                isOnLine = false;
                getNameDate();
            }
        }

        @Override
        public void onServiceDisconnected() {
            Log.e("newClient", "onServiceDisconnected");
        }

        @Override
        public void onReceiveCommand(String IPaddress, MessageHeaderEntity header) {


            // Commands with empty text are ignored. Every other command records the sender as the
            // last remote IP.
            if (!TextUtils.isEmpty(header.getCommandText())) {
                MusicActivity.RIPAdress = IPaddress;
                Log.e("TagTel", "鹰信音乐接受的数据为------: " + header.getMessageBody());
                String jsonStr = header.getMessageBody();
                String comm = header.getCommandText();
                // Song-list replies go to comm; the other branches below cover playback commands
                // sent by the client.
                if (comm.equals("get_client_music_all")) {// 歌曲清单
                    comm(IPaddress, jsonStr);
                } else if (comm.equals("sent_json_music_play")) {
                    String contentDataString = header.getMessageBody();
                    try {
                        new JSONObject(contentDataString);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (comm.equals("sent_json_music_switchmode")) {
                    comm2(IPaddress, comm, "");
                } else if (comm.equals("sent_json_music_stop")) {
                    EagLog.i(EagvisConstants.TAG_(this), "缓存结束，共 " + streamCount + " 次");
                    MediaPlaerUtil.getInstance().isPlayMusic(false);
                    comm2(IPaddress, comm, "");
                } else if (comm.equals("sent_json_music_plays")) {
                    EagLog.i(EagvisConstants.TAG_(this), "缓存结束，共 " + streamCount + " 次");
                    MediaPlaerUtil.getInstance().isPlayMusic(true);
                    comm2(IPaddress, comm, "");
                } else if (comm.equals("send_flag_music")) {
                    MusicActivity.position = 0;
                    MusicActivity.playbackHeadPositionExt = 0;
                } else if (comm.equals("sent_json_music_playsong")) {
                    //播放指定歌曲
                    try {
                        // Prepares for a new song before its chunks arrive: clears the start flag,
                        // gives the player a fresh 1000-slot array, stops playback, and builds the
                        // target folder from the client folder and the title.
                        isOpenThead = false;
                        MediaPlaerUtil.getInstance().setMusicArray(new String[1000]);
                        // If createFileDir returns "", the folder path starts at "/" followed by
                        // the title segment.
                        fullFileName = createFileDir(IPaddress) + "/";
                        MediaPlaerUtil.getInstance().isPlayMusic(false);
                        MediaFileEntity media = new MediaFileEntity();
                        media.setDeclaredFields(new JSONObject(jsonStr));
                        title = media.getTitle();
                        fullFileName = fullFileName + lastPathSegment(title);
                        fullFileLengh = Long.parseLong(media.getLength());
                        // comm2 runs after title and length are known, so the saved index and
                        // message 2 refer to this song.
                        comm2(IPaddress, comm, jsonStr);
                        streamMediaClientIp = IPaddress;
                        int duration = Integer.parseInt(media.getDuration());
                        MusicActivity.duration = duration;
                        if (!"".equals(header.getCommandParameter())) {
                            // The command parameter is a percentage of the duration; for example,
                            // 30 with a duration of 200000 gives a start position of 60000.
                            MusicActivity.playbackHeadPositionExt = Integer.parseInt(header.getCommandParameter()) * duration / 100;
                        } else {
                            MusicActivity.playbackHeadPositionExt = 0;
                        }
                        // pathsMap, streamCount and writeBytes are all reset here, so numbering
                        // for the new song restarts at chunk 0.
                        pathsMap.clear();
                        // Chunks of an earlier song that never got its end marker are dropped.
                        streamCount = 0;
                        writeBytes = new byte[]{};
                        EagLog.i("xiong1", "我是第二个执行");
                        isStream = true;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        }
    };

    /**
     * Writes streamed audio to numbered chunk files. flag 1 appends data and writes a file once
     * the buffer reaches a threshold. flag -1 writes whatever remains, starts playback if it has
     * not started, and closes the stream. A chunk from another IP, or with flag 0, only switches
     * the accepted source and is not written.
     */
    public void streamComm(final String streamComingIp, final String tittle, final int flag, final byte[] data) {
        // An end marker whose file name differs from the current title resets the counters and
        // buffer without writing anything.
        if (!tittle.equals(title) && flag == -1) {
            streamCount = 0;
            isStream = false;
            writeBytes = new byte[]{};
        } else {
            EagLog.i("xiong1", "我是第三个执行" + "   isStream:" + isStream + "  streamCount:" + streamCount + "   flag:" + flag);
            // Chunks are handled one at a time under the service's lock, because writeBytes and
            // streamCount are shared across calls.
            synchronized (this) {//开始接受流媒体
                try {
                    // A matching IP with a flag other than 1 or -1 (and not 0) leaves all state
                    // unchanged.
                    if (streamComingIp.equals(streamMediaClientIp) && flag != 0) {
                        EagLog.i(EagvisConstants.TAG_(this), "streamCount===================:" + streamCount + "   :" + isStream);
                        if (flag == 1) {
                            writeBytes = SocketUtils.byteMerger(writeBytes, writeBytes.length, data, data.length);
                            // Threshold for the first two files: with L the constant, a 12 MB song
                            // writes chunks 0 and 1 at 4L bytes or more each. Every later chunk
                            // needs 2L bytes whatever the song size.
                            int len = EagvisConstants.SOCKET_STREAM_LENGTH;
                            if (fullFileLengh > 1024 * 1024 * 10)
                                len *= 4;
                            if (writeBytes.length >= len && streamCount <= 1) {
                                EagLog.i(EagvisConstants.TAG_(this), "开始，创建一个临时文件");
                                System.gc();
                                File root = new File(fullFileName);
                                if (!root.exists()) {
                                    root.mkdirs();
                                }

                                File file;
                                FileOutputStream fos;
                                // Files are named IP + "mp3-" + index + ".mp3". An existing file
                                // with the same index is overwritten when the stream is opened.
                                file = new File(root.getAbsoluteFile() + File.separator + streamComingIp + "mp3-" + streamCount + ".mp3");
                                if (!file.exists()) {
                                    file = new File(root.getAbsoluteFile() + File.separator + streamComingIp + "mp3-" + streamCount + ".mp3");
                                }
                                fos = new FileOutputStream(file);
                                fileLengh += writeBytes.length;
                                fos.write(writeBytes);
                                fos.flush();
                                fos.close();
                                EagLog.i(EagvisConstants.TAG_(this), "本次存入临时文件大小：" + writeBytes.length);
                                // Each path goes into musicArray at the same index as the file
                                // number, so the player sees the chunks in the order they were
                                // written.
                                MediaPlaerUtil.getInstance().musicArray[streamCount] = file.getAbsolutePath();

                                //输入两个数据就开始播放
                                if (streamCount == 1 && !isOpenThead) {
                                    isOpenThead = true;
                                    EagLog.i("xiong", "开始播放1");
                                    MediaPlaerUtil.getInstance().musicPlaying();
                                }
                                writeBytes = new byte[]{};
                                streamCount++;
                            } else if (writeBytes.length >= EagvisConstants.SOCKET_STREAM_LENGTH * 2 && streamCount > 1) {
                                EagLog.i(EagvisConstants.TAG_(this), "开始，创建一个临时文件");
                                System.gc();
                                File root = new File(fullFileName);
                                if (!root.exists()) {
                                    root.mkdirs();
                                }

                                File file;
                                FileOutputStream fos;
                                file = new File(root.getAbsoluteFile() + File.separator + streamComingIp + "mp3-" + streamCount + ".mp3");
                                if (!file.exists()) {
                                    file = new File(root.getAbsoluteFile() + File.separator + streamComingIp + "mp3-" + streamCount + ".mp3");
                                }
                                fos = new FileOutputStream(file);
                                fileLengh += writeBytes.length;
                                fos.write(writeBytes);
                                fos.flush();
                                fos.close();
                                EagLog.i(EagvisConstants.TAG_(this), "本次存入临时文件大小：" + writeBytes.length);
                                MediaPlaerUtil.getInstance().musicArray[streamCount] = file.getAbsolutePath();
                                // count grows only while pathsMap holds more than twice its value.
                                // For example, with count 1 and three entries in pathsMap, it
                                // becomes 2.
                                if (pathsMap.size() > count * 2) {
                                    count++;
                                }

                                writeBytes = new byte[]{};
                                streamCount++;
                            }
                        } else if (flag == -1) {
                            // Final chunk: whatever data arrives with the marker is appended, and
                            // the buffer is written only when it is non-empty.
                            count = 1;
                            writeBytes = SocketUtils.byteMerger(writeBytes, writeBytes.length, data, data.length);
                            if (writeBytes.length > 0) {
                                EagLog.i(EagvisConstants.TAG_(this), "开始，创建一个临时文件");
                                System.gc();
                                File root = new File(fullFileName);
                                if (!root.exists()) {
                                    root.mkdirs();
                                }

                                File file;
                                FileOutputStream fos;
                                file = new File(root.getAbsoluteFile() + File.separator + streamComingIp + "mp3-" + streamCount + ".mp3");
                                if (!file.exists()) {
                                    file = new File(root.getAbsoluteFile() + File.separator + streamComingIp + "mp3-" + streamCount + ".mp3");
                                }
                                fos = new FileOutputStream(file);
                                fos.write(writeBytes);
                                fos.flush();
                                fos.close();
                                MediaPlaerUtil.getInstance().musicArray[streamCount] = file.getAbsolutePath();
                            }

                                // A song short enough to end inside chunk 0 or 1 never reached the
                                // streamCount == 1 start, so playback starts here instead.
                                if (!isOpenThead) { //适应于小文件立即播放
                                    // Once chunk 2 or later exists, the start above has already
                                    // happened, so only streamCount 0 or 1 needs this.
                                    if (streamCount <= 1) {
                                        isOpenThead = true;
                                        EagLog.i("xiong", "开始播放2");
                                        MediaPlaerUtil.getInstance().musicPlaying();
                                    }
                                }
                                fileLengh += writeBytes.length;
                                EagLog.i(EagvisConstants.TAG_(this), writeBytes.length + "收到流的结束标识 -1 ！关闭临时文件，开始播放。总计大小：" + fileLengh);
                                writeBytes = new byte[]{};

                                streamCount = 0;
                                // Clearing the source IP means the next chunk from any IP goes to
                                // the else branch below, which adopts that IP but does not write
                                // the chunk.
                                streamMediaClientIp = "";

                        }
                    } else {
                        EagLog.i(EagvisConstants.TAG_(this), "新的 客户端：" + streamComingIp + ",上一个客户端：" + streamMediaClientIp + ",flag = " + flag);
                        // The new client becomes the accepted source, and the byte total starts
                        // again from 0.
                        streamMediaClientIp = streamComingIp;
                        fileLengh = 0;
                    }
                } catch (Exception e) {
                    // Any write failure is only logged; the buffer and counters keep their values
                    // for the next chunk.
                    e.printStackTrace();
                    EagLog.e(EagvisConstants.TAG_(this), "收到 " + streamComingIp + " 的流媒体，异常：" + e);
                }
            }
        }

    }

    /**
     * 发送播放控制
     */
    public void sentData(String IPStr, String comm) {

        // Sends a header-only command to the client's music player activity; the reply returns
        // through receiveCallback. A null gateway throws here, the exception is caught, and the
        // request is dropped.
        try {
            MessageHeaderEntity headEnt = new MessageHeaderEntity();
            headEnt.setMessageBodyType(EagvisEnum.MessageBodyType.ONLY_HEADER);
            headEnt.setExecutorAction("com.lannoro.vis.MusicPlayer");
            headEnt.setExecutorCategory("android.intent.category.DEFAULT");
            headEnt.setExecutorType(EagvisEnum.ExecutorType.ACTIVITY);
            headEnt.setCommandText(comm);
            comGates.requestClient(IPStr, headEnt, receiveCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as sentData, but the header declares a JSON body and carries the serialised object.
     */
    public void sentDataJson(String IPStr, String comm, JSONObject json) {
        try {
            MessageHeaderEntity headEnt = new MessageHeaderEntity();
            headEnt.setMessageBodyType(EagvisEnum.MessageBodyType.JSON);
            headEnt.setExecutorAction("com.lannoro.vis.MusicPlayer");
            headEnt.setExecutorCategory("android.intent.category.DEFAULT");
            headEnt.setExecutorType(EagvisEnum.ExecutorType.ACTIVITY);
            headEnt.setCommandText(comm);
            headEnt.setMessageBody(json.toString());
            comGates.requestClient(IPStr, headEnt, receiveCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The last request sent by sentDataYan, which requestProgress uses to repeat it after a
     * timeout.
     */
    String url = "";
    int sid = 0;
    String command = "";
    String commandIp = "";
    /**
     * Gate for the client-list refresh. It starts true so the first broadcast or connect triggers
     * a rebuild, and getNameDate sets it back to true once it has saved the list.
     */
    boolean isOnLine = true;

    /**
     * Saves command, client, url and sid before sending so a timeout can repeat the same request. isStream
     * is cleared until the matching song reply arrives.
     */
    public void sentDataYan(String IPStr, String comm, String url, int sid) {
        try {
            JSONObject json = new JSONObject();
            try {
                // These fields are saved before the send, so a timeout that arrives while
                // requestClient runs still finds them set.
                command = comm;
                commandIp = IPStr;
                this.url = url;
                this.sid = sid;
                json.put("url", url);
                json.put("index", sid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.i("newClient", "IPaddress  === " + IPStr);
            Log.i("newClient", "sentDataYan:json  === " + json.toString());

            MessageHeaderEntity headEnt = new MessageHeaderEntity();
            headEnt.setMessageBodyType(EagvisEnum.MessageBodyType.JSON);
            headEnt.setExecutorAction("com.lannoro.vis.MusicPlayer");
            headEnt.setExecutorCategory("android.intent.category.DEFAULT");
            headEnt.setExecutorType(EagvisEnum.ExecutorType.ACTIVITY);
            headEnt.setCommandText(comm);
            headEnt.setMessageBody(json.toString());
            isStream = false;
            EagLog.i("xiong1", "我是第一个执行");
            comGates.requestClient(IPStr, headEnt, receiveCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Seek request: url, index and percent go in the JSON body, and the percent also goes in the
     * header's command parameter.
     */
    public void sentPercent(String IPStr, String comm, String url, int sid, String percent) {
        try {
            JSONObject json = new JSONObject();
            try {
                json.put("url", url);
                json.put("index", sid);
                json.put("percent", percent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            MessageHeaderEntity headEnt = new MessageHeaderEntity();
            headEnt.setMessageBodyType(EagvisEnum.MessageBodyType.JSON);
            headEnt.setExecutorAction("com.lannoro.vis.MusicPlayer");
            headEnt.setExecutorCategory("android.intent.category.DEFAULT");
            headEnt.setExecutorType(EagvisEnum.ExecutorType.ACTIVITY);
            headEnt.setCommandParameter(percent);
            headEnt.setCommandText(comm);
            headEnt.setMessageBody(json.toString());
            comGates.requestClient(IPStr, headEnt, receiveCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * File.getName keeps only the text after the last separator, for example "music/a.mp3" becomes
     * "a.mp3"; a null name becomes "null" through String.valueOf. "." and ".." return "", so the
     * segment never names the current or parent folder.
     */
    private static String lastPathSegment(String name) {
        String segment = new File(String.valueOf(name)).getName();
        if (".".equals(segment) || "..".equals(segment)) {
            return "";
        }
        return segment;
    }

    /**
     * The folder is named after the fourth dot-separated part of the address: "a.b.c.d" gives
     * LANNORO_PATH/d. Input with fewer than four parts, or an empty fourth part, gives "".
     */
    public String createFileDir(String str) {
        String path = "";
        if (TextUtils.isEmpty(str)) return path;
        // The split is on a literal dot; for example "10.0.0" yields three parts and returns "".
        String[] strs = str.split("\\.");
        if (strs.length <= 3) return path;
        if (!TextUtils.isEmpty(strs[3])) {
            File file = new File(LANNORO_PATH + "/" + strs[3]);
            // A file already at this path is deleted before mkdirs. For a folder, File.delete
            // succeeds only when it is empty, so a folder that still holds chunk files stays, and
            // its files are overwritten by name.
            if (file.exists()) file.delete();
            file.mkdirs();
            return file.getAbsolutePath();
        }
        return path;
    }
}
