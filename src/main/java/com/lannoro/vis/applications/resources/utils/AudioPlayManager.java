package com.lannoro.vis.applications.resources.utils;

import android.content.Context;
import android.media.MediaPlayer;

import com.lannoro.vis.applications.resources.interfaces.IAudioPlayListener;

import java.io.IOException;

/**
 * Plays one voice message at a time; starting another stops the one playing.
 */
public class AudioPlayManager {

    private static AudioPlayManager instance;

    private MediaPlayer player;
    private String playing;
    private IAudioPlayListener listener;

    public static synchronized AudioPlayManager getInstance() {
        if (instance == null) {
            instance = new AudioPlayManager();
        }
        return instance;
    }

    public void startPlay(Context context, final String path, final IAudioPlayListener playListener) throws IOException {
        stopPlay();
        final MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    release();
                    playListener.onComplete(path);
                }
            });
            mediaPlayer.prepare();
        } catch (IOException e) {
            mediaPlayer.release();
            throw e;
        }
        mediaPlayer.start();
        player = mediaPlayer;
        playing = path;
        listener = playListener;
        playListener.onStart(path);
    }

    /**
     * Stops the message playing, if any.
     */
    public void stopPlay() {
        if (player != null) {
            IAudioPlayListener stopped = listener;
            String path = playing;
            player.stop();
            release();
            stopped.onStop(path);
        }
    }

    private void release() {
        if (player != null) {
            player.release();
        }
        player = null;
        playing = null;
        listener = null;
    }
}
