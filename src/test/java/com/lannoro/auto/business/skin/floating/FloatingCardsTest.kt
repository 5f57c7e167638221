package com.lannoro.auto.business.skin.floating

import android.content.Intent
import android.net.Uri
import android.widget.ImageView
import android.widget.TextView
import com.lannoro.auto.business.skin.floating.FloatingTestSupport.card
import com.lannoro.auto.business.skin.floating.FloatingTestSupport.composeRoot
import com.lannoro.auto.business.skin.floating.FloatingTestSupport.idle
import com.lannoro.auto.business.skin.floating.FloatingTestSupport.installApp
import com.lannoro.auto.business.skin.floating.FloatingTestSupport.startDock
import com.lannoro.auto.business.skin.floating.FloatingTestSupport.texts
import com.lannoro.auto.business.skin.floating.FloatingTestSupport.windowViews
import com.lk.plugin.common.ClsNameConstants
import com.lannoro.auto.business.skin.floating.data.FloatingWinLayoutType
import com.lannoro.auto.business.skin.floating.data.PlNavigationData
import com.lannoro.auto.business.skin.floating.extensions.putPlNavigationData
import com.lannoro.auto.business.skin.floating.ui.R
import com.lannoro.auto.player.SKPlayerCommand
import com.lannoro.auto.player.SKPlayerService
import com.lannoro.auto.player.bean.SongInfo
import com.lannoro.auto.xxutils.datastore.KSPDataStore
import com.lannoro.vis.car.EagvisApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** Job 2: the dock's cards. */
@RunWith(RobolectricTestRunner::class)
@Config(application = EagvisApplication::class, qualifiers = "w1280dp-h720dp-land")
class FloatingCardsTest {

    private val app by lazy { FloatingTestSupport.app() }
    private val musicKey = ClsNameConstants.DataStoreKey.SelectedMusicAppPackage.name

    @Test
    fun musicCardOpensTheChosenAppOrThePicker() {
        app
        installApp("com.netease.cloudmusic")
        KSPDataStore.putData(musicKey, "com.netease.cloudmusic/com.netease.cloudmusic.Main")
        startDock()
        card(FloatingWinLayoutType.MusicLayout).performClick()
        idle()
        assertEquals("com.netease.cloudmusic", shadowOf(app).nextStartedActivity.component?.packageName)

        // Nothing chosen yet: the click opens the music picker instead.
        KSPDataStore.putData(musicKey, "")
        card(FloatingWinLayoutType.MusicLayout).performClick()
        idle()
        assertEquals(3, windowViews().size)
        val shown = texts(composeRoot())
        assertTrue(shown.containsAll(listOf("Choose a music app", "Local music", "com.netease.cloudmusic")))
    }

    @Test
    fun localMusicPanelDrivesThePlayer() {
        app
        SKPlayerService.init(app).apply()
        val songs = (1..2).map { SongInfo(songId = "$it", songUrl = "file:///music/$it.mp3", songName = "Song $it") }
        songs.forEach {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(it.songUrl)), ShadowMediaPlayer.MediaInfo(60_000, 0))
        }
        val player = SKPlayerCommand.with()
        player.updatePlayList(songs.toMutableList())
        KSPDataStore.putData(musicKey, "Phone/")
        startDock()
        player.playMusicById("1")
        idle()

        val music = card(FloatingWinLayoutType.MusicLayout)
        assertTrue(music.findViewById<android.view.View>(R.id.panelSelected).isShown)
        music.findViewById<ImageView>(R.id.btnControlNext).performClick()
        idle()
        assertEquals("2", player.nowPlayingSongId)
        assertEquals("Song 2", card(FloatingWinLayoutType.MusicLayout).findViewById<TextView>(R.id.tvMusicTitle).text.toString())

        card(FloatingWinLayoutType.MusicLayout).findViewById<ImageView>(R.id.btnControlPause).performClick()
        idle()
        assertFalse(player.isPlaying)
        val pause = card(FloatingWinLayoutType.MusicLayout).findViewById<ImageView>(R.id.btnControlPause)
        assertEquals(com.lannoro.auto.business.skin.floating.ui.R.drawable.ic_music_start_pl, shadowOf(pause.drawable).createdFromResId)
        // the start icon resumes
        pause.performClick()
        idle()
        assertTrue(player.isPlaying)
        player.stopMusic() // the player outlives this test
    }

    @Test
    fun mapCardShowsTheTurnAndLongClickOpensThePicker() {
        app
        startDock()
        runBlocking {
            KSPDataStore.putPlNavigationData(PlNavigationData().apply {
                navTextDescription = "turn left"
                navCurStepRetainDistance = 1500f
            })
        }
        idle()
        val map = card(FloatingWinLayoutType.Map)
        assertEquals("1.5Km", map.findViewById<TextView>(R.id.tvAirTemperature).text.toString())
        assertEquals("In turn left", map.findViewById<TextView>(R.id.tvWeatherStr).text.toString())

        map.performLongClick()
        idle()
        assertTrue("Choose a map app" in texts(composeRoot()))
    }

    @Test
    fun wallpaperCardOpensThePaletteAndTheLauncher() {
        app
        startDock()
        card(FloatingWinLayoutType.WallpaperOneBtn).findViewById<TextView>(R.id.btnChooseWallpaper).performClick()
        idle()
        assertTrue(texts(composeRoot()).containsAll(listOf("Theme colour", "Cancel", "OK")))

        card(FloatingWinLayoutType.WallpaperOneBtn).findViewById<TextView>(R.id.tvWallpaper).performClick()
        idle()
        val main = shadowOf(app).nextStartedActivity
        assertEquals("com.lannoro.launcher.main", main.action)
        assertTrue(main.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }
}
