package com.lannoro.auto.player

import com.lannoro.auto.player.manager.PlaybackStage

interface OnPlayerEventListener {
    fun onPlaybackStageChange(stage: PlaybackStage)
}

/** Called about once a second while playing; times are in milliseconds. */
interface OnPlayProgressListener {
    fun onPlayProgress(currPos: Long, duration: Long, bufferPos: Long)
}
