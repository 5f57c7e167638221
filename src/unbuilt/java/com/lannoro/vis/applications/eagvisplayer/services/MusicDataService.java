/*
 * Android service that links phone clients to the music screens and writes a streamed song to a
 * local cache file while an AudioPlayer plays that file. onCreate registers a "monitor" broadcast
 * receiver and a communication-gate callback; from then on, connection events, command replies and
 * stream chunks arrive through them and are passed to MusicActivity or MusicFragment handlers as
 * Messenger messages. onStartCommand turns intent extras into outgoing requests: the full music
 * list, one file, a seek percent or a mode switch. A "sent_json_music_playsong" command sets
 * fullFileName, title and streamCount, and onReceiveStream reads them, so chunks are only written
 * after that command has been handled. Most shared state lives in static MusicActivity fields.
 */
package com.lannoro.vis.applications.eagvisplayer.services;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.lannoro.vis.applications.eagvisplayer.bean.MusicIo;
import com.lannoro.vis.applications.eagvisplayer.bean.User;
import com.lannoro.vis.applications.eagvisplayer.music.MusicActivity;
import com.lannoro.vis.applications.eagvisplayer.music.MusicFragment;
import com.lannoro.vis.applications.eagvisplayer.tools.CommunicationUtil;
import com.lannoro.vis.applications.eagvisplayer.tools.SpUtil;
import com.lannoro.vis.applications.eagvisplayer.tools.audio.AudioParam;
import com.lannoro.vis.applications.eagvisplayer.tools.audio.AudioPlayer;
import com.lannoro.vis.car.EagvisApplication;
import com.lannoro.vis.car.ICommunicationGages;
import com.lannoro.vis.common.EagvisEnum;
import com.lannoro.vis.entity.MediaFileEntity;
import com.lannoro.vis.entity.MessageHeaderEntity;
import com.lannoro.vis.utils.EagLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 音乐服务:
 * 音乐接受到文件的处理
 * 音乐播放处理
 */
public class MusicDataService extends Service {

    //播放器
    public static AudioPlayer mAudioPlayer = null;
    //接受文件的缓存目路
    public static final String LANNORO_PATH = Environment.getExternalStorageDirectory() + "/EAGVIS/Temp";

    //通信传输接受次数
    private int streamCount = 0;
    //要播放的文件在缓存目录中的地址
    private String fullFileName = "";
    //要播放的文件的名字
    private String title = "";
    //准备播放的文件的大小
    private long fullFileLengh = 0;
    //页面切换广播
    private MyReceiver receiverBroad;

    /**
     * 通信工具类
     */
    public CommunicationUtil communicationUtil = new CommunicationUtil();

    /**
     * The receiver and the communication gate are set up here, before any intent reaches
     * onStartCommand, because communicationUtil must have its callback before the requests made
     * there or in the receiver are sent.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        //广播初始化
        IntentFilter filter = new IntentFilter();
        receiverBroad = new MyReceiver();
        filter.addAction("monitor");
        registerReceiver(receiverBroad, filter);
        //通信带初始化
        communicationUtil.initCommunicationGates("com.lannoro.vis.MusicPlayer", "android.intent.category.DEFAULT", receiveCallback);
    }

    /**
     * 处理音乐监控的广播
     */
    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing "flag" extra makes getStringExtra return null, and equals then throws; the
            // catch below absorbs it, but isMusicList has already been reset to 0.
            try {
                MusicActivity.isMusicList = 0;
                // On "online", the device list is pushed to the screen first and then the full
                // music list is requested from the new IP; the reply comes back through
                // onReceiveCommand as "get_client_music_all".
                if (intent.getStringExtra("flag").equals("online")) {//设备连接成功的广播
                    MusicActivity.isOnLine = false;
                    ArrayList<User> users = communicationUtil.getUsers();//获取设备列表
                    MusicActivity.selectIp = intent.getStringExtra("ip"); //获取连接的IP
                    byValueHandler(users); //推送设备列表数据
                    communicationUtil.sendOnlyHeaderCommand(MusicActivity.selectIp, "get_client_music_all", EagvisEnum.ExecutorType.ACTIVITY, "com.lannoro.vis.MusicPlayer", receiveCallback);//获取音乐列表
                } else if (intent.getStringExtra("flag").equals("offline")) {//设备退出成功的广播
                    String ip = intent.getStringExtra("ip");
                    // On "offline", the selection falls back to the loopback address, the departed
                    // IP's cached list is dropped and the whole map is saved again to
                    // SharedPreferences.
                    MusicActivity.selectIp = "127.0.0.1";
                    ArrayList<User> users = communicationUtil.getUsers(); //获取设备列表
                    byValueHandler(users); //推送设备列表数据
                    MusicActivity.musicsMap.remove(ip);//删除对应IP的音乐列表
                    SpUtil.putMap(EagvisApplication.getInstance(), "musicsMap", MusicActivity.musicsMap);//把数据存在sharepreferences
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 音乐命令回调函数
     */
    private ICommunicationGages receiveCallback = new ICommunicationGages() {

        //应答进度
        @Override
        public void requestProgress(EagvisEnum.RequestProgress flag, String proInfo) {
            // Progress reports are only logged; no state changes here.
            EagLog.e("Eagvis", "发送命令后，返回的结果: flag = " + flag + " proInfo = " + proInfo);
        }


        //通信命令回调
        @Override
        public void onReceiveCommand(String clientIP, MessageHeaderEntity headerEntity) {
            try {
                EagLog.e("Eagvis", "车机端接收手机端的命令: " + headerEntity.getCommandText());
                // Commands with an empty command text are ignored; a command text that matches no
                // case also falls through the switch with no effect.
                if (!TextUtils.isEmpty(headerEntity.getCommandText())) {
                    String jsonStr = headerEntity.getMessageBody();
                    String commandText = headerEntity.getCommandText();
                    switch (commandText) {
                        case "sent_json_music_playsong"://页面切换
                            try {
                                Message message = new Message();
                                // Message code 700 is posted to MusicActivity's handler before any
                                // player state is touched.
                                message.what = 700;
                                try {
                                    Messenger messenger = new Messenger(MusicActivity.myHandler);
                                    messenger.send(message);
                                } catch (RemoteException e) {
                                    e.printStackTrace();
                                }
                                MusicActivity.isPlay = true;
                                // The old player is stopped before a new one is built: the static
                                // exit flag is set, both the AudioPlayer and MusicActivity's
                                // MediaPlayer are released, and the MediaPlayer reference is
                                // cleared.
                                AudioPlayer.mThreadExitFlag = true;
                                MusicActivity.positionExt = 0;//重置停止播放位置
                                MusicActivity.playbackHeadPositionExt = 0;//重置已播放位置
                                MusicActivity.duration = 0;//重置播放时长
                                MusicActivity.isMusicList = 1;
                                // The cache directory is created if it is missing, and the song
                                // then gets a random UUID file name inside it, so each play
                                // command writes into a new file rather than appending to an
                                // earlier song.
                                fullFileName = LANNORO_PATH + "/";
                                if (mAudioPlayer != null) {//先释放播放器
                                    mAudioPlayer.release();
                                }
                                if (MusicActivity.mediaPlayer != null) {//先释放播放器
                                    MusicActivity.mediaPlayer.release();
                                    MusicActivity.mediaPlayer = null;
                                }
                                File file = new File(fullFileName);
                                if (!file.exists()) {
                                    file.mkdirs();
                                }
                                //音乐文件名
                                fullFileName += UUID.randomUUID();
                                MusicActivity.curPlayIp = clientIP;
                                MusicActivity.selectIp = clientIP;

                                //根据jsonStr解析要播放的音乐对象
                                MediaFileEntity mediaFileEntity = new MediaFileEntity();
                                // The message body is a JSON object whose fields fill the
                                // MediaFileEntity; a malformed body throws JSONException and skips
                                // the rest of this case.
                                mediaFileEntity.setDeclaredFields(new JSONObject(jsonStr));

                                MusicIo music = new MusicIo();
                                music.setTime(mediaFileEntity.getDuration());
                                music.setArtist(mediaFileEntity.getArtist());
                                music.setTitle(mediaFileEntity.getTitle());
                                //打开当前音乐播放页面
                                fragmentChange(false, music);
                                mAudioPlayer = new AudioPlayer();
                                // The sample rate arrives as text, for example "44100", and is
                                // parsed to an int; a non-number throws, and the outer catch ends
                                // this command.
                                int mFrequency = Integer.parseInt(mediaFileEntity.getSamplerate());
                                int mChannel = 3;
                                // Only these four exact suffixes select channel value 2; any other
                                // title, including other letter cases such as ".M4a", keeps 3.
                                if (mediaFileEntity.getTitle().endsWith(".m4a")
                                        || mediaFileEntity.getTitle().endsWith(".M4A")
                                        || mediaFileEntity.getTitle().endsWith(".amr")
                                        || mediaFileEntity.getTitle().endsWith(".AMR")) {
                                    mChannel = 2;
                                }

                                AudioParam audioParam = getAudioParam(mFrequency, mChannel);
                                mAudioPlayer.setAudioParam(audioParam);
                                mAudioPlayer.prepare();

                                //播放页面配置音乐播放器
                                MusicActivity.mAudioPlayer = mAudioPlayer;

                                //音乐在列表中的位置
                                MusicActivity.position = Integer.parseInt(mediaFileEntity.getIndex());
                                //要播放的文件的名字
                                title = mediaFileEntity.getTitle();
                                //要播放的文件的文件大小
                                fullFileLengh = Long.parseLong(mediaFileEntity.getLength());
                                //要播放的文件的文件播放时间
                                MusicActivity.duration = Integer.parseInt(mediaFileEntity.getDuration());
                                //要播放的文件的已经播放的文件时间
                                if (!"".equals(headerEntity.getCommandParameter())) {
                                    MusicActivity.playbackHeadPositionExt = Integer.parseInt(headerEntity.getCommandParameter()) * 1000;
                                } else {
                                    MusicActivity.playbackHeadPositionExt = 0;
                                }

                                // Resetting the counter here ties the stream bookkeeping in
                                // onReceiveStream to the new file name set above.
                                streamCount = 0;
                                File 在SDCard中创建文件夹 = new File(fullFileName);
                                if (!在SDCard中创建文件夹.exists()) {
                                    // The player is pointed at the new empty file and started only
                                    // when createNewFile succeeds; the file is then filled by
                                    // onReceiveStream as chunks arrive.
                                    boolean isCreateSuccess = 在SDCard中创建文件夹.createNewFile();
                                    if (isCreateSuccess) {
                                        mAudioPlayer.setPath(fullFileName);
                                        mAudioPlayer.play();
                                    }
                                }
                                //播放时用到
                                try {
                                    Message msg = new Message();
                                    // Message code 500 carries the song title under "musicName" to
                                    // MusicActivity's handler.
                                    msg.what = 500;
                                    Bundle bundle = new Bundle();
                                    bundle.putString("musicName", title);
                                    msg.setData(bundle);
                                    Messenger messenger = new Messenger(MusicActivity.myHandler);
                                    messenger.send(msg);
                                } catch (RemoteException e) {
                                    e.printStackTrace();
                                }
                                // Every other connected device except the one that started this
                                // song is sent a "change_switch_mobile" command.
                                changeSwitchMobile(clientIP);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        case "get_client_music_all": //收到手机端发来的播放列表数据
                            // The reply to a "get_client_music_all" request is parsed and cached
                            // per IP.
                            analysisData(clientIP, jsonStr); //加载出播放列表
                            break;
                        case "sent_json_music_switchmode": //收到手机端返回的是否循环播放
                            // The body is expected to be a plain integer string; anything else
                            // throws, the outer catch absorbs it and MusicFragment is not
                            // notified.
                            MusicActivity.iscycle = Integer.parseInt(jsonStr);
                            try {
                                Message message = new Message();
                                message.what = 200;
                                Messenger messenger = new Messenger(MusicFragment.myHandler);
                                messenger.send(message);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                            break;
                        case "sent_json_music_stop":
                            // Stop and play both send message code 400 to MusicFragment's handler;
                            // only the isPlay value set before the message differs.
                            MusicActivity.isPlay = false;
                            try {
                                Message message = new Message();
                                message.what = 400;
                                Messenger messenger = new Messenger(MusicFragment.myHandler);
                                messenger.send(message);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                            break;
                        case "sent_json_music_plays":
                            MusicActivity.isPlay = true;
                            try {
                                Message message = new Message();
                                message.what = 400;
                                Messenger messenger = new Messenger(MusicFragment.myHandler);
                                messenger.send(message);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //接受数据
        @Override
        public void onReceiveStream(String clientIP, MessageHeaderEntity headerEntity, int progressflag, byte[] memData) {

            EagLog.e("Eagvis", "车机端接收手机端的流命令: " + headerEntity.getCommandText());
            //获得本次通信的文件名
            String fileStr = headerEntity.getFileName();

            if (fileStr != null && !"".equals(fileStr)) {
                // The greedy pattern removes everything up to the last slash, for example
                // "/sdcard/Music/a.mp3" becomes "a.mp3", so the name can be compared with the bare
                // title.
                fileStr = fileStr.replaceAll("^.+/", "");
            }

            // A null name or a name other than the current title writes nothing, so streams for
            // other files never touch the cache file.
            if (fileStr == null || !fileStr.equals(title)) {
                //如果文件名与播放的文件名不相同
                //第一次发送 -1表示文件传输结束因为是文件名字和要播放的文件名不同
                if (progressflag == -1 && streamCount <= 0) {
                    streamCount = 0;
                }
            } else if (fileStr.equals(title)) {
                //如果文件名与播放的文件名相同
                //拖动条改变
                if (!"".equals(headerEntity.getCommandParameter()) && headerEntity.getCommandParameter() != null) {
                    EagLog.e("debug2", "滚动条发生变化");
                    // After a seek, a flag -2 chunk is written only if earlier chunks of this
                    // stream were already written; because -2 is not 2, the check below then
                    // resets the counter to 0.
                    if (progressflag == -2) { //EAGVIS播放拖动条改变时
                        if (streamCount > 0) {
                            writeFile(memData, fullFileName);
                        } else {
                            streamCount = 0;
                        }
                    }
                    //音乐本身文件流
                    if (progressflag == 2) {
                        writeFile(memData, fullFileName);
                        streamCount++;
                    } else {
                        streamCount = 0;
                    }
                } else {
                    //第一次发送 1表示文件即将开始传输
                    if (progressflag == 1) {
                        writeFile(memData, fullFileName);
                        streamCount++;
                    } else {
                        if (streamCount >= 0 && progressflag == -1) {//文件传输完成
                            writeFile(memData, fullFileName);
                        }
                        streamCount = 0;
                    }
                }
            }
        }

        //通信连接成功
        @Override
        public void onServiceConnected() {
            // On connection, a music-list request goes to each known device whose IP has no cached
            // list in musicsMap, so lists saved earlier are not fetched again.
            EagLog.e("Eagvis", "EAGVIS通信连接成功");
            ArrayList<User> users = communicationUtil.getUsers();
            MusicActivity.isOnLine = false;
            if (!users.isEmpty()) {
                for (User user : users) {
                    ArrayList<? extends MusicIo> musicAll = MusicActivity.musicsMap.get(user.getIPadress());
                    if (musicAll == null) {
                        musicAll(user.getIPadress());
                    }
                }
            }
        }

        //断开通信连接
        @Override
        public void onServiceDisconnected() {
            EagLog.e("Eagvis", "EAGVIS通信失败");
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Any exception from a missing or non-numeric extra, such as parseInt on a null "index",
        // is caught here, so that intent sends nothing.
        try {
            String runValue = null;
            if (intent != null) {
                runValue = intent.getStringExtra("byValue"); //获取给次服务传递的参数值
            }
            if (runValue != null) {
                // "startup" pushes the device list only while MusicActivity.isOnLine is true, then
                // clears it, so repeated startup intents push once until the flag is set again; an
                // empty list is pushed as a new empty ArrayList.
                if ("startup".equals(runValue)) { //查找EAGVIS连接列表
                    if (MusicActivity.isOnLine) {
                        ArrayList<User> users = communicationUtil.getUsers();
                        MusicActivity.isOnLine = false;
                        if (!users.isEmpty()) {
                            byValueHandler(users);
                        } else {
                            byValueHandler(new ArrayList<User>());
                        }
                    }
                } else if ("musicAll".equals(runValue)) { //获取全部音乐列表
                    String ip = intent.getStringExtra("ip");
                    // Each request branch needs a non-empty "ip" extra; without one, nothing is
                    // sent.
                    if (!"".equals(ip) && ip != null) {
                        musicAll(ip);
                    }
                } else if ("oneFile".equals(runValue)) { //请求一个音乐文件
                    String ip = intent.getStringExtra("ip");
                    if (!"".equals(ip) && ip != null) {
                        String url = intent.getStringExtra("url");
                        String index = intent.getStringExtra("index");
                        oneFile(ip, url, Integer.parseInt(index));
                    }
                } else if ("sentPercent".equals(runValue)) { //拖动条改变
                    String ip = intent.getStringExtra("ip");
                    if (!"".equals(ip) && ip != null) {
                        String url = intent.getStringExtra("url");
                        String index = intent.getStringExtra("index");
                        String percent = intent.getStringExtra("percent");
                        sentPercent(ip, url, Integer.parseInt(index), percent);
                    }
                } else if ("changeSwitch".equals(runValue)) {
                    String ip = intent.getStringExtra("ip");
                    if (!"".equals(ip) && ip != null) {
                        changeSwitch(ip);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The start mode comes from the Service default implementation.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Push设备列表数据
     */
    public void byValueHandler(ArrayList<User> users) {
        // Message code 300 carries the device list as a parcelable ArrayList under "users" to
        // MusicActivity's handler.
        Message message = new Message();
        message.what = 300;
        try {
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("users", users);
            message.setData(bundle);
            Messenger messenger = new Messenger(MusicActivity.myHandler);
            messenger.send(message);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 音乐当前播放改页面
     */
    public void fragmentChange(boolean islistOrPlay, MusicIo music) {
        // Message code 400 to MusicActivity carries the boolean "fragmentFlag" and the MusicIo
        // under "musicIo"; the play command sends false.
        Message message = new Message();
        message.what = 400;
        try {
            Bundle bundle = new Bundle();
            bundle.putBoolean("fragmentFlag", islistOrPlay);
            bundle.putParcelable("musicIo", music);
            message.setData(bundle);
            Messenger messenger = new Messenger(MusicActivity.myHandler);
            messenger.send(message);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    /**
     * 收到文件后创建路径
     *
     * @param sIp
     * @return String
     */
    public String createFileDir(String sIp) {
        if (TextUtils.isEmpty(sIp)) return "";
        String[] ss = sIp.split("\\.");
        if (ss.length <= 3) return "";
        String sip = ss[3];
        if (TextUtils.isEmpty(sip)) return "";
        File file = new File(LANNORO_PATH + "/" + sip);
        // File.delete only removes a file or an empty directory, so an existing directory that
        // still has files stays in place, and its path is still returned.
        if (file.exists()) {
            file.delete();
        }
        file.mkdirs();
        return file.getAbsolutePath();
    }

    /**
     * Builds the parameters used for each new player: the given sample rate and channel value,
     * plus a fixed sample-bit value of 2.
     */
    private AudioParam getAudioParam(int mFrequency, int mChannel) {
        AudioParam audioParam = new AudioParam();
        audioParam.mFrequency = mFrequency;// 采样率
        audioParam.mChannel = mChannel;// 声道
        audioParam.mSampBit = 2;// 采样精度
        return audioParam;
    }


    /**
     * 解析data
     *
     * @param jsonStr json数据
     */
    private void analysisData(String IP, String jsonStr) {

        ArrayList<MusicIo> list = new ArrayList<>();
        try {
            // The body must be an object with a "json" array whose items each have id, album,
            // albumId, artist, title, url, size, time and IP; one missing key throws, and since
            // the map is updated only after the loop, the old list for that IP stays.
            JSONObject object = new JSONObject(jsonStr);
            JSONArray array = object.getJSONArray("json");
            for (int i = 0; i < array.length(); i++) {
                JSONObject object1 = new JSONObject(array.get(i).toString());
                MusicIo musicIo = new MusicIo();
                musicIo.setId(object1.getInt("id"));
                musicIo.setAlbum(object1.getString("album"));
                musicIo.setAlbumId(object1.getInt("albumId"));
                musicIo.setArtist(object1.getString("artist"));
                musicIo.setTitle(object1.getString("title"));
                musicIo.setUrl(object1.getString("url"));
                musicIo.setSize(object1.getString("size"));
                musicIo.setTime(object1.getString("time"));
                musicIo.setEgvisUrl("");
                musicIo.setIP(object1.getString("IP"));

                list.add(musicIo);
            }
            MusicActivity.musicsMap.put(IP, list);
            SpUtil.putMap(EagvisApplication.getInstance(), "musicsMap", MusicActivity.musicsMap); //把数据存在sharepreferences
            // The key is the ipsMap entry whose value equals this IP, where the last match wins
            // and 0 is used when no entry matches; it is sent as arg1 of message code 200.
            Integer key = 0 ;
            for (Integer k : MusicActivity.ipsMap.keySet()) {
                String value = MusicActivity.ipsMap.get(k);
                if (value.equals(IP)){
                    key = k ;
                }
            }
            // The list screen is notified only when isMusicList is 0, which the broadcast receiver
            // sets; the play command sets it to 1, so a list that arrives during playback is
            // cached without a screen update.
            if (MusicActivity.isMusicList == 0) {
                Message message = new Message();
                message.what = 200;
                try {
                    message.arg1 = key;
                    Messenger messenger = new Messenger(MusicActivity.myHandler);
                    messenger.send(message);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /***
     * 写文件
     *
     * @param array 通信传递过来的数据
     * @param path  文件路径
     */
    private void writeFile(byte[] array, String path) {
        long startTime = System.currentTimeMillis();
        FileOutputStream out = null;
        try {
            // The stream is opened in append mode on every call, so chunks build up in arrival
            // order, and the stream is closed in finally even when the write fails.
            out = new FileOutputStream(path, true);
            out.write(array);
            out.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null)
                    out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取音乐列表
     */
    public void musicAll(String ip) {
        // Sends a header-only request; the reply reaches onReceiveCommand as
        // "get_client_music_all" and is parsed by analysisData.
        communicationUtil.sendOnlyHeaderCommand(ip, "get_client_music_all", EagvisEnum.ExecutorType.ACTIVITY, "com.lannoro.vis.MusicPlayer", receiveCallback);
    }

    /**
     * 请求音乐播放
     */
    public void oneFile(String ip, String url, Integer index) {
        // The body is {"url": url, "index": index}; a put failure is only logged, and the command
        // is still sent with whatever fields were added.
        JSONObject object = new JSONObject();
        try {
            object.put("url", url);
            object.put("index", index);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        communicationUtil.sendJsonCommand(ip, "get_client_music_one_file", EagvisEnum.ExecutorType.ACTIVITY, "com.lannoro.vis.MusicPlayer", object.toString(), receiveCallback);
    }


    /**
     * 拖动改变音乐
     */
    public void sentPercent(String ip, String url, Integer index, String percent) {
        // Same as oneFile with a "percent" string added, sent as "get_client_music_percent".
        JSONObject object = new JSONObject();
        try {
            object.put("url", url);
            object.put("index", index);
            object.put("percent", percent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        communicationUtil.sendJsonCommand(ip, "get_client_music_percent", EagvisEnum.ExecutorType.ACTIVITY, "com.lannoro.vis.MusicPlayer", object.toString(), receiveCallback);
    }

    /**
     * 发送模式改变通知
     */
    public void changeSwitch(String ip) {
        // Header-only command with no body; the same call is used for a single device and for each
        // device in changeSwitchMobile.
        communicationUtil.sendOnlyHeaderCommand(ip, "change_switch_mobile", EagvisEnum.ExecutorType.ACTIVITY, "com.lannoro.vis.MusicPlayer", receiveCallback);
    }

    /**
     * 向其他设备发送模式改变通知
     */
    public void changeSwitchMobile(String ip) {
        // Devices are matched by exact IP string, so only the device whose address equals ip is
        // skipped.
        ArrayList<User> users = communicationUtil.getUsers();
        for (User user : users) {
            if (!user.getIPadress().equals(ip)) {
                changeSwitch(user.getIPadress());
            }
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can only start this service through intents, not bind to
        // it.
        return null;
    }

}
