package com.lannoro.vis.applications.resources.mq

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lannoro.util.Constant
import com.lannoro.vis.applications.eagvislauncher.ui.App
import com.lannoro.vis.applications.resources.R
import com.lannoro.vis.applications.resources.mq.helper.SQLiteHelper
import com.lannoro.vis.applications.resources.widget.VoiceImageView

import java.io.File
import java.net.URL

import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** The chat with one phone: blocking it, and a voice message. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ChatBlockAndVoiceTest {

    private val world = ChatWorld()
    private val phone = world.Phone("phone1")
    private val chat = Robolectric.buildActivity(ChatActivity::class.java,
        Intent(world.app, ChatActivity::class.java).putExtra("Fid", "phone1").putExtra("NickName", "Phone")).setup().get()
    private val messages = chat.findViewById<RecyclerView>(R.id.rv_record_details)

    @After
    fun tearDown() {
        ShadowAudioRecord.clearSource()
        world.close()
    }

    @Test
    fun blockingStopsDelivery() {
        chat.dialog()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_agree).performClick()
        settle { world.backend.friends.status[world.carId to "phone1"] == 1 }

        phone.send(Constant.MessageType.TEXT, body("still there?"))
        settle { world.backend.received.any { it.name == "friendsStatus" && it.params["uniqueIdentifier"] == world.carId } }
        Thread.sleep(300)
        settle()
        assertEquals(0, messages.adapter!!.itemCount)
        assertEquals(0, SQLiteHelper(world.app).query(arrayOf("%phone1%")).count)
        settle { world.broker.unread[world.carId].orEmpty().isEmpty() }
    }

    @Test
    fun voiceMessageRecordsAndPlays() {
        // a microphone 20 times faster than speech
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
                Thread.sleep(sizeInBytes / 16L / 20)
                for (i in 0 until sizeInBytes) audioData[offsetInBytes + i] = if (i % 4 == 1) 0x30 else 0
                return sizeInBytes
            }
        })
        chat.findViewById<View>(R.id.iv_chat_voice).performClick()
        chat.findViewById<View>(R.id.iv_chat_voice).performClick()
        settle()
        val button = chat.findViewById<View>(R.id.btn_send_voice)
        assertEquals(View.VISIBLE, button.visibility)
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        val voices = File(world.app.filesDir, "mq_voice")
        settle { voices.listFiles().orEmpty().any { it.length() > 44 + 16_000 * 2 } }
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10f, 10f, 0))

        // sent: the phone gets its length and the file
        val voice = phone.take()
        assertEquals(Constant.MessageType.VOICE.name, voice.messageType)
        val body = JSONObject(voice.messageBody)
        val wav = voices.listFiles()!!.single()
        assertEquals(Math.round((wav.length() - 44) / 16_000.0).toInt(), body.getInt("second"))
        assertEquals(wav.readBytes().toList(), URL(body.getString("url")).readBytes().toList())

        // shown, and played from the car's own file
        settle { messages.adapter!!.itemCount == 1 && messages.findViewHolderForAdapterPosition(0) != null }
        val row = messages.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("${body.getInt("second")}''", row.findViewById<TextView>(R.id.tv_second).text.toString())
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(wav.absolutePath), ShadowMediaPlayer.MediaInfo(2000, 0))
        row.findViewById<View>(R.id.ll_voice).performClick()
        settle { messages.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<VoiceImageView>(R.id.iv_voice).isPlaying }
        settle { !messages.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<VoiceImageView>(R.id.iv_voice).isPlaying }
    }
}
