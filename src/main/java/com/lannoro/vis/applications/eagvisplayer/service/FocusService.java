/*
 * Started service that requests and abandons audio focus on command and tells the player screen
 * when focus is lost or regained. Callers pass a byValue extra: start requests transient focus for
 * the music stream, release abandons it. One listener instance is created on the first request and
 * reused, because abandoning focus needs the same listener that requested it. Focus changes update
 * the static MusicActivity.isPlay flag and queue message 400 to MusicPlayerActivity.myHandler.
 */
package com.lannoro.vis.applications.eagvisplayer.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.annotation.Nullable;

import com.lannoro.vis.applications.eagvisplayer.ui.MusicActivity;
import com.lannoro.vis.applications.eagvisplayer.ui.MusicPlayerActivity;

public class FocusService extends Service {
    AudioManager mAudioManager;
    /**
     * Set from isMusicActive right after each focus request.
     */
    private static boolean vIsActive = false; //音乐是否处于播放状态
    private AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener;
    int currentChange = 0;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @SuppressLint({"ResourceType", "NewApi"})
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String byValue = null;
        // START_STICKY lets the system restart the service with a null intent, which falls through
        // here without any action.
        if (intent != null) {
            byValue = intent.getStringExtra("byValue");
        }
        if (byValue != null) {
            if ("start".equals(byValue)) {
                start();
            } else if ("release".equals(byValue)) {
                // Before any start command the listener is still null, so release does nothing.
                releaseTheAudioFocus(mAudioFocusChangeListener);
            }
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Focus is released on destroy whenever it was requested.
        if (mAudioFocusChangeListener != null) {
            releaseTheAudioFocus(mAudioFocusChangeListener);
        }
    }

    /**
     * The result of the focus request is not checked; the music-active flag is read whether or not
     * focus was granted.
     */
    public void start() {
        requestTheAudioFocus();
        if (mAudioManager != null) {
            vIsActive = mAudioManager.isMusicActive();//是否播放音乐
        }
    }


    private int requestTheAudioFocus() {
        // Below API 8 no request is made and 0 is returned.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            return 0;
        }
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        }
        if (mAudioFocusChangeListener == null) {
            mAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
                public void onAudioFocusChange(int focusChange) {
                    switch (focusChange) {
                        // Permanent loss clears isPlay; transient loss and ducking fall to the
                        // default case and change nothing.
                        case AudioManager.AUDIOFOCUS_LOSS:
                            //永久改变焦点。比如说开始播放酷狗音乐、QQ音乐等其他音乐播放器的时候
                            MusicActivity.isPlay = false;
                            try {
                                Message message = new Message();
                                message.what = 400;
                                Messenger messenger = new Messenger(MusicPlayerActivity.myHandler);
                                messenger.send(message);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                            break;
                        case AudioManager.AUDIOFOCUS_GAIN:
                            // Regaining focus only resumes when MusicActivity.isPause is set;
                            // otherwise nothing is sent.
                            if (MusicActivity.isPause) {
                                MusicActivity.isPlay = true;
                                try {
                                    Message message = new Message();
                                    message.what = 400;
                                    Messenger messenger = new Messenger(MusicPlayerActivity.myHandler);
                                    messenger.send(message);
                                } catch (RemoteException e) {
                                    e.printStackTrace();
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            };
        }
        // AUDIOFOCUS_GAIN_TRANSIENT asks for focus for a short time, and the grant result is
        // returned to the caller.
        return mAudioManager.requestAudioFocus(
                mAudioFocusChangeListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    private void releaseTheAudioFocus(AudioManager.OnAudioFocusChangeListener listener) {
        if (mAudioManager != null && listener != null) {
            mAudioManager.abandonAudioFocus(listener);
        }
    }
}
