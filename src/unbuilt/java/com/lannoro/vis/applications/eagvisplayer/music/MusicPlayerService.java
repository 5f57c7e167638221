/*
 * Plays one audio track at a time in an Android service, controlled by start intents, a bound
 * binder and a static handler. onStartCommand switches on the "MSG" extra: "0" saves a track name
 * and index, pauses and posts the notification; "1" pauses; "2" resumes; "3" loads a url and plays
 * it from an offset through player(). The MediaPlayer and ServiceHandler live in static fields, so
 * other classes can reach them directly. player() starts a thread that copies the playback
 * position into currentPosition once a second until the track length is reached. onDestroy stops
 * and releases the player under the same class lock that the polling thread uses.
 */
package com.lannoro.vis.applications.eagvisplayer.music;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.lannoro.vis.applications.eagvisplayer.R;
import com.lannoro.vis.applications.eagvisplayer.socket.SpUtil;
import com.lannoro.vis.mediaplayer.MediaPlaerUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements Runnable so that run() can serve as the body of the polling thread that player()
 * starts.
 */
public class MusicPlayerService extends Service implements Runnable {

    /*音乐的路径*/
    private String url = null;
    /**
     * Command code from the most recent start intent; it picks the branch in onStartCommand.
     */
    private String MSG = null;
    private musicBinder musicbinder = null;
    /**
     * Last known playback position in ms; player() resets it to 0 for each new track.
     */
    private int currentPosition = 0;
    private Thread pollThread = null;
    /**
     * Static, so the list index outlives the service instance; it is set by commands "0" and "3"
     * and by handler message 2.
     */
    private static int curposition;//存服务传来的点在列表的第几条
    /**
     * Start offset in ms, passed to seekTo once the new track is playing.
     */
    int propre = 0;
    /**
     * Static and shared; onCreate creates it only when it is null, so a player left over from an
     * earlier instance is reused until onDestroy releases it.
     */
    public static MediaPlayer mediaPlayer = null;
    /**
     * Replaced in each onCreate; the no-argument Handler constructor binds it to the creating
     * thread's Looper, which is the main thread here.
     */
    public static ServiceHandler serviceHandler = null;//服务的handler
    private static final String TAG = "MusicPlayerService";//打印标识

    private static final int NOTIFICATION_ID = 1;
    /**
     * Track name used as the notification text.
     */
    String name = "";

    public MusicPlayerService() {
        Log.i(TAG, "MusicPlayerService......1");
        musicbinder = new musicBinder();
    }

    public class musicBinder extends Binder {
        public MusicPlayerService getPlayInfo() {
            return MusicPlayerService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.i(TAG, "onBind......");
        return musicbinder;
    }

    /**
     * 得到当前音乐进度信息
     */
    public int getCurrentPosition() {
        if (mediaPlayer != null) {
            int time = mediaPlayer.getDuration();
            if (currentPosition < time) {
                currentPosition = mediaPlayer.getCurrentPosition();
            }
        }
        return currentPosition;
    }

    /**
     * 得到歌曲的总时长
     */
    public int getDuration() {
        return mediaPlayer.getDuration();
    }

    /**
     * 得到mediaplayer
     */
    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public int getCurposition() {
        return curposition;//拿到存的点
    }

    @Override
    public void onCreate() {
        Log.i(TAG, "onCreate......2");
        super.onCreate();
        serviceHandler = new ServiceHandler();
        // Keeps an existing static player instead of replacing it.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }

    }

    /**
     * 服务开始
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "onStartCommand......3");
        if (intent != null) {
            MSG = intent.getStringExtra("MSG");
            // Command "0" does not load a source; it only records the name and index, pauses and
            // shows the notification.
            if (MSG.equals("0")) {
                String musicName = intent.getStringExtra("musicName");
                curposition = intent.getIntExtra("curposition", 0);

                name = musicName;
                SpUtil.putString(getApplicationContext(), "MusiceName", musicName);

                mediaPlayer.pause();
                notification();
            } else if (MSG.equals("1")) {
                mediaPlayer.pause();
            } else if (MSG.equals("2")) {
                mediaPlayer.start();
                MediaPlaerUtil.getInstance().isPlayMusic(false);
            } else if (MSG.equals("3")) {
                propre = intent.getIntExtra("propre", 0);
                url = intent.getStringExtra("url");
                curposition = intent.getIntExtra("curposition", 0);

                Log.i(TAG, url + "......." + Thread.currentThread().getName());
                // The greedy pattern strips everything up to the last slash, e.g.
                // "/sdcard/Music/a.mp3" becomes "a.mp3".
                SpUtil.putString(getApplicationContext(), "MusiceName", url.replaceAll("^.+/", ""));

                mediaPlayer.pause();//第一个音乐暂停
                MediaPlaerUtil.getInstance().isPlayMusic(false);
                // An empty url leaves the previous name in place.
                if (url != null && !"".equals(url)) {
                    name = url.replaceAll("^.+/", "");
                }
                player();//播放

            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 从指定进度播放音乐并进入前台
     */
    private void player() {

        Log.i(TAG, "player......");


        // reset() has to come before setDataSource(), because a player that already holds a source
        // does not accept another. prepare() is synchronous, so start() and then seekTo(propre)
        // run on a loaded track. Each call starts a new polling thread.
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            mediaPlayer.setLooping(false);
            mediaPlayer.prepare();

            mediaPlayer.start();
            mediaPlayer.seekTo(propre);
            // Zeroing lets the poll loop condition hold again for the new track.
            currentPosition = 0;
            pollThread = new Thread(this);
            pollThread.start();
        } catch (Exception e) {
            Log.e(TAG, "player: e" + e);
            e.printStackTrace();
        }
        // Runs even when loading failed, so the service still goes to the foreground with the
        // current name.
        notification();
    }

    /**
     * Builds a notification with the app name and the track name. Before Jelly Bean it uses
     * getNotification(); otherwise it adds a tap intent that opens MusicActivity. Calling
     * startForeground again with the same id replaces the notification already shown.
     */
    public void notification() {
        android.app.Notification notification = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            notification = new Notification.Builder(this)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(name)
                    .setSmallIcon(R.drawable.ic_1_eagvisentertainment)
                    .getNotification();
        } else {
            Notification.Builder builder = new Notification.Builder(this);
            Intent nfIntent = new Intent(this, MusicActivity.class);
            PendingIntent contentIntent = PendingIntent.getActivity(this, 0, nfIntent, 0);
            builder.setContentIntent(contentIntent);
            builder.setSmallIcon(R.drawable.ic_1_eagvisentertainment);
            //构件信息栏
            builder.setContentTitle(getString(R.string.app_name));
            builder.setContentText(name);
            notification = builder.build();

        }


        startForeground(NOTIFICATION_ID, notification);

    }


    /**
     * 后台线程，每秒刷新当前播放进度
     */
    @Override
    public void run() {
        // The duration is read once at the start. The loop ends when the polled position reaches
        // it, or when onDestroy has nulled the player; because onDestroy nulls it before
        // interrupting, the interrupt that is caught is followed by a failed loop check.
        int sumDuration = mediaPlayer.getDuration();
        while (mediaPlayer != null && currentPosition < sumDuration) {
            try {
                Thread.sleep(1000);
                // Same lock as onDestroy, so the player cannot be released between the null check
                // and getCurrentPosition().
                synchronized (MusicPlayerService.class) {
                    if (mediaPlayer != null) {
                        currentPosition = mediaPlayer.getCurrentPosition();
                    }
                }

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public boolean onUnbind(Intent intent) {
        Log.i(TAG, "onUnbind......");
        return super.onUnbind(intent);
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
        Log.i(TAG, "onRebind......");
    }

    /**
     * 服务销毁
     */
    @Override
    public void onDestroy() {
        Log.i(TAG, "onDestroy......");
        super.onDestroy();
        // The lock keeps stop, release and nulling atomic with respect to the poller's read.
        synchronized (MusicPlayerService.class) {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
        if (pollThread != null) {
            pollThread.interrupt();
        }
        stopForeground(true);
    }


    /**
     * Formats milliseconds as mm:ss and wraps minutes modulo 60, so hours are dropped: 3725000 ms
     * gives 3725 s, which is 62 min and 5 s, shown as "02:05".
     */
    public String toTime(int time) {
        int totalSeconds = time / 1000;   // 计算出一共多少秒
        int minute = (totalSeconds / 60); // 计算出多少分钟
        int hour = (minute / 60);
        int second = totalSeconds % 60;   // 得到秒数
        minute = minute % 60;             // 得到分钟数
        return String.format("%02d:%02d", minute, second);//02d表示 不足两位 前面补零
    }

    public class ServiceHandler extends Handler {
        ServiceHandler() {

        }

        /**
         * 服务中Handler判断执行过程
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Codes: 0 pauses, 1 resumes, 2 stores track info, 3 only logs, 4 seeks to arg1 ms.
            switch (msg.what) {
                case 0:
                    //暂停

                    Log.i("newClient", "handleMessage:      Handler通讯---------暂停播放");
                    mediaPlayer.pause();

                    break;
                case 1://继续
                    Log.i("newClient", "handleMessage:      Handler通讯---------继续播放");
                    mediaPlayer.start();

                    break;
                case 2://播放
                    // Despite its log text, this case does not start playback; it stores the url,
                    // index and offset, sets MusicActivity's static fields, loads the saved list
                    // for that IP and saves the name and singer. Any exception, such as no list
                    // saved for the IP or an index out of range, is printed and the remaining
                    // steps are skipped.
                    try {
                        Log.i("newClient", "handleMessage:      Handler通讯-----service----播放");

                        Bundle bundle = msg.getData();
                        MusicActivity.isLocal = true;
                        url = bundle.getString("hanURl");
                        curposition = bundle.getInt("index");//位置

                        propre = bundle.getInt("propre");//进度条进度
                        MusicActivity.IPAdress = bundle.getString("IPaddress");
                        Map<String, ArrayList<MusicIo>> maps = new HashMap<>();
                        maps = SpUtil.getMap(getApplicationContext(), "MusicListMap");
                        MusicActivity.musicsServer = new ArrayList<>();
                        MusicActivity.musicsServer.addAll(maps.get(MusicActivity.IPAdress));

                        name = url.replaceAll("^.+/", "");//名字

                        SpUtil.putString(getApplicationContext(), "MusiceName", url.replaceAll("^.+/", ""));
                        // An artist that is null or equal to "<unknown>" is saved as the localized
                        // unknown-singer string.
                        if (MusicActivity.musicsServer.get(curposition).getArtist() != null && !"<unknown>".equals(MusicActivity.musicsServer.get(curposition).getArtist()))
                            SpUtil.putString(getApplicationContext(), "Singer", MusicActivity.musicsServer.get(curposition).getArtist());
                        else
                            SpUtil.putString(getApplicationContext(), "Singer", getString(R.string.unknown_singer));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case 3: //收到
                    Bundle bundle3 = msg.getData();

                    Log.i(TAG, "handleMessage:      Handler通讯---------想要播放");

                    break;
                case 4:
                    Log.i("newClient", "handleMessage:      Handler通讯---------跳转到那个位置播放");
                    mediaPlayer.seekTo(msg.arg1);

                    break;

            }
        }
    }


}
