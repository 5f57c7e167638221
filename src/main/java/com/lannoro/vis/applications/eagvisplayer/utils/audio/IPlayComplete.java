/*
 * Callback the playback thread invokes when reading or writing audio fails.
 */
package com.lannoro.vis.applications.eagvisplayer.utils.audio;

public interface IPlayComplete {
	public void onPlayComplete();
}
