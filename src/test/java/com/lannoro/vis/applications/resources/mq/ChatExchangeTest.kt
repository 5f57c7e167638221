package com.lannoro.vis.applications.resources.mq

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lannoro.util.Constant
import com.lannoro.vis.applications.eagvislauncher.ui.App
import com.lannoro.vis.applications.resources.R
import com.lannoro.vis.applications.resources.interfaces.FilesUpload
import com.lannoro.vis.applications.resources.utils.Config
import com.lannoro.vis.applications.resources.utils.SpUtil
import com.lannoro.vis.applications.resources.widget.NumImageView

import java.io.File
import java.net.URL

import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config as RoboConfig
import org.robolectric.shadows.ShadowSettings

/** A phone and the car exchange a text and a file through the broker; the inbox counts the unread. */
@RunWith(RobolectricTestRunner::class)
@RoboConfig(application = App::class)
class ChatExchangeTest {

    private val world = ChatWorld()
    private val phone = world.Phone("phone1")

    @After
    fun tearDown() = world.close()

    @Test
    fun phoneAndCarExchangeTextAndFile() {
        val inbox = Robolectric.buildActivity(MessageRecordActivity::class.java).setup().get()
        phone.send(Constant.MessageType.TEXT, body("hello car"))
        val rows = inbox.findViewById<RecyclerView>(R.id.rv_record)
        settle { rows.adapter!!.itemCount == 1 }
        val route = File(world.app.cacheDir, "route.txt").apply { writeText("A to B") }
        val url = FilesUpload.publicUrl("lannoro-mq", "phone/route.txt")
        world.oss.objects["lannoro-mq/phone/route.txt"] = route.readBytes()
        phone.send(Constant.MessageType.IMAGE, body("route.txt").put("transferType", "remote").put("url", url)
            .put("filename", "route.txt").put("filesize", "6B"))

        // the inbox: one partner, two unread, the file fetched to LANNORO/ and taken off the store
        settle { rows.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<NumImageView>(R.id.iv_avatar)?.num == 2 }
        val row = rows.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("[File] route.txt", row.findViewById<TextView>(R.id.tv_content).text.toString())
        assertEquals("Phone", row.findViewById<TextView>(R.id.tv_name).text.toString())
        settle { !world.oss.objects.containsKey("lannoro-mq/phone/route.txt") }
        assertEquals("A to B", File(Config.PRIVATE_FILES_ROOT + "LANNORO/route.txt").readText())

        // opening the chat clears the count and shows both messages
        (row.findViewById<View>(R.id.tv_name).parent.parent as View).performClick()
        val chat = Robolectric.buildActivity(ChatActivity::class.java, shadowOf(inbox).nextStartedActivity).setup().get()
        assertNull(SpUtil.getMap(world.app, "NUMINFO")["phone1"])
        val messages = chat.findViewById<RecyclerView>(R.id.rv_record_details)
        settle { messages.adapter!!.itemCount == 2 }

        // the car answers with a text and a file
        val input = chat.findViewById<EditText>(R.id.et_input_content)
        input.setText("hello phone")
        input.onEditorAction(EditorInfo.IME_ACTION_SEND)
        val text = phone.take()
        assertEquals(world.carId, text.senderId)
        assertEquals("hello phone", JSONObject(text.messageBody).getString("msg"))

        ShadowSettings.setCanDrawOverlays(true)
        chat.findViewById<View>(R.id.iv_chat_files).performClick()
        val photo = File(world.app.cacheDir, "photo.jpg").apply { writeBytes(ByteArray(20_000) { it.toByte() }) }
        shadowOf(chat).receiveResult(shadowOf(chat).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().setData(Uri.fromFile(photo)))
        val file = phone.take()
        assertEquals(Constant.MessageType.IMAGE.name, file.messageType)
        val sent = JSONObject(file.messageBody)
        assertEquals("remote", sent.getString("transferType"))
        assertEquals(photo.readBytes().toList(), URL(sent.getString("url")).readBytes().toList())
        settle { messages.adapter!!.itemCount == 4 }
        settle { world.broker.unread.values.all { it.isEmpty() } }
    }
}
