package com.lannoro.vis.applications.eagvisplayer

import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.media.MediaPlayer
import android.os.Environment
import android.os.Looper
import com.lannoro.vis.applications.eagvisplayer.ui.MusicActivity
import com.lannoro.vis.applications.eagvisplayer.ui.MusicPlayerActivity
import com.lannoro.vis.applications.eagvisplayer.utils.MusicFactory
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowContextImpl
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.time.Duration

/**
 * The old screens start their services again and again with one Intent object they change in
 * between, as the system copies it on each call; Robolectric keeps the object: keep a copy.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME)
class CopyingContextImpl : ShadowContextImpl() {
    @Implementation
    override fun startService(service: Intent): ComponentName? = super.startService(Intent(service))
}

/** Robolectric only records startService: this runs the old apps' services the screens started, one instance each. */
class StartedServices(private vararg val packages: String) {
    private val running = HashMap<String, ServiceController<out Service>>()

    fun run() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (true) {
            val intent: Intent = app.nextStartedService ?: return
            val name = intent.component?.className ?: continue
            if (packages.none { name.startsWith(it) }) continue
            @Suppress("UNCHECKED_CAST")
            val service = running.getOrPut(name) { Robolectric.buildService(Class.forName(name) as Class<Service>).create() }
            service.withIntent(intent).startCommand(0, 0)
        }
    }

    /**
     * Runs the app until [done] (5 s at most): the started services (unless held back), the main
     * looper, and the clock [frameMs] at a time (a paused choreographer draws the now-playing
     * screen's endless record animation only as the clock moves).
     */
    fun until(frameMs: Long = 20, services: Boolean = true, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (true) {
            if (services) run()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(frameMs))
            Thread.sleep(5)
        }
    }
}

/** External storage mounted; a song file of [size] bytes that the media shadows can play for [ms]. */
fun song(path: String, size: Int = 1000, ms: Int = 60_000): File {
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
    val file = File(Environment.getExternalStorageDirectory(), path).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(size)) }
    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.path), ShadowMediaPlayer.MediaInfo(ms, 0))
    return file
}

/** [player] is playing [file]. */
fun plays(player: MediaPlayer?, file: File): Boolean =
    player != null && player.isPlaying && shadowOf(player).dataSource == DataSource.toDataSource(file.path)

/** The player keeps its state in statics, which a process start clears: so does each test. */
fun freshPlayer() {
    MusicActivity.musicsMap = HashMap()
    MusicActivity.ipsMap.clear()
    MusicActivity.selectIp = "127.0.0.1"
    MusicActivity.curPlayIp = "127.0.0.1"
    MusicActivity.index = 0
    MusicActivity.position = 0
    MusicActivity.playPosition = -1
    MusicActivity.iscycle = 0
    MusicActivity.isPlay = false
    MusicActivity.isFirstInto = true
    MusicActivity.isOnLine = true
    MusicActivity.isMusicList = 0
    MusicActivity.musicIo = null
    MusicActivity.mediaPlayer = null
    MusicActivity.mAudioPlayer = null
    MusicPlayerActivity.myHandler = null
    MusicFactory.musicPlayerActivity = null
    MusicFactory.musicListAdapter2 = null
    MusicFactory.mListView2 = null
}
