/*
 * Listener for player events: state changes keyed by id, preparation with a duration, periodic
 * progress with position and buffer figures, info codes, invalid paths, track changes and
 * configuration flags.
 */
package com.lannoro.auto.business.music.service.call;

import com.lannoro.auto.business.music.service.bean.BaseAudioInfo;

/**
 * 播放进度监听
 */
public interface MusicPlayerEventListener {

    void onMusicPlayerState(int id,String state);

    void onPrepared(long duration);

    /**
     * Deprecated; onTaskRuntime also delivers a buffer percentage.
     */
    @Deprecated
    void onBufferingUpdate(int percent);

    void onTaskRuntime(long duration,long currentPosition,long bufferPosition,int bufferPercent);

    void onInfo(int what, int extra);

    void onMusicPathInvalid(BaseAudioInfo baseAudioInfo, int currentPlayIndex);

    void onPlayMusiconInfo(BaseAudioInfo baseAudioInfo, int currentPlayIndex);

    void onPlayerConfig(int type,int mode,boolean openAllHeadphone);
}
