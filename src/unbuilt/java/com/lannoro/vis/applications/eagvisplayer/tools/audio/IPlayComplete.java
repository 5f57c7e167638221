/*
 * Callback that AudioPlayer invokes when its playback thread ends on an exception.
 */
package com.lannoro.vis.applications.eagvisplayer.tools.audio;

/**
 * Description : 音频播放完成接口
 */
public interface IPlayComplete {
    public void onPlayComplete();
}
