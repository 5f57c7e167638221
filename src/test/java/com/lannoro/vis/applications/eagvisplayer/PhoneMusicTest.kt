package com.lannoro.vis.applications.eagvisplayer

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.ListView
import com.lannoro.vis.applications.eagvisplayer.service.MusicDataService
import com.lannoro.vis.applications.eagvisplayer.ui.MusicActivity
import com.lannoro.vis.applications.eagvisplayer.utils.MusicFactory
import com.lannoro.vis.applications.eagvislauncher.ui.App
import com.lannoro.vis.applications.resources.model.MusicIo
import com.lannoro.vis.common.TestLan
import com.lannoro.vis.services.communicationservice.CommunicationService
import com.lannoro.vis.services.communicationservice.Phone
import com.lannoro.vis.utils.SocketManager
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAudioTrack
import java.io.ByteArrayOutputStream
import java.io.File
import kotlin.random.Random

/**
 * A phone's songs in the player: listed under the phone's name, one asked for, its audio streamed
 * into the temp folder and played. The phone reaches the car over IPv6 loopback, so it has an address
 * of its own apart from 127.0.0.1, the player's key for the car's own songs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, shadows = [CopyingContextImpl::class])
class PhoneMusicTest {
    private val app = RuntimeEnvironment.getApplication()
    private val services = StartedServices("com.lannoro.vis.applications.eagvisplayer")
    private val played = ByteArrayOutputStream()
    private val track = ShadowAudioTrack.OnAudioDataWrittenListener { _, data, _ -> synchronized(played) { played.write(data) } }
    private val phone by lazy { Phone(MediaPhonePeer::class.java) }

    @Before
    fun startHub() {
        freshPlayer()
        TestLan.init()
        val hub = Robolectric.buildService(CommunicationService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, CommunicationService::class.java), hub.get().onBind(Intent()))
        hub.create()
        ShadowAudioTrack.addAudioDataListener(track)
    }

    @After
    fun stop() {
        MusicDataService.mAudioPlayer?.release()
        ShadowAudioTrack.removeAudioDataListener(track)
        phone.call("disconnect")
        SocketManager.getInstance().stopListen()
    }

    @Test
    fun aPhoneSongIsListedStreamedAndPlayed() {
        val activity = Robolectric.buildActivity(MusicActivity::class.java).setup().get()
        val menu = activity.findViewById<ListView>(R.id.lv_music_menu)
        services.until(0) { menu.adapter?.count == 1 }
        // the player's monitor receiver takes this app's broadcasts alone
        val monitors = shadowOf(app).registeredReceivers.filter { it.broadcastReceiver.javaClass.name.startsWith(MusicDataService::class.java.name) }
        assertTrue(monitors.single().flags and Context.RECEIVER_NOT_EXPORTED != 0)

        // the phone comes online: the player asks for its songs, and they show under its name
        phone.call("connect", "::1", "Jane")
        services.until(0) { phone.got("get_client_music_all") != null }
        val song = JSONObject().put("id", 0).put("album", "Road").put("albumId", 1).put("artist", "Ann").put("title", "Drive.mp3")
            .put("url", "/sdcard/Music/Drive.mp3").put("size", "300000").put("time", "1700").put("IP", "::1")
        phone.call("send", "get_client_music_all", "com.lannoro.vis.MusicPlayer", JSONObject().put("json", JSONArray().put(song)).toString())
        services.until(0) { menu.adapter.count == 2 && MusicFactory.mListView.adapter.count == 1 }
        val phoneIp = MusicActivity.selectIp
        assertEquals("Drive.mp3", (MusicFactory.mListView.adapter.getItem(0) as MusicIo).title)

        // tapped: the player asks the phone for the song, the phone announces it and streams its audio
        MusicFactory.mListView.performItemClick(null, 0, 0)
        services.until(0) { phone.got("get_client_music_one_file") != null }
        assertEquals("/sdcard/Music/Drive.mp3", JSONObject(phone.got("get_client_music_one_file")!!.getString("message_body")).getString("url"))
        val entity = JSONObject().put("index", "0").put("title", "Drive.mp3").put("album", "Road").put("mime", "audio/mpeg").put("artist", "Ann")
            .put("duration", "1700").put("bitrate", "128000").put("samplerate", "44100").put("date", "0").put("length", "300000")
        phone.call("send", "sent_json_music_playsong", "com.lannoro.vis.MusicPlayer", entity.toString())
        val temp = { File(MusicDataService.LANNORO_PATH).listFiles()?.singleOrNull() }
        services.until(0) { MusicActivity.musicIo?.title == "Drive.mp3" && temp() != null }
        val pcm = Random(5).nextBytes(300_000)
        val source = File(app.cacheDir, "drive.pcm").apply { writeBytes(pcm) }
        phone.call("stream", "::1", "com.lannoro.vis.MusicPlayer", "Drive.mp3", source.path)

        services.until(0) { temp()!!.length() == pcm.size.toLong() && synchronized(played) { played.size() } == pcm.size }
        assertArrayEquals(pcm, temp()!!.readBytes())
        assertArrayEquals(pcm, synchronized(played) { played.toByteArray() })
        assertEquals(phoneIp, MusicActivity.curPlayIp)

        // the phone switches the play mode
        phone.call("send", "sent_json_music_switchmode", "com.lannoro.vis.MusicPlayer", "2")
        services.until(0) { MusicActivity.iscycle == 2 }
    }
}

/** The last command the phone got with this command text. */
fun Phone.got(command: String): JSONObject? =
    inbox.filter { it.startsWith("{") }.map(::JSONObject).lastOrNull { it.getString("command_text") == command }
