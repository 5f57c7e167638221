/*
 * Runs as a sticky Android service that links remote phone devices, reached through
 * CommunicationUtil, with the music screens, which it drives only by posting Messages to the
 * static handlers of MusicActivity and MusicPlayerActivity and by setting their static fields.
 * onStartCommand turns intent extras into outgoing commands: catalog request, single file,
 * progress percent or switch. The receiveCallback object handles what comes back: catalog JSON is
 * parsed into MusicActivity.musicsMap and persisted, and a play command resets player state,
 * prepares an AudioPlayer on a fresh temporary file and starts it. onReceiveStream then appends
 * incoming chunks to that same file. MyReceiver reacts to "monitor" broadcasts that report devices
 * going online or offline. The fields title, fullFileName and streamCount are shared between the
 * play command and the stream handler, so stream chunks are matched and written using values the
 * last play command set.
 */
package com.lannoro.vis.applications.eagvisplayer.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.lannoro.vis.applications.eagvisplayer.ui.MusicActivity;
import com.lannoro.vis.applications.eagvisplayer.ui.MusicPlayerActivity;
import com.lannoro.vis.applications.eagvisplayer.utils.SpUtil;
import com.lannoro.vis.applications.eagvisplayer.utils.audio.AudioParam;
import com.lannoro.vis.applications.eagvisplayer.utils.audio.AudioPlayer;
import com.lannoro.vis.applications.resources.model.MusicIo;
import com.lannoro.vis.applications.resources.model.User;
import com.lannoro.vis.applications.resources.ui.CommunicationUtil;
import com.lannoro.vis.applications.resources.utils.FileManage;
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
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用服务
 * 1.音乐播放
 * 2.数据的接发
 */
public class MusicDataService extends Service {
    /**
     * Also handed to MusicActivity.mAudioPlayer on each play command; the previous instance is
     * released before a new one is created, so the service holds one player at a time.
     */
    public static AudioPlayer mAudioPlayer;
    /**
     * Counts data chunks appended for the current song; a new play command and the end or
     * unexpected markers in onReceiveStream reset it to zero.
     */
    private int streamCount = 0;//下载流数
    /**
     * Target file of the current song, LANNORO_PATH plus "/" plus a random UUID, built by the play
     * command and appended to by writeFile.
     */
    private String fullFileName = "";
    /**
     * Title of the song now playing; stream chunks whose file name, after stripping directories,
     * differs from it are not written.
     */
    private String title = "";
    /**
     * Declared byte length from the play command; it is only stored here.
     */
    private long fullFileLengh = 0;
    /**
     * Cache directory on external storage; the play command deletes it before each song, so files
     * in it last only for the current song.
     */
    public static final String LANNORO_PATH = Environment.getExternalStorageDirectory() + "/EAGVIS/Temp";
    private MyReceiver receiverBroad;
    /**
     * Sends every outgoing command and supplies the connected user list; the "startup" start
     * command registers receiveCallback with it.
     */
    public CommunicationUtil communicationUtil = new CommunicationUtil();

    /**
     * LANNORO 创建创建通信对象
     */
    private ICommunicationGages receiveCallback = new ICommunicationGages() {
        /**
         * 发送命令后返回的结果
         */
        @Override
        public void requestProgress(EagvisEnum.RequestProgress flag, String proInfo) {
            EagLog.e("Eagvis", "发送命令后，返回的结果: " + "flag = " + flag + " proInfo = " + proInfo);
        }

        /**
         * 当车机端接收到手机端的命令时，回调
         *
         * @param ip
         * @param MsgEntity
         */
        @Override
        public void onReceiveCommand(String ip, MessageHeaderEntity MsgEntity) {
            // Any exception in the branches below, such as a failed number parse of the body, is
            // caught at the end and only printed, so a malformed command is dropped.
            try {
                EagLog.e("Eagvis", "车机端接收手机端的命令: " + MsgEntity.getCommandText());
                //命令字 非法 返回
                if (TextUtils.isEmpty(MsgEntity.getCommandText())) {
                    return;
                }
                String body = MsgEntity.getMessageBody();
                String messageText = MsgEntity.getCommandText();
                EagLog.i("到底传了什么命令了", "收到 " + messageText);
                // Unknown command texts match no case and have no effect.
                switch (messageText) {
                    case "get_client_music_all"://获取手机端音乐列表
                        // The body is the catalog JSON of the phone at ip.
                        analysisData(ip, body);
                        break;
                    case "sent_json_music_switchmode"://播放模式切换
                        // The body must be a plain integer; otherwise parseInt throws and the
                        // outer catch drops the command before the player is notified.
                        MusicActivity.iscycle = Integer.parseInt(body);
                        try {
                            Message message = new Message();
                            message.what = 200;
                            // The Messenger wraps a handler in this process, so send only queues
                            // the message on that handler.
                            Messenger messenger = new Messenger(MusicPlayerActivity.myHandler);
                            messenger.send(message);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                        break;
                    case "sent_json_music_stop"://播放暂停
                        // Pause and resume post the same code 400 to the player screen and differ
                        // only in MusicActivity.isPlay, which is set first.
                        MusicActivity.isPlay = false;
                        try {
                            Message message400 = new Message();
                            message400.what = 400;
                            Messenger messenger400 = new Messenger(MusicPlayerActivity.myHandler);
                            messenger400.send(message400);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                        break;
                    case "sent_json_music_plays"://播放继续
                        MusicActivity.isPlay = true;
                        try {
                            Message message = new Message();
                            message.what = 400;
                            Messenger messenger = new Messenger(MusicPlayerActivity.myHandler);
                            messenger.send(message);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }

                        break;
                    case "sent_json_music_playsong"://某首歌开始播放
                        try {
                            // Same directory as LANNORO_PATH; removing it clears the previous
                            // song's temporary file, and a failure here does not stop playback
                            // setup.
                            String path = Environment.getExternalStorageDirectory().toString() + "/EAGVIS/Temp";
                            FileManage.deleteDir(new File(path));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            // Shared playback state is zeroed before the new song, and isMusicList
                            // is set to 1 so a later catalog reply does not post code 200.
                            MusicActivity.isPlay = true;
                            AudioPlayer.mThreadExitFlag = true;
                            MusicActivity.positionExt = 0;
                            MusicActivity.playbackHeadPositionExt = 0;
                            MusicActivity.duration=0;
                            MusicActivity.isMusicList=1;
                            // The directory is recreated after the wipe above, and a random UUID
                            // name gives each song its own path.
                            fullFileName = LANNORO_PATH + "/";
                            if (mAudioPlayer != null) {
                                // Releasing first keeps the old player from running alongside the
                                // new one.
                                mAudioPlayer.release();//新建播放之前先释放这个对象
                            }
                            if (MusicActivity.mediaPlayer != null) {
                                MusicActivity.mediaPlayer.release();
                                MusicActivity.mediaPlayer = null;
                            }
                            File fileAudio = new File(fullFileName);
                            if (!fileAudio.exists()) {
                                fileAudio.mkdirs();
                            }
                            fullFileName = fullFileName + UUID.randomUUID();
                            MusicActivity.curPlayIp = ip;
                            MusicActivity.selectIp = ip;
                            MediaFileEntity mMediaFileEntity = new MediaFileEntity();
                            // index, samplerate, length and duration from the body must be numeric
                            // strings; a parse failure lands in the outer catch after the old
                            // players were already released.
                            mMediaFileEntity.setDeclaredFields(new JSONObject(body));
                            MusicIo musicIo = new MusicIo();
                            musicIo.setId(Integer.parseInt(mMediaFileEntity.getIndex()));
                            musicIo.setTime(mMediaFileEntity.getDuration());
                            musicIo.setArtist(mMediaFileEntity.getArtist());
                            musicIo.setTitle(mMediaFileEntity.getTitle());
                            MusicActivity.playPosition = musicIo.getId();
                            mAudioPlayer = new AudioPlayer();
                            int mFrequency = Integer.parseInt(mMediaFileEntity.getSamplerate());
                            // Channel defaults to 3; titles ending .m4a, .M4A, .amr or .AMR use 2,
                            // while .aac or .AAC keep 3 but force frequency 44100. Example:
                            // "song.AAC" with samplerate "48000" gives frequency 44100, channel 3;
                            // a mixed case such as ".Amr" keeps the defaults.
                            int mChannel = 3;
                            if (mMediaFileEntity.getTitle().endsWith(".m4a") || mMediaFileEntity.getTitle().endsWith(".M4A")
                                    || mMediaFileEntity.getTitle().endsWith(".amr")
                                    || mMediaFileEntity.getTitle().endsWith(".AMR")) {
                                mChannel = 2;
                            } else if (mMediaFileEntity.getTitle().endsWith(".aac") || mMediaFileEntity.getTitle().endsWith(".AAC")) {
                                mFrequency = 44100;
                            }
                            AudioParam audioParam = getAudioParam(mFrequency, mChannel);
                            mAudioPlayer.setAudioParam(audioParam);
                            // The player is prepared with the parameters here but started later,
                            // only once its file exists.
                            mAudioPlayer.prepare();
                            MusicActivity.mAudioPlayer = mAudioPlayer;
                            MusicActivity.position = Integer.parseInt(mMediaFileEntity.getIndex());
                            title = mMediaFileEntity.getTitle();
                            fullFileLengh = Long.parseLong(mMediaFileEntity.getLength());
                            MusicActivity.duration= Integer.parseInt(mMediaFileEntity.getDuration());
                            // A null or empty command parameter means play from the start (code
                            // 400 via fragmentChange); otherwise it is an offset in seconds scaled
                            // by 1000, so "30" gives 30000, and code 700 is posted with musicIo
                            // stored first.
                            if (MsgEntity.getCommandParameter() == null || "".equals(MsgEntity.getCommandParameter())) {
                                MusicActivity.playbackHeadPositionExt = 0;
                                fragmentChange(false, musicIo);
                            } else {
                                MusicActivity.playbackHeadPositionExt = Integer.parseInt(MsgEntity.getCommandParameter()) * 1000;
                                MusicActivity.musicIo = musicIo;
                                Message message700 = new Message();
                                message700.what = 700;
                                try {
                                    Messenger messenger700 = new Messenger(MusicActivity.myHandler);
                                    messenger700.send(message700);
                                } catch (RemoteException e) {
                                    // 在Service中开启无需做任何处理
                                    e.printStackTrace();
                                }
                            }
                            // The new song's chunks are counted from zero.
                            streamCount = 0;
                            File file = new File(fullFileName);
                            //是否创建文件成功
                            if (!file.exists()) {
                                if (file.createNewFile()) {
                                    mAudioPlayer.setPath(fullFileName);
                                    mAudioPlayer.play();

                                }
                            }
                            // Code 500 carries the title under "musicName" for the main screen.
                            Message message500 = new Message();
                            message500.what = 500;
                            try {
                                Messenger messenger500 = new Messenger(MusicActivity.myHandler);
                                Bundle bundle500 = new Bundle();
                                bundle500.putString("musicName", title);
                                message500.setData(bundle500);
                                messenger500.send(message500);
                            } catch (RemoteException e) {
                                // 在Service中开启无需做任何处理
                                e.printStackTrace();
                            }
                            //切换所有手机设备状态
                            changeSwitchMobile(ip);
                        } catch (JSONException e) {
                            // A bad body JSON stops the remaining steps, but the player release
                            // and state reset above have already happened.
                            e.printStackTrace();
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 当接收到服务端发送的数据流时触发，处理流只需关注FileName ，CommandParameter属性
         *
         * @param ip
         * @param MsgEntity 消息体，内容为传输的初始化设置
         * @param count     流状态标记
         * @param filePath  流数据
         */
        @Override
        public void onReceiveStream(String ip, MessageHeaderEntity MsgEntity, int count, byte[] filePath) {

            //返回的文件名
            EagLog.e("Eagvis", "车机端接收手机端的流命令: " + MsgEntity.getCommandText());
            // Everything up to the last "/" is stripped, so "/sdcard/Music/a.mp3" becomes "a.mp3"
            // before comparing with title.
            String fileName = MsgEntity.getFileName();
            if (fileName != null && !"".equals(fileName)) {
                fileName = fileName.replaceAll("^.+/", "");
            }
            // Chunks for any other file are not written; an end marker -1 for such a file only
            // sets streamCount to zero when it is already zero or negative, keeping a positive
            // count.
            if (fileName == null || !fileName.equals(title)) {
                if (count == -1 && streamCount <= 0) {
                    streamCount = 0;
                }
                return;
            }
            if (fileName.equals(title)) {
                // Without a parameter (play from start) the markers are 1 for a data chunk and -1
                // for the last chunk, which is written whenever streamCount is not negative; any
                // other marker resets the count without writing.
                if ("".equals(MsgEntity.getCommandParameter()) || MsgEntity.getCommandParameter() == null) {
                    if (count == 1) {
                        writeFile(filePath, fullFileName);//将文件内容写入到创建的文件中
                        streamCount++;
                    } else if (count == -1 && streamCount >= 0) {
                        writeFile(filePath, fullFileName);//将文件内容写入到创建的文件中
                        streamCount = 0;
                    } else {
                        streamCount = 0;
                    }
                } else {
                    // With a parameter (seek) the markers are 2 and -2; -2 writes only after at
                    // least one counted chunk.
                    EagLog.e("debug2","滚动条发生变化");
                    if (count == -2) {
                        if (streamCount > 0) {
                            writeFile(filePath, fullFileName);//将文件内容写入到创建的文件中
                        } else {
                            streamCount = 0;
                        }
                    }
                    // This check runs after the -2 branch too, and since -2 is not 2 the count
                    // drops to zero; for example 2, 2, -2 writes three chunks and ends at zero.
                    if (count == 2) {
                        writeFile(filePath, fullFileName);//将文件内容写入到创建的文件中
                        streamCount++;
                    } else {
                        streamCount = 0;
                    }
                }
            }
        }

        /**
         * 当EAGVIS 通信框架建立连接成功后回调
         */
        @Override
        public void onServiceConnected() {
            EagLog.e("Eagvis", "EAGVIS通信连接成功");
            // isOnLine is cleared, and the catalog is requested only from connected users whose IP
            // has no entry in musicsMap yet.
            ArrayList<User> users = communicationUtil.getUsers();
            MusicActivity.isOnLine = false;
            if (!users.isEmpty()) {
                for (User user : users) {
                    if (MusicActivity.musicsMap.get(user.getIPadress()) == null) {
                        musicAll(user.getIPadress());
                    }
                }
            }
        }

        /**
         * 当与EAGVIS通信框架断开连接后回调
         */
        @Override
        public void onServiceDisconnected() {
            EagLog.e("Eagvis", "EAGVIS通信失败");
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        //广播接收者 监听设备上线、下线
        IntentFilter intentFilter = new IntentFilter();
        // The receiver only listens for the "monitor" action.
        receiverBroad = new MyReceiver();
        intentFilter.addAction("monitor");
        // Not exported, so only broadcasts sent from this app reach the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiverBroad, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiverBroad, intentFilter);
        }
    }

    /**
     * 切换手机端状态
     */
    public void changeSwitchMobile(String curIp) {

        // No command is sent when curIp is the only user or the list is empty.
        ArrayList<User> users = communicationUtil.getUsers();
        for (User user : users) {
            if (!user.getIPadress().equals(curIp)) {
                changeSwitch(user.getIPadress());
            }
        }


    }


    @Override
    @SuppressLint({"ResourceType", "NewApi"})
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The "byValue" extra selects the action; a null intent, which START_STICKY can deliver on
        // restart, or a missing extra does nothing.
        try {
            String byValue = null;
            if (intent != null) {
                byValue = intent.getStringExtra("byValue");
            }
            if (null != byValue) {

                if ("startup".equals(byValue)) {//列表进入APP
                    // receiveCallback is registered under this action name; replies to later
                    // commands arrive through it.
                    communicationUtil.initCommunicationGates("com.lannoro.vis.MusicPlayer", "android.intent.category.DEFAULT", receiveCallback);
                    // Only when isOnLine was set: the flag is cleared, then code 300 is posted
                    // with the current users, or an empty list, and online true.
                    if (MusicActivity.isOnLine){
                        ArrayList<User> users = communicationUtil.getUsers();
                        MusicActivity.isOnLine = false;
                        if (!users.isEmpty()) {
                            EagLog.e("到底传了什么命令了,MusicDataService.byValueHandler11", "byValueHandler300");
                            byValueHandler(users, true);
                        } else {
                            EagLog.e("到底传了什么命令了,MusicDataService.byValueHandler22", "byValueHandler300");
                            byValueHandler(new ArrayList<User>(), true);
                        }
                    }
                } else if ("musicAll".equals(byValue)) {//获取手机歌曲信息
                    String ip = intent.getStringExtra("ip");
                    // Each branch requires a non-empty "ip" extra and otherwise sends nothing.
                    if (!"".equals(ip) && ip != null) {
                        musicAll(ip);
                    }
                } else if ("oneFile".equals(byValue)) {//获取手机的某一个歌曲
                    String ip = intent.getStringExtra("ip");
                    if (!"".equals(ip) && ip != null) {
                        String url = intent.getStringExtra("url");
                        String index = intent.getStringExtra("index");
                        // The "index" extra must be an integer string; null or non-numeric text
                        // throws, is caught below, and no command is sent.
                        oneFile(ip, url, Integer.parseInt(index));
                    }
                } else if ("sentPercent".equals(byValue)) {//获取歌曲的百分比
                    String ip = intent.getStringExtra("ip");
                    if (!"".equals(ip) && ip != null) {
                        String url = intent.getStringExtra("url");
                        String index = intent.getStringExtra("index");
                        String percent = intent.getStringExtra("percent");
                        // The percent is forwarded as text without checking its range.
                        sentPercent(ip, url, Integer.parseInt(index), percent);
                    }
                } else if ("changeSwitch".equals(byValue)) {//切换车机端的状态
                    String ip = intent.getStringExtra("ip");
                    if (!"".equals(ip) && ip != null) {
                        changeSwitch(ip);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // START_STICKY lets the system recreate the service after it is killed, with the null
        // intent handled above.
        return START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; clients reach the service only through start intents.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * @param users 用户信息
     * @param flag  在线状态
     */
    public void byValueHandler(ArrayList<User> users, boolean flag) {
        EagLog.e("到底传了什么命令了,MusicDataService.byValueHandler", "byValueHandler300");
        // Code 300 carries the user list under "users" and the online flag under "isOnline".
        Message message300 = new Message();
        message300.what = 300;
        try {
            Messenger messenger = new Messenger(MusicActivity.myHandler);
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("users", users);
            bundle.putBoolean("isOnline", flag);
            message300.setData(bundle);
            messenger.send(message300);
        } catch (RemoteException e) {
            // 在Service中开启无需做任何处理
            e.printStackTrace();
        }
    }

    /**
     * 离线刷新设备列表
     *
     * @param users 用户信息
     * @param flag  在线状态
     */
    public void OfflineHandler(ArrayList<User> users, boolean flag) {

        // Same bundle layout as byValueHandler but posted with code 886 for the offline refresh.
        Message message = new Message();
        message.what = 886;
        try {
            Messenger messenger = new Messenger(MusicActivity.myHandler);
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("users", users);
            bundle.putBoolean("isOnline", flag);
            message.setData(bundle);
            messenger.send(message);
        } catch (RemoteException e) {
            // 在Service中开启无需做任何处理
            e.printStackTrace();
        }


    }

    /**
     * 主界面切换列表刷新
     *
     * @param fragmentFlag
     */
    public void fragmentChange(boolean fragmentFlag, MusicIo musicIo) {

        // Same code 400 as the pause and resume commands, but this one carries fragmentFlag and
        // musicIo in its bundle.
        Message message400 = new Message();
        message400.what = 400;
        try {
            Messenger messenger = new Messenger(MusicActivity.myHandler);
            Bundle bundle = new Bundle();
            bundle.putBoolean("fragmentFlag", fragmentFlag);
            bundle.putParcelable("musicIo", musicIo);
            message400.setData(bundle);
            messenger.send(message400);
        } catch (RemoteException e) {
            // 在Service中开启无需做任何处理
            e.printStackTrace();
        }


    }

    /**
     * 根据缓存路径创建存放文件夹
     *
     * @param cachePath ，String类型
     */
    public String createFileDir(String cachePath) {
        if (TextUtils.isEmpty(cachePath))
            return "";
        // The path is split on dots and the fourth segment is the folder name: "a.b.c.d.e" gives
        // "d" and creates LANNORO_PATH/d; fewer than four segments, or an empty fourth one,
        // returns "".
        String[] files = cachePath.split("\\.");
        if (files.length > 3) {
            String dir = files[3];//文件的文件夹
            if (TextUtils.isEmpty(dir)) {
                return "";
            } else {
                File fileAudio = new File(LANNORO_PATH + "/" + dir);
                //删除已存在的目录
                if (fileAudio.exists()) {
                    fileAudio.delete();
                }
                // mkdirs also creates LANNORO_PATH itself when it is missing.
                fileAudio.mkdirs();//创建目录及子目录
                return fileAudio.getAbsolutePath();
            }

        } else {
            return "";
        }
    }

    /**
     * 设置音乐文件的参数
     *
     * @param mFrequency 频率
     * @param mChannel   通道
     */
    private AudioParam getAudioParam(int mFrequency, int mChannel) {
        AudioParam audioParam = new AudioParam();
        audioParam.mFrequency = mFrequency;
        audioParam.mChannel = mChannel;
        // Sample bits are fixed at 2 whatever the song.
        audioParam.mSampBit = 2;
        return audioParam;
    }

    /**
     * 解析网络获取的json 数据，转存到集合中
     *
     * @param curIp
     * @param json
     */
    private void analysisData(String curIp, String json) {
        ArrayList<MusicIo> musicIos = new ArrayList<>();
        try {
            // The JSON must hold a "json" array whose elements each have every key read below; one
            // missing or mistyped key abandons the whole parse and leaves musicsMap unchanged for
            // this IP.
            JSONArray mJSONArray = new JSONObject(json).getJSONArray("json");
            for (int i = 0; i < mJSONArray.length(); i++) {
                // Each element is re-parsed from its string form into its own JSONObject.
                JSONObject jsonObject = new JSONObject(mJSONArray.get(i).toString());
                MusicIo io = new MusicIo();
                io.setId(jsonObject.getInt("id"));
                io.setAlbum(jsonObject.getString("album"));
                io.setAlbumId(jsonObject.getInt("albumId"));
                io.setArtist(jsonObject.getString("artist"));
                io.setTitle(jsonObject.getString("title"));
                io.setUrl(jsonObject.getString("url"));
                io.setSize(jsonObject.getString("size"));
                io.setTime(jsonObject.getString("time"));
                io.setEgvisUrl("");
                io.setIP(jsonObject.getString("IP"));
                musicIos.add(io);
            }
            // The new list replaces any earlier one for this IP, and the whole map is then
            // persisted.
            MusicActivity.musicsMap.put(curIp, musicIos);
            SpUtil.putMap(EagvisApplication.getInstance(), "musicsMap", MusicActivity.musicsMap);
            // menuRow comes from a reverse lookup of curIp in ipsMap; it stays 0 when no key
            // matches, and when several keys match, the last one iterated wins.
            Integer menuRow = 0;
            Set<Integer> set = MusicActivity.ipsMap.keySet();
            for (Integer key : set) {
                if (MusicActivity.ipsMap.get(key).equals(curIp)) {
                    menuRow = key;
                }
            }
            // Only when isMusicList is 0 (reset by each monitor broadcast, set to 1 by the play
            // command) is the list screen told with code 200 and arg1 menuRow.
            if (MusicActivity.isMusicList==0) {
                Message message = new Message();
                message.what = 200;
                try {
                    message.arg1 = menuRow;
                    Messenger messenger = new Messenger(MusicActivity.myHandler);
                    messenger.send(message);
                } catch (RemoteException e) {
                    // 在Service中开启无需做任何处理
                    e.printStackTrace();
                }
            }

        } catch (JSONException e1) {
            e1.printStackTrace();
        }

    }

    /**
     * 写文件到缓存文件夹
     *
     * @param data         写入的数据
     * @param fullFileName 写入文件的位置
     */
    private void writeFile(byte[] data, String fullFileName) {
        System.currentTimeMillis();
        FileOutputStream outStream = null;
        try {
            // Append mode adds each chunk after the previous ones in arrival order and creates the
            // file if it is missing; an I/O error is printed and that chunk is lost.
            outStream = new FileOutputStream(fullFileName, true);
            outStream.write(data);
            outStream.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (outStream != null) {
                try {
                    // The stream is closed in finally, so it is released even when the write
                    // fails.
                    outStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //自定义广播接收器
    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The "flag" extra must be "online" or "offline"; a missing flag throws and is caught
            // below.
            try {
                EagLog.e("到底传了什么命令了，发了啥广播", intent.getStringExtra("flag"));
                // Every broadcast resets isMusicList to 0, so the catalog reply that follows
                // refreshes the list screen.
                MusicActivity.isMusicList=0;
                if (intent.getStringExtra("flag").equals("online")) {
                    MusicActivity.isOnLine = false;
                    ArrayList<User> users = communicationUtil.getUsers();
                    // The new device becomes the selected one only while MusicActivity.index is 0.
                    if (MusicActivity.index == 0) {
                        MusicActivity.selectIp = intent.getStringExtra("ip");
                    }
                    EagLog.e("Eagvis2018", MusicActivity.selectIp + " 已经上线----");
                    EagLog.e("到底传了什么命令了,MusicDataService.byValueHandler33", "byValueHandler300");
                    byValueHandler(users, true);//在线操作
                    // The reply to this catalog request comes back through onReceiveCommand as
                    // get_client_music_all.
                    communicationUtil.sendOnlyHeaderCommand(intent.getStringExtra("ip"), "get_client_music_all", EagvisEnum.ExecutorType.ACTIVITY, "com.lannoro.vis.MusicPlayer", receiveCallback);

                } else if (intent.getStringExtra("flag").equals("offline")) {
                    String ip = intent.getStringExtra("ip");

                    EagLog.e("Eagvis2018", ip + " 已经下线----");
                    // When the departing device was selected, selection falls back to the loopback
                    // address.
                    if (MusicActivity.selectIp.equals(ip)) {
                        MusicActivity.selectIp = "127.0.0.1";
                    }
                    ArrayList<User> users = communicationUtil.getUsers();
                    OfflineHandler(users, false);//离线刷新设备列表
                    // The device's catalog is dropped and the map is persisted again, so a restart
                    // does not show it.
                    MusicActivity.musicsMap.remove(ip);
                    SpUtil.putMap(EagvisApplication.getInstance(), "musicsMap", MusicActivity.musicsMap);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 获取一个IP节点的歌曲
     *
     * @param ip 手机端IP 地址
     */
    public void musicAll(String ip) {
        // Sends a header-only request; the reply is parsed by analysisData.
        communicationUtil.sendOnlyHeaderCommand(ip, "get_client_music_all", EagvisEnum.ExecutorType.ACTIVITY, "com.lannoro.vis.MusicPlayer", receiveCallback);
    }

    /**
     * @param ip    手机端IP 地址
     * @param url   手机端url地址
     * @param index 选中某一首歌播放
     */
    public void oneFile(String ip, String url, Integer index) {
        // The body is {"url": url, "index": index}; a JSONException still sends whatever keys were
        // put.
        JSONObject jb = new JSONObject();
        try {
            jb.put("url", url);
            jb.put("index", index);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        communicationUtil.sendJsonCommand(ip, "get_client_music_one_file", EagvisEnum.ExecutorType.ACTIVITY, "com.lannoro.vis.MusicPlayer", jb.toString(), receiveCallback);
    }

    /**
     * 上送歌曲进度信息
     *
     * @param ip      手机端IP 地址
     * @param url     手机端url地址
     * @param index   歌曲
     * @param percent 百分比
     */
    public void sentPercent(String ip, String url, Integer index, String percent) {
        // Same as oneFile plus a "percent" key, sent under a separate command text.
        JSONObject jbj = new JSONObject();
        try {
            jbj.put("url", url);
            jbj.put("index", index);
            jbj.put("percent", percent);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        communicationUtil.sendJsonCommand(ip, "get_client_music_percent", EagvisEnum.ExecutorType.ACTIVITY, "com.lannoro.vis.MusicPlayer", jbj.toString(), receiveCallback);
    }

    /**
     * 切换车机端状态
     * @param ip
     */
    public void changeSwitch(String ip) {
        // A header-only command with no body; changeSwitchMobile calls it for every device other
        // than the one now playing.
        communicationUtil.sendOnlyHeaderCommand(ip, "change_switch_mobile", EagvisEnum.ExecutorType.ACTIVITY, "com.lannoro.vis.MusicPlayer", receiveCallback);
    }
}
