package com.lk.plugin.interfaces

import android.graphics.Bitmap

/**
 * What the host's player tells a skin that called [SkinPluginMusicControl.initController].
 */
interface MusicPlayStateCallback {

    fun onProgressChanged(currentPosition: Long, bufferedPosition: Long, duration: Long)

    fun onMediaChanged(songName: String, artist: String, cover: Bitmap?)

    fun onPlayingChanged(isPlaying: Boolean)
}
