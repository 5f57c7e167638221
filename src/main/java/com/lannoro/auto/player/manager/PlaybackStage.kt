package com.lannoro.auto.player.manager

import com.lannoro.auto.player.bean.SongInfo

/**
 * A playback state change. lastSongInfo is the song played before songInfo; it differs from
 * songInfo only on SWITCH.
 */
data class PlaybackStage(
    val stage: String,
    val songInfo: SongInfo?,
    val lastSongInfo: SongInfo? = null,
    val errorMsg: String? = null,
) {
    companion object {
        const val IDLE = "IDLE"
        const val SWITCH = "SWITCH"
        const val PLAYING = "PLAYING"
        const val PAUSE = "PAUSE"
        const val STOP = "STOP"
        const val ERROR = "ERROR"
    }
}
