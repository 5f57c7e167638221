package com.lannoro.auto.business.music

import android.app.Activity
import android.content.ContentValues
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.beltedex.cn.api.ServiceHelper
import com.lannoro.auto.business.music.export.MusicBridgeService
import com.lannoro.auto.business.music.ui.R
import com.lannoro.auto.business.music.ui.activities.MusicActivity
import com.lannoro.auto.framework.BaseAutoApplication
import com.lannoro.auto.player.SKPlayerCommand
import com.lannoro.auto.player.SKPlayerService
import com.lannoro.auto.xxutils.datastore.KSPDataStore

import java.time.Duration

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseAutoApplication::class)
class MusicTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val player get() = SKPlayerCommand.with()

    @Before
    fun setUp() {
        SKPlayerService.init(app).apply()
        player.stopMusic()
        player.updatePlayList(mutableListOf())
        // the player outlives each test: drop the listeners of an earlier test's screen and bridge
        listOf("MusicFragment", "LocalMusic").forEach { player.removePlayerEventListener(it); player.removeProgressListener(it) }
        KSPDataStore.removeData("MusicVolume", 0f)
        KSPDataStore.removeData("MusicRepeatMode", 0)
    }

    /** One-minute songs in the media store, with these titles. */
    private fun songsOnDevice(vararg titles: String) {
        val store = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        for (title in titles) {
            val song = app.contentResolver.insert(store, ContentValues().apply {
                put(MediaStore.Audio.Media.DISPLAY_NAME, "$title.mp3")
                put(MediaStore.Audio.Media.MIME_TYPE, "audio/mpeg")
                put(MediaStore.Audio.Media.TITLE, title)
                put(MediaStore.Audio.Media.ARTIST, "$title Band")
                put(MediaStore.Audio.Media.DURATION, 60_000L)
                put(MediaStore.Audio.Media.IS_MUSIC, 1)
            })!!
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, song), ShadowMediaPlayer.MediaInfo(60_000, 0))
        }
    }

    private fun openScreen(): Activity {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        MusicActivity.forward(caller)
        return Robolectric.buildActivity(MusicActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
            .also { idle() }
    }

    @Test
    fun screenListsSongsPlaysTheTappedOneAndStoresItsSettings() {
        songsOnDevice("Alpha", "Beta", "Gamma")
        val screen = openScreen()
        val list = screen.findViewById<RecyclerView>(R.id.rvMusicList)
        assertEquals(3, list.adapter!!.itemCount)
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Beta", row.findViewById<TextView>(R.id.tvMusicName).text.toString())
        assertEquals("01:00", row.findViewById<TextView>(R.id.atvTime).text.toString())

        row.performClick()
        idle()
        assertTrue(player.isPlaying)
        assertEquals("Beta", screen.findViewById<TextView>(R.id.tvMusicTitle).text.toString())
        assertEquals("Play list (2/3)", screen.findViewById<TextView>(R.id.tvMusicCount).text.toString())

        // Play after a stop starts the song the list marks, not the one after it.
        player.stopMusic()
        screen.findViewById<ImageView>(R.id.btnPlayStop).performClick()
        idle()
        assertEquals("Beta", player.nowPlayingSongInfo?.songName)
        screen.findViewById<ImageView>(R.id.btnPlayStop).performClick()
        assertTrue(player.isPaused)

        // List cycle (100): next at the end of the list starts over.
        screen.findViewById<ImageView>(R.id.btnNext).performClick()
        screen.findViewById<ImageView>(R.id.btnNext).performClick()
        idle()
        assertEquals("Alpha", player.nowPlayingSongInfo?.songName)
        screen.findViewById<ImageView>(R.id.btnPrevious).performClick()
        idle()
        assertEquals("Gamma", player.nowPlayingSongInfo?.songName)

        // The repeat button goes on to single cycle.
        val repeat = screen.findViewById<ImageView>(R.id.btnRepeatMode)
        repeat.performClick()
        idle()
        assertEquals(200, KSPDataStore.getData("MusicRepeatMode", 0))
        await { shadowOf(repeat.drawable).createdFromResId == R.drawable.ic_play_mode_one_cycle }

        // Dragging the bars: the volume is stored, the position is sought, not before the start.
        drag(screen.findViewById(R.id.sbVolume), 0.3f)
        assertEquals(0.3f, KSPDataStore.getData("MusicVolume", 0f), 0.011f)
        val time = screen.findViewById<TextView>(R.id.atvPlayTime)
        drag(screen.findViewById(R.id.sbPlayProgress), 0.5f)
        assertTrue(time.text.toString(), time.text.startsWith("00:3"))
        drag(screen.findViewById(R.id.sbPlayProgress), -0.5f)
        assertTrue(time.text.toString(), time.text.startsWith("00:0"))

        // The screen's view is built again while the fragment stays: the new list shows the songs.
        val fragments = (screen as FragmentActivity).supportFragmentManager
        val music = fragments.findFragmentById(R.id.frag_container)!!
        fragments.beginTransaction().detach(music).commitNow()
        fragments.beginTransaction().attach(music).commitNow()
        idle()
        assertEquals(3, screen.findViewById<RecyclerView>(R.id.rvMusicList).adapter!!.itemCount)
    }

    @Test
    fun playWithNoSongsDoesNothing() {
        songsOnDevice()
        val screen = openScreen()
        screen.findViewById<ImageView>(R.id.btnPlayStop).performClick()
        idle()
        assertFalse(player.isPlaying)
        assertEquals("", screen.findViewById<TextView>(R.id.tvMusicCount).text.toString())
    }

    @Test
    fun bridgeReportsAndDrivesWhatPlays() {
        songsOnDevice("Alpha", "Beta")
        ServiceHelper.init(app, false, true)
        val bridge = MusicBridgeService.get()
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        bridge.callMusicPage(caller)
        assertEquals(MusicActivity::class.java.name, shadowOf(caller).nextStartedActivity.component!!.className)

        val songs = mutableListOf<Pair<String, String>>()
        var duration = 0L
        bridge.addPlayerEventListener { songs += it }
        bridge.addPlayProgressListener { _, d, _ -> duration = d }
        player.updatePlayList(player.querySongInfoInLocal(app).toMutableList())
        player.playMusicById("1")
        idle()
        assertTrue(bridge.isPlaying())
        assertEquals("Alpha" to "Alpha Band", bridge.nowPlayingSongInfo)
        assertEquals(60_000L, duration)

        bridge.skipToNext()
        idle()
        assertEquals("Beta" to "Beta Band", bridge.nowPlayingSongInfo)
        bridge.previousMusic()
        idle()
        assertEquals("Alpha", bridge.nowPlayingSongInfo?.first)
        bridge.pauseMusic()
        assertTrue(bridge.isPaused())
        bridge.restoreMusic()
        assertTrue(bridge.isPlaying())
        assertEquals(listOf("Alpha", "Beta", "Alpha"), songs.map { it.first }.distinctUntilChanged())
    }

    private fun List<String>.distinctUntilChanged() = filterIndexed { i, s -> i == 0 || s != this[i - 1] }

    /** A finger put down and lifted at [fraction] of the bar's track. */
    private fun drag(bar: SeekBar, fraction: Float) {
        val x = bar.paddingLeft + fraction * (bar.width - bar.paddingLeft - bar.paddingRight)
        val y = bar.height / 2f
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0))
        idle()
        // the next progress report, a second later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
    }

    /** Idles until [done] holds (the stored settings come back from the DataStore's thread). */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            idle()
        }
    }

    /** Runs the main looper until the work handed to other threads (DataStore) has come back. */
    private fun idle() {
        repeat(5) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
