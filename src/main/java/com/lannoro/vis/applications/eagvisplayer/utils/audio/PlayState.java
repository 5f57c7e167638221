/*
 * Integer play states AudioPlayer records and posts: uninitialized, prepared, playing, paused.
 */
package com.lannoro.vis.applications.eagvisplayer.utils.audio;

public interface PlayState {
	public static final int MPS_UNINIT = 0;
	public static final int MPS_PREPARE = 1;
	public static final int MPS_PLAYING = 2;
	public static final int MPS_PAUSE = 3;
}
