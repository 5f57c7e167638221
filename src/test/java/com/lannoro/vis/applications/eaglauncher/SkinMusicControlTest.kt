package com.lannoro.vis.applications.eaglauncher

import android.content.ContentValues
import android.graphics.Bitmap
import android.os.Looper
import android.provider.MediaStore
import com.lannoro.auto.player.SKPlayerCommand
import com.lannoro.vis.applications.eaglauncher.pluginskins.SkinPluginMusicControlImpl
import com.lk.plugin.interfaces.MusicPlayStateCallback
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** The skin's music controls, as the launcher hands them to a skin: they drive the player and hear it while MainActivity is started. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp-land")
class SkinMusicControlTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun idle() = repeat(10) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }

    @Test
    fun skinTransportReachesThePlayerAndItsChangesReachTheSkin() {
        for (title in listOf("Alpha", "Beta")) {
            val song = app.contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
                put(MediaStore.Audio.Media.DISPLAY_NAME, "$title.mp3")
                put(MediaStore.Audio.Media.TITLE, title)
                put(MediaStore.Audio.Media.ARTIST, "$title Band")
                put(MediaStore.Audio.Media.DURATION, 60_000L)
                put(MediaStore.Audio.Media.IS_MUSIC, 1)
            })!!
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, song), ShadowMediaPlayer.MediaInfo(60_000, 0))
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val media = mutableListOf<String>()
        var playing = false
        var duration = 0L
        val control = SkinPluginMusicControlImpl()
        control.initController(object : MusicPlayStateCallback {
            override fun onProgressChanged(currentPosition: Long, bufferedPosition: Long, total: Long) { duration = total }
            override fun onMediaChanged(songName: String, artist: String, cover: Bitmap?) { media += songName }
            override fun onPlayingChanged(isPlaying: Boolean) { playing = isPlaying }
        })
        idle()
        // the local songs became the play list, the first one current and paused
        assertEquals(listOf("Alpha", "Beta"), SKPlayerCommand.with().playList.map { it.songName })
        assertFalse(control.isPlaying())

        control.playOrPause()
        idle()
        assertTrue(playing)
        assertEquals(60_000L, duration)
        control.playNext()
        idle()
        assertEquals("Beta", media.last())
        control.playPrevious()
        idle()
        assertEquals("Alpha", media.last())

        // a stopped launcher no longer listens
        main.pause().stop()
        val heard = media.size
        control.playNext()
        idle()
        assertEquals(heard, media.size)
        SKPlayerCommand.with().stopMusic()
    }
}
