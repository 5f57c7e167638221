package com.lannoro.vis.common

import android.os.Build
import com.lannoro.vis.entity.MessageHeaderEntity
import com.lannoro.vis.utils.SocketManager
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.net.Socket
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.random.Random

/** The socket library on loopback: 512-byte header, JSON body, files and streams in chunks, heartbeat. */
@RunWith(RobolectricTestRunner::class)
class SocketLinkTest {
    private val messages = LinkedBlockingQueue<MessageHeaderEntity>()
    private val streams = LinkedBlockingQueue<Pair<Int, ByteArray>>()
    private val receiver = object : IReceiveThread {
        override fun startListen(lport: Int) {}
        override fun failureReceiving(result: String) {}
        override fun completeReceiving(remoteIP: String, headEntity: MessageHeaderEntity) = messages.put(headEntity)
        override fun onReceiveStream(remoteIP: String, headEntity: MessageHeaderEntity, streamStatus: Int, content: ByteArray) =
            streams.put(streamStatus to content)
    }
    private lateinit var listener: ListenThread

    @Before
    fun listen() {
        TestLan.init()
        listener = ListenThread(EagvisEnum.ListenType.EAGVIS, receiver).apply { start() }
    }

    @After
    fun stop() {
        listener.stopListen()
    }

    @Test
    fun headerIsPaddedTo512BytesAndParsedWithItsJsonBody() {
        val header = MessageHeaderEntity().apply {
            messageBodyType = EagvisEnum.MessageBodyType.JSON
            commandText = "open_url_intent"
            executorType = EagvisEnum.ExecutorType.SERVICE
            messageBody = "{\"name\":\"导航\"}"
        }
        val bytes = header.toBytes()
        val body = header.messageBody.toByteArray()
        assertEquals(512 + body.size, bytes.size)
        val head = String(bytes, 0, 512)
        assertTrue(head.endsWith("0000"))
        assertEquals("open_url_intent", JSONObject(head).getString("command_text"))

        SocketManager.getInstance().send("127.0.0.1", EagvisConstants.ServerSocketPort, header, null)
        val got = messages.poll(5, TimeUnit.SECONDS)!!
        assertEquals("open_url_intent", got.commandText)
        assertEquals(EagvisEnum.ExecutorType.SERVICE, got.executorType)
        assertEquals("android.intent.category.DEFAULT", got.executorCategory)
        assertEquals("{\"name\":\"导航\"}", got.messageBody)
    }

    @Test
    fun fileIsPushedInChunksAndArrivesWhole() {
        val data = Random(7).nextBytes(600_000)
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "song.mp3").apply { writeBytes(data) }
        val progress = LinkedBlockingQueue<String>()
        val header = MessageHeaderEntity().apply {
            messageBodyType = EagvisEnum.MessageBodyType.FILE
            fileCategory = EagvisEnum.FileCategory.MUSIC
            commandText = "open_file_intent"
            fileName = file.path
        }
        SocketManager.getInstance().send("127.0.0.1", EagvisConstants.ServerSocketPort, header) { state, info ->
            if (state == EagvisEnum.RequestProgress.STARTING) progress.put(info)
        }
        val got = messages.poll(10, TimeUnit.SECONDS)!!
        assertEquals(File(EagvisConstants.getEagvisStorageRoot(), "Music/song.mp3").path, got.fileName)
        assertArrayEquals(data, File(got.fileName).readBytes())
        assertEquals(listOf("262144", "524288", "600000"), progress.toList())
    }

    @Test
    fun streamIsCutIntoFullFramesAndALastOne() {
        val data = Random(3).nextBytes(300_000)
        val header = MessageHeaderEntity().apply {
            messageBodyType = EagvisEnum.MessageBodyType.STREAM
            commandText = "sent_json_music_play"
            fileName = "title"
        }
        Socket("127.0.0.1", EagvisConstants.ServerSocketPort).use { it.getOutputStream().write(header.toBytes() + data) }
        val frames = List(3) { streams.poll(5, TimeUnit.SECONDS)!! }
        assertEquals(listOf(0, 1, -1), frames.map { it.first })
        assertArrayEquals(data, frames[1].second + frames[2].second)
    }

    @Test
    fun aStreamSentFromAFileThatCannotBeDecodedStillEnds() {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "broken.mp3").apply { writeText("no audio here") }
        val header = MessageHeaderEntity().apply {
            messageBodyType = EagvisEnum.MessageBodyType.STREAM
            commandText = "sent_json_music_play"
            fileName = file.path
        }
        SocketManager.getInstance().send("127.0.0.1", EagvisConstants.ServerSocketPort, header, null)
        assertEquals(listOf(0, -1), List(2) { streams.poll(5, TimeUnit.SECONDS)?.first })
    }

    @Test
    fun heartbeatByteOrEmptyProbeIsAnsweredWithTheDeviceName() {
        val name = Build.MANUFACTURER + " " + Build.MODEL
        Socket("127.0.0.1", EagvisConstants.ServerSocketPort).use {
            it.getOutputStream().write(1)
            assertEquals(name, String(it.getInputStream().readBytes()))
        }
        Socket("127.0.0.1", EagvisConstants.ServerSocketPort).use {
            it.shutdownOutput()
            assertEquals(name, it.getInputStream().bufferedReader().readLine())
        }
    }
}
