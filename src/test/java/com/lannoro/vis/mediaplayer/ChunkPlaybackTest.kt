package com.lannoro.vis.mediaplayer

import android.media.MediaPlayer
import android.os.Environment
import android.view.View
import com.lannoro.vis.common.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.io.IOException
import java.util.Collections

/** The test screen plays the chunk files of a streamed song one after another, each started as the one before ends. */
@RunWith(RobolectricTestRunner::class)
class ChunkPlaybackTest {

    @Test
    fun chunksPlayInOrderAndPauseHoldsTheChain() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // 17 chunks of 1600 bytes: 100 ms each at the assumed 128 kbit/s
        val chunks = (0..16).map { i ->
            File(MainActivity.getStorageRoot(), "192.168.6.15-$i").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(1600)) }
                .also { ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(it.path), ShadowMediaPlayer.MediaInfo(100, 0)) }
        }
        val players = Collections.synchronizedList(ArrayList<MediaPlayer>())
        ShadowMediaPlayer.setCreateListener { player, _ -> players.add(player) }
        val started = { players.filter { it.isPlaying || shadowOf(it).state == ShadowMediaPlayer.State.PLAYBACK_COMPLETED } }

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.btn_play_chunks).performClick()
        waitUntil { started().size >= 3 }

        // pause: the playing chunk stops and no further one starts
        activity.findViewById<View>(R.id.btn_pause_resume).performClick()
        val current = MediaPlaerUtil.getInstance().currentPlayer
        assertFalse(current.isPlaying)
        val held = players.size
        Thread.sleep(300)
        waitUntil { true }
        assertTrue(players.size <= held + 1)

        // resume: the chain goes on to the last chunk, in order
        activity.findViewById<View>(R.id.btn_pause_resume).performClick()
        waitUntil { players.size == 17 && started().size == 17 }
        assertEquals(chunks.map { DataSource.toDataSource(it.path) }, players.map { shadowOf(it).dataSource })
    }

    @Test
    fun aChunkThatCannotBeLoadedIsSkipped() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val chunks = (0..16).map { i ->
            File(MainActivity.getStorageRoot(), "192.168.6.15-$i").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(1600)) }
                .also { ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(it.path), ShadowMediaPlayer.MediaInfo(100, 0)) }
        }
        ShadowMediaPlayer.addException(DataSource.toDataSource(chunks[0].path), IOException("corrupt"))
        val players = Collections.synchronizedList(ArrayList<MediaPlayer>())
        ShadowMediaPlayer.setCreateListener { player, _ -> players.add(player) }
        val started = { players.filter { it.isPlaying || shadowOf(it).state == ShadowMediaPlayer.State.PLAYBACK_COMPLETED } }

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.btn_play_chunks).performClick()
        // the first chunk is skipped; the others play in order
        waitUntil { started().size == 16 }
        assertEquals(chunks.drop(1).map { DataSource.toDataSource(it.path) }, started().map { shadowOf(it).dataSource })
    }
}
