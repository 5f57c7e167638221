/*
 * Started service that owns the MediaPlayer for local files, driven by a byValue extra:
 * oneFileLocal loads and starts a file, mediaPlayerPlay and mediaPlayerPause act on the current
 * player, and seekBarHandler stops progress polling. Preparing runs on a worker thread, and
 * pendingPlayer marks the newest request so an older, slower preparation is discarded. The
 * prepared player is published through the static MusicActivity.mediaPlayer, and while polling
 * runs, seekBarHandler moves to the next track through MusicFactory.musicActivity near the end.
 */
package com.lannoro.vis.applications.eagvisplayer.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.annotation.Nullable;

import com.lannoro.vis.applications.eagvisplayer.ui.MusicActivity;
import com.lannoro.vis.applications.eagvisplayer.utils.MusicFactory;
import com.lannoro.vis.utils.EagLog;

public class LocalDataService extends Service {

    private MediaPlayer mediaPlayer = null;
    /**
     * The player most recently created by oneFileLocal and not yet prepared; only that instance
     * may become mediaPlayer.
     */
    private MediaPlayer pendingPlayer = null;
    private static final int NOTIFICATION_ID = 1;
    public Handler handler = null;
    int countLocal = 0;


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Created on the service's main thread, so seekBarHandler runs there.
        if (handler == null) {
            handler = new Handler();
        }
    }


    @SuppressLint({"NewApi", "ResourceType"})
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        boolean isOpenPlayerA = true;
        String byValue = null;
        if (intent != null) {
            byValue = intent.getStringExtra("byValue");
            // A missing extra counts as true, the branch that notifies MusicActivity and stops
            // polling.
            isOpenPlayerA = intent.getBooleanExtra("isOpenPlayerA", true);
        }
        if (byValue != null) {
            if ("oneFileLocal".equals(byValue)) {
                final String url = intent.getStringExtra("url");
                // An empty or missing url leaves the current player untouched.
                if ("".equals(url) || url == null) {
                    return START_STICKY;
                }
                // The old player is released before a new one is prepared on a background thread.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                final MediaPlayer player = new MediaPlayer();
                // Storing the new player before the thread starts means any earlier player still
                // preparing fails the check in onPrepared.
                pendingPlayer = player;
                final boolean finalIsOpenPlayerA = isOpenPlayerA;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            player.setDataSource(url);
                            player.setOnPreparedListener(preparedListener);
                            // If setDataSource or prepare fails, the player is released here.
                            player.prepare();
                        } catch (Exception e) {
                            e.printStackTrace();
                            player.release();
                        }
                    }

                    /**
                     * 准备播放
                     */
                    private MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            // Example: two quick taps create players A then B; if A finishes
                            // preparing after B was requested, A is not pendingPlayer and is
                            // released, so only B plays.
                            if (mp != pendingPlayer) {
                                mp.release();
                                return;
                            }
                            pendingPlayer = null;
                            mediaPlayer = mp;
                            // With isOpenPlayerA, message 700 goes to MusicActivity.myHandler and
                            // polling stops; otherwise polling starts at once.
                            if (finalIsOpenPlayerA) {
                                if (MusicActivity.myHandler != null) {
                                    Message message = new Message();
                                    message.what = 700;
                                    try {
                                        Messenger messenger = new Messenger(MusicActivity.myHandler);
                                        messenger.send(message);
                                    } catch (RemoteException e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (handler != null) {
                                    handler.removeCallbacks(seekBarHandler);
                                }
                            } else {
                                handler.post(seekBarHandler);
                            }
                            MusicActivity.isPlay = true;

                            //媒体准备播放成功回调
                            mp.start();
                            //释放音频资源
                            if (MusicActivity.mediaPlayer != null) {
                                MusicActivity.mediaPlayer.release();
                                MusicActivity.mediaPlayer = null;
                            }
                            MusicActivity.mediaPlayer = mediaPlayer;
                        }
                    };
                }).start();
            } else if ("mediaPlayerPlay".equals(byValue)) {
                if (mediaPlayer != null) {
                    mediaPlayer.start();
                }
            } else if ("mediaPlayerPause".equals(byValue)) {
                if (mediaPlayer != null) {
                    mediaPlayer.pause();
                }
            } else if ("seekBarHandler".equals(byValue)) {
                if (handler != null) {
                    handler.removeCallbacks(seekBarHandler);
                }
            }
        }
        return START_STICKY;
    }


    /**
     * Polls once a second while posted; progress is the played share in whole percent, so 179,000
     * ms of 180,000 ms gives 99.4, cut to 99.
     */
    Runnable seekBarHandler = new Runnable() {
        @Override
        public void run() {
            //进度条间隔1秒
            try {
                int duration = mediaPlayer.getDuration();
                int progress = (int) ((mediaPlayer.getCurrentPosition() * 1f / duration * 100));
                EagLog.e("progress", "本地progress-----------------:" + progress);
                if (progress == 99) {
                    countLocal++;
                }
                // A track advances when progress reaches 100 or on the fourth tick read at 99;
                // those ticks are counted across calls and the counter resets only on an advance.
                if (progress == 100 || countLocal == 4) {
                    countLocal = 0;
                    MusicFactory.musicActivity.nextMusic(false, false);
                    EagLog.e("progress", "我是下一首-----------------:" + progress);
                    handler.removeCallbacks(seekBarHandler);
                }
                // The tick re-posts itself even after an advance, so polling continues for the
                // next track; if an exception is thrown above, it is not re-posted and polling
                // stops.
                handler.postDelayed(seekBarHandler, 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacks(seekBarHandler);
        }
        // Clearing pendingPlayer makes any preparation still running release its player in
        // onPrepared.
        pendingPlayer = null;
        if (mediaPlayer != null) {
            // The shared reference is cleared only when it points to this service's player.
            if (MusicActivity.mediaPlayer == mediaPlayer) {
                MusicActivity.mediaPlayer = null;
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }

    }


}
