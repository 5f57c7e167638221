package com.lannoro.auto.player

import android.net.Uri
import android.os.Looper
import com.lannoro.auto.player.bean.SongInfo
import com.lannoro.auto.player.manager.PlaybackStage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class SKPlayerCommandTest {
    @Test
    fun playsTwoSongsWithNextPreviousAndPause() {
        val app = RuntimeEnvironment.getApplication()
        SKPlayerService.init(app).setAutoManagerFocus(true).apply()
        val songs = (1..2).map { SongInfo(songId = "$it", songUrl = "file:///music/$it.mp3", songName = "Song $it") }
        songs.forEach {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(it.songUrl)), ShadowMediaPlayer.MediaInfo(60_000, 0))
        }
        val stages = mutableListOf<PlaybackStage>()
        var progressCalls = 0
        val player = SKPlayerCommand.with()
        player.addPlayerEventListener(object : OnPlayerEventListener {
            override fun onPlaybackStageChange(stage: PlaybackStage) { stages += stage }
        }, "test")
        player.setOnPlayProgressListener(object : OnPlayProgressListener {
            override fun onPlayProgress(currPos: Long, duration: Long, bufferPos: Long) { progressCalls++ }
        }, "test")
        player.updatePlayList(songs.toMutableList())

        player.playMusicById("1")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(player.isPlaying)
        assertEquals("1", player.nowPlayingSongId)
        assertTrue(progressCalls > 0)

        player.skipToNext()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("2", player.nowPlayingSongId)
        val switch = stages.last { it.stage == PlaybackStage.SWITCH }
        assertEquals("1", switch.lastSongInfo?.songId)
        assertEquals("2", switch.songInfo?.songId)
        assertEquals(PlaybackStage.PLAYING, stages.last().stage)

        player.skipToPrevious()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Song 1", player.nowPlayingSongInfo?.songName)

        player.pauseMusic()
        assertFalse(player.isPlaying)
        assertTrue(player.isPaused)
        assertEquals(PlaybackStage.PAUSE, stages.last().stage)
        player.removePlayerEventListener("test")
        player.removeProgressListener("test")
    }
}
