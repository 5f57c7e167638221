/*
 * Bridges the SKPlayer playback engine to skin-plugin music callbacks. The callbacks live in one
 * companion-level list that every instance shares. initController adds a callback and, if the
 * player's playlist is empty, loads the local songs. listenerLocalMusicStatus registers progress
 * and stage listeners under a fixed tag, and these forward events to each callback. unListener
 * removes both listeners by the same tag. The control methods delegate straight to
 * SKPlayerCommand.with().
 */
package com.lannoro.vis.applications.eaglauncher.pluginskins

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.lannoro.auto.player.OnPlayProgressListener
import com.lannoro.auto.player.OnPlayerEventListener
import com.lannoro.auto.player.SKPlayerCommand
import com.lannoro.auto.player.manager.PlaybackStage
import com.blankj.utilcode.util.ActivityUtils
import com.gq.basic.AppContext
import com.lk.plugin.interfaces.MusicPlayStateCallback
import com.lk.plugin.interfaces.SkinPluginMusicControl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class SkinPluginMusicControlImpl : SkinPluginMusicControl {
    companion object {
        /**
         * Nothing in this class removes entries, so adding the same callback twice makes it
         * receive every event twice.
         */
        private val musicPlayStateCallback = mutableListOf<MusicPlayStateCallback>()
        fun listenerLocalMusicStatus() {
            SKPlayerCommand.with().setOnPlayProgressListener(object : OnPlayProgressListener {
                override fun onPlayProgress(currPos: Long, duration: Long, bufferPos: Long) {
                    musicPlayStateCallback.forEach {
                        // The argument order differs from the listener's: bufferPos is passed
                        // before duration.
                        it.onProgressChanged(currPos, bufferPos, duration)
                    }
                }

            }, "SkinPluginMusicControlImpl")
            SKPlayerCommand.with().addPlayerEventListener(object : OnPlayerEventListener {
                override fun onPlaybackStageChange(stage: PlaybackStage) {
                    Timber.d("OnPlayerEventListener: stage = $stage")
                    // Requires the top activity to be an AppCompatActivity. Updates are posted to
                    // the main thread in that activity's lifecycleScope.
                    val context =  ActivityUtils.getTopActivity() as AppCompatActivity
                    context.lifecycleScope.launch(Dispatchers.Main) {
                        musicPlayStateCallback.forEach {
                            it.onMediaChanged(
                                stage.songInfo?.songName ?: "",
                                stage.songInfo?.artist ?: "",
                                stage.songInfo?.coverBitmap
                            )
                            it.onPlayingChanged(SKPlayerCommand.with().isPlaying())
                        }
                    }
                }

            }, "SkinPluginMusicControlImpl")
        }

        fun unListener() {
            SKPlayerCommand.with().removeProgressListener("SkinPluginMusicControlImpl")
            SKPlayerCommand.with().removePlayerEventListener("SkinPluginMusicControlImpl")
        }
    }

    /**
     * The current song is pushed only when one exists. The playing state is pushed to every
     * callback regardless.
     */
    override fun getCurrentMedia() {
        (SKPlayerCommand.with().nowPlayingSongInfo)?.let {
            musicPlayStateCallback.forEach { callback ->
                callback.onMediaChanged(
                    it.songName,
                    it.artist,
                    it.coverBitmap
                )
            }
        }
        musicPlayStateCallback.forEach {
            it.onPlayingChanged(
               SKPlayerCommand.with().isPlaying()
            )
        }
    }

    override fun initController(musicPlayStateCallback: MusicPlayStateCallback) {
        Companion.musicPlayStateCallback.add(musicPlayStateCallback)
        val songList = SKPlayerCommand.with().playList
        // A non-empty playlist returns here, so local songs are loaded only while the player has
        // nothing queued.
        if(songList.isNotEmpty()) {
            return
        }
        val activity = ActivityUtils.getTopActivity() as AppCompatActivity
        activity.lifecycleScope.launch {
            val songList = SKPlayerCommand
                .with()
                .querySongInfoInLocal(AppContext.getApplication())
            SKPlayerCommand.with().updatePlayList(songList.toMutableList())
            if (songList.isNotEmpty()) {
                // With three local songs, for example, the playlist holds all three, the first is
                // started and then immediately paused. This leaves it loaded but silent.
                SKPlayerCommand.with()
                    .playMusicById(songList[0].songId)
                SKPlayerCommand.with().pauseMusic()
            }
        }

    }

    override fun isPlaying(): Boolean {
        return SKPlayerCommand.with().isPlaying()
    }

    override fun playNext() {
        SKPlayerCommand.with().skipToNext()
    }

    override fun playOrPause() {
        // Resumes by the id of the current song rather than stepping through the playlist.
        val songId = SKPlayerCommand.with().nowPlayingSongId
        if (SKPlayerCommand.with().isPlaying()) {
            SKPlayerCommand.with().pauseMusic()
        } else {
            SKPlayerCommand.with().playMusicById(songId)
        }
    }

    override fun playPrevious() {
        SKPlayerCommand.with().skipToPrevious()
    }

    override fun seekTo(posMs: Long) {
        SKPlayerCommand.with().seekTo(posMs)
    }
}
