package com.lannoro.vis.applications.resources.mq

import com.lannoro.mq.entity.CommunicationMsgEntity
import com.lannoro.util.Constant
import com.lannoro.vis.applications.eagvislauncher.ui.App
import com.lannoro.vis.applications.resources.mq.helper.SQLiteHelper
import com.lannoro.vis.applications.resources.mq.inferfaces.MqSendCallBack
import com.lannoro.vis.applications.resources.mq.model.Record
import com.lannoro.vis.applications.resources.utils.SpUtil
import com.lannoro.vis.utils.JsonOwnUtil

import java.util.concurrent.atomic.AtomicReference

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** MqSendInfo's rules: unread counts, when a time is shown, and the friends' status gate. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class MqSendInfoRulesTest {

    private val world = ChatWorld()
    private val db = SQLiteHelper(world.app)
    private val shown = AtomicReference<Record>()
    private val screen = object : MqSendCallBack {
        override fun setRecord(record: Record) {}
        override fun refreshUI(record: Record) = shown.set(record)
    }

    @After
    fun tearDown() = world.close()

    private fun stored(fid: String): List<Record> = db.query(arrayOf(fid)).use { c ->
        generateSequence { if (c.moveToNext()) JsonOwnUtil.toBeanFromJson(Record::class.java, c.getString(c.getColumnIndexOrThrow("chatContextMy"))) else null }.toList()
    }

    /** [from]'s text sent at second [sentTime] reaches the screen [receiveClass] (the chat with [fid]); waits until stored and counted or shown. */
    private fun receive(from: String, sentTime: Long, receiveClass: String, fid: String = "") {
        val before = stored(from).size
        val unreadBefore = unread(from) as Int? ?: 0
        shown.set(null)
        MqSendInfo.getInstance().receiveMessages(fid, CommunicationMsgEntity(from, "TEXT", body("hi").toString(), "$sentTime"), receiveClass, screen)
        // stored first, then counted as unread or shown
        settle { stored(from).size > before && ((unread(from) as Int? ?: 0) > unreadBefore || shown.get() != null) }
    }

    private fun unread(fid: String) = SpUtil.getMap(world.app, "NUMINFO")?.get(fid)

    @Test
    fun unreadCountsAndTimes() {
        val t0 = 1_700_000_000L
        // chatting with phoneB: phoneA's messages count as unread, phoneB's are shown
        receive("phoneA", t0, "chat", "phoneB")
        receive("phoneA", t0 + 60, "chat", "phoneB")
        receive("phoneA", t0 + 301, "chat", "phoneB")
        assertEquals(3, unread("phoneA"))
        receive("phoneB", t0, "chat", "phoneB")
        assertEquals("phoneB", shown.get().fid)
        assertNull(unread("phoneB"))
        // the inbox counts every message
        receive("phoneB", t0 + 1, "messageRecord")
        assertEquals(1, unread("phoneB"))

        // a time shows on the first message and again five minutes after the last time shown
        assertEquals(listOf(true, false, true), stored("phoneA").map { it.isShowTime })
    }

    @Test
    fun statusGate() {
        world.backend.friends.status[world.carId to "phoneA"] = 1 // the car blocked phoneA
        world.backend.friends.status["phoneB" to world.carId] = 1 // phoneB blocked the car
        MqSendInfo.getInstance().receiveMessages("", CommunicationMsgEntity("phoneA", "TEXT", body("hi").toString(), "1"), "messageRecord", screen)
        settle { world.backend.received.any { it.name == "friendsStatus" && it.params["friendId"] == "phoneA" } }
        Thread.sleep(300)
        assertEquals(0, stored("phoneA").size)
        assertNull(unread("phoneA"))
        assertNull(shown.get())

        // a message to phoneB goes out, marked as refused
        MqSendInfo.getInstance().sendInfo("phoneB", "hello", Constant.MessageType.TEXT, false, screen)
        settle { shown.get() != null }
        assertEquals(1, shown.get().status)
        assertEquals(1, stored("phoneB").size)
        settle { world.broker.sent.any { it.get("to").asString == "phoneB" } }
    }
}
