/*
 * Integer states AudioPlayer posts: UNINIT after release, PREPARE after prepare, stop or
 * completion.
 */
package com.lannoro.vis.applications.eagvisplayer.tools.audio;

/**
 * Description :  播放状态接口
 */
public interface PlayState {
    public static final int MPS_UNINIT = 0;
    public static final int MPS_PREPARE = 1;
    public static final int MPS_PLAYING = 2;
    public static final int MPS_PAUSE = 3;
}
