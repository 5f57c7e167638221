package com.lannoro.vis.applications.eagvisplayer

import android.view.View
import android.widget.ListView
import android.widget.SeekBar
import com.lannoro.vis.applications.eagvisplayer.ui.MusicActivity
import com.lannoro.vis.applications.eagvisplayer.ui.MusicPlayerActivity
import com.lannoro.vis.applications.eagvisplayer.utils.SpUtil
import com.lannoro.vis.applications.eagvisplayer.utils.MusicFactory
import com.lannoro.vis.applications.eagvislauncher.ui.App
import com.lannoro.vis.applications.resources.model.MusicIo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/** The music library on the car's own files: scanned from storage, the first one played, a tapped one played; the play modes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, shadows = [CopyingContextImpl::class])
class MusicLibraryTest {

    private val services = StartedServices("com.lannoro.vis.applications.eagvisplayer")

    @Before
    fun fresh() {
        freshPlayer()
        // frames at the display's pace, so the turning record is drawn only as the clock moves
        ShadowChoreographer.setPaused(true)
    }

    @Test
    fun localSongsAreListedAndPlayed() {
        val first = song("Music/Artist-One.mp3")
        song("USB/deep/Two.MP3")
        song("notes.txt")
        song("EAGVIS/Temp/streamed.mp3")
        val dotted = song("a.b.mp3")

        val activity = Robolectric.buildActivity(MusicActivity::class.java).setup().get()
        services.until(services = false) { MusicFactory.mListView?.adapter?.count == 3 }
        // the player service reports the phones (none): the menu holds the car alone and its first song plays
        services.until { plays(MusicActivity.mediaPlayer, dotted) }
        val list = MusicFactory.mListView
        assertEquals(listOf("a.b.mp3", "Artist-One.mp3", "Two.MP3"), List(list.adapter.count) { (list.adapter.getItem(it) as MusicIo).title })
        assertEquals("Artist", (list.adapter.getItem(1) as MusicIo).artist)
        assertEquals(1, activity.findViewById<ListView>(R.id.lv_music_menu).adapter.count)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.ivProgress).visibility)

        list.performItemClick(null, 1, 1)
        services.until { plays(MusicActivity.mediaPlayer, first) }
        assertEquals(1, MusicActivity.playPosition)
    }

    @Test
    fun playModesRepeatStepOrPickAtRandom() {
        val songs = listOf("A.mp3", "m/B.mp3", "m/n/C.mp3").map { song(it) }
        Robolectric.buildActivity(MusicActivity::class.java).setup()
        // the scan ends before the player service reports the phones (none): the first song plays
        services.until(services = false) { MusicFactory.mListView?.adapter?.count == 3 }
        services.until { plays(MusicActivity.mediaPlayer, songs[0]) }
        val player = Robolectric.buildActivity(MusicPlayerActivity::class.java).setup().get()
        val loop = player.findViewById<View>(R.id.iv_loop)
        val seekBar = player.findViewById<SeekBar>(R.id.seek_bar_music)
        services.until { shadowOf(seekBar).onSeekBarChangeListener != null }
        // the song is dragged to its end; [next] plays then
        val toTheEnd = { next: (Int) -> Boolean ->
            val before = MusicActivity.mediaPlayer
            seekBar.progress = 100
            shadowOf(seekBar).onSeekBarChangeListener.onStopTrackingTouch(seekBar)
            services.until { MusicActivity.mediaPlayer.let { it != null && it !== before && it.isPlaying } }
            assertTrue(next(MusicActivity.position))
            assertTrue(plays(MusicActivity.mediaPlayer, songs[MusicActivity.position]))
        }

        // single: the song starts again; a tap on next still steps
        loop.performClick()
        assertEquals(1, SpUtil.getInt(player, "iscycle", 0))
        toTheEnd { it == 0 }
        player.findViewById<View>(R.id.iv_next).performClick()
        services.until { plays(MusicActivity.mediaPlayer, songs[1]) }

        // random: one of the list
        loop.performClick()
        assertEquals(2, SpUtil.getInt(player, "iscycle", 0))
        toTheEnd { it in 0..2 }

        // in order: after the last comes the first
        loop.performClick()
        assertEquals(0, SpUtil.getInt(player, "iscycle", 1))
        repeat(2 - MusicActivity.position) {
            player.findViewById<View>(R.id.iv_next).performClick()
            services.until { plays(MusicActivity.mediaPlayer, songs[MusicActivity.position]) }
        }
        assertEquals(2, MusicActivity.position)
        toTheEnd { it == 0 }
    }
}
