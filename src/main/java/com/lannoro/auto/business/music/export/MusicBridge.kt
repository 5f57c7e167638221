/*
 * Exposes the local music player to other modules through IMusicBridge, delegating playback
 * queries and controls to the shared SKPlayerCommand.with() instance. Query methods return the
 * current song as a (songName, artist) pair or report play/pause state. The listener methods wrap
 * plain Kotlin lambdas in player listener objects registered under the "LocalMusic" tag. No state
 * is kept in this class.
 */
package com.lannoro.auto.business.music.export

import android.content.Context
import android.content.Intent

import com.lannoro.auto.business.music.ui.activities.MusicActivity
import com.lannoro.auto.player.OnPlayProgressListener
import com.lannoro.auto.player.OnPlayerEventListener
import com.lannoro.auto.player.SKPlayerCommand
import com.lannoro.auto.player.manager.PlaybackStage
import com.beltedex.cn.annotation.MMExportService

@MMExportService(moduleName = "MusicModel",isPrLoad = false)
class MusicBridge: MusicBridgeService(), IMusicBridge{
    /**
     * Opens MusicActivity with an explicit intent and passes no extras.
     */
    override fun callMusicPage(context: Context){
        context.startActivity(Intent(context, MusicActivity::class.java))
    }

    /**
     * Returns null when the player reports no current song; otherwise the first element is the
     * song name and the second the artist.
     */
    override fun getNowPlayingSongInfo(): Pair<String, String>?{
        return SKPlayerCommand.with().nowPlayingSongInfo?.let {
            Pair(it.songName, it.artist)
        }
    }

    override fun isPlaying(): Boolean {
        return SKPlayerCommand.with().isPlaying
    }

    /**
     * Only stage changes that carry songInfo reach the callback, and stages without one are
     * dropped. Each call registers a new listener, and nothing here removes it.
     */
    override fun addPlayerEventListener(callback: (Pair<String, String>) -> Unit) {
        SKPlayerCommand.with().addPlayerEventListener(object : OnPlayerEventListener {
            override fun onPlaybackStageChange(stage: PlaybackStage) {
                stage.songInfo?.let { callback(Pair(it.songName,it.artist)) }
            }
        },"LocalMusic")
    }

    /**
     * The callback gets the current position, duration and buffered position in the order the
     * player reports them.
     */
    override fun addPlayProgressListener(callback: (Long, Long, Long) -> Unit) {
        SKPlayerCommand.with().setOnPlayProgressListener(object :OnPlayProgressListener{
            override fun onPlayProgress(currPos: Long, duration: Long, bufferPos: Long) {
                callback.invoke(currPos,duration,bufferPos)
            }
        },"LocalMusic")
    }

    override fun pauseMusic(){
        SKPlayerCommand.with().pauseMusic()
    }
    override fun restoreMusic() {
        SKPlayerCommand.with().restoreMusic()
    }
    override fun skipToNext() {
        SKPlayerCommand.with().skipToNext()
    }

    /**
     * Maps onto the player's skipToPrevious.
     */
    override fun previousMusic() {
        SKPlayerCommand.with().skipToPrevious()
    }

    override fun isPaused(): Boolean {
        return SKPlayerCommand.with().isPaused
    }

}
