package com.lannoro.vis.applications.eagvisphone

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView

import com.lannoro.vis.applications.eagvislauncher.ui.App
import com.lannoro.vis.applications.eagvisphone.ui.PhoneActivity
import com.lannoro.vis.applications.eagvisphone.utils.BottomDialog
import com.lannoro.vis.applications.resources.utils.SpUtil
import com.lannoro.vis.common.TestLan
import com.lannoro.vis.common.waitUntil
import com.lannoro.vis.services.communicationservice.CommunicationService
import com.lannoro.vis.services.communicationservice.CommunicationUtils
import com.lannoro.vis.services.communicationservice.Phone
import com.lannoro.vis.utils.SocketManager

import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The communication hub of the car, and a phone ("Jane") online on loopback. */
fun phoneOnLoopback(): Phone {
    val app = RuntimeEnvironment.getApplication()
    TestLan.init()
    CommunicationUtils.Clients.clear() // phones of earlier tests
    val service = Robolectric.buildService(CommunicationService::class.java)
    shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, CommunicationService::class.java), service.get().onBind(Intent()))
    service.create()
    val phone = Phone()
    phone.call("connect", "127.0.0.1", "Jane")
    phone.await("progress:ENDING")
    waitUntil { CommunicationUtils.Clients["127.0.0.1"]?.isOnline == true }
    return phone
}

/** The dialer of the driver's phone, with the phone played on loopback: pick it, its records, dialing, an incoming call. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class PhoneActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var phone: Phone
    private lateinit var screen: ActivityController<PhoneActivity>
    private lateinit var dialer: PhoneActivity

    @Before
    fun setUp() {
        PhoneActivity.driverIp = ""
        phone = phoneOnLoopback()
        screen = Robolectric.buildActivity(PhoneActivity::class.java).setup()
        dialer = screen.get()
        shadowOf(dialer.mainLooper).idle()
    }

    @After
    fun tearDown() {
        phone.call("disconnect")
        SocketManager.getInstance().stopListen()
    }

    private fun key(vararg ids: Int) = ids.forEach { dialer.findViewById<View>(it).performClick() }

    @Test
    fun pickThePhoneSeeItsRecordsDialAndAnswerACall() {
        dialer.findViewById<View>(R.id.ll_contacts).performClick()
        val list = dialer.findViewById<ListView>(R.id.lv_contacts)
        assertEquals(1, list.adapter.count)
        list.performItemClick(null, 0, 0)
        assertEquals(dialer.getString(R.string.driver) + "：Jane", dialer.findViewById<TextView>(R.id.tv_name).text.toString())

        phone.await("get_client_phone_record")
        phone.call("send", "get_client_phone_record", "android.intent.action.phone.MAIN",
            "{\"contact\":[{\"phoneName\":\"Mum\",\"phoneNumber\":\"13800000001\",\"date\":\"09:30\"}]}@@#@")
        waitUntil { list.adapter.count == 1 && (list.adapter.getItem(0) as? com.lannoro.vis.applications.eagvisphone.model.Contacts)?.name == "Mum" }
        phone.call("send", "get_client_phone_record", "android.intent.action.phone.MAIN",
            "{\"contact\":[{\"phoneName\":\"Mum\",\"phoneNumber\":\"13800000001\",\"date\":\"09:30\"},")
        Thread.sleep(500) // a later reply in two chunks: the first waits for its tail, the shown list stays tappable
        shadowOf(dialer.mainLooper).idle()
        list.performItemClick(null, 0, 0)
        phone.call("send", "get_client_phone_record", "android.intent.action.phone.MAIN",
            "{\"phoneName\":\"Dad\",\"phoneNumber\":\"13900000002\",\"date\":\"10:30\"}]}@@#@")
        waitUntil { list.adapter.count == 2 && (list.adapter.getItem(0) as? com.lannoro.vis.applications.eagvisphone.model.Contacts)?.name == "Mum" }

        key(R.id.ll_num1, R.id.ll_num3, R.id.ll_num8)
        assertEquals("138", dialer.findViewById<EditText>(R.id.et_phone).text.toString())
        assertEquals("138", JSONObject(JSONObject(phone.await("get_client_phone_search")).getString("message_body")).getString("charsequence"))
        phone.call("send", "get_client_phone_search", "android.intent.action.phone.MAIN",
            "{\"contact\":[{\"phoneName\":\"Mum\",\"phoneNumber\":\"13800000001\",\"date\":\"09:30\"}]}@@#@")
        waitUntil { list.adapter.count == 1 }
        assertEquals(2, PhoneActivity.contactsMap["127.0.0.1"]!!.size) // the driver's records stay whole
        dialer.findViewById<View>(R.id.ll_call).performClick()
        shadowOf(dialer.mainLooper).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_call).performClick()
        val dial = JSONObject(phone.await("get_client_mobile_call_out"))
        assertEquals("138", JSONObject(dial.getString("message_body")).getString("phoneNumber"))

        // the phone rings: the caller's name comes from the records
        phone.call("send", "get_client_mobile_call", "android.intent.action.phone.MAIN",
            "{\"ring_ip\":\"127.0.0.1\",\"incoming_number\":\"13800000001\"}")
        waitUntil { ShadowDialog.getLatestDialog() is BottomDialog }
        val ringing = ShadowDialog.getLatestDialog()
        assertEquals("Mum", ringing.findViewById<TextView>(R.id.tv_incoming_name).text.toString())
        ringing.findViewById<View>(R.id.btn_allow).performClick()
        phone.await("get_client_answer_ringing_call")
        phone.call("send", "get_client_mobile_stop", "android.intent.action.phone.MAIN", "{}")
        waitUntil { !ringing.isShowing }

        // the phone goes offline: no driver, no records
        app.sendBroadcast(Intent("monitor").putExtra("flag", "offline").putExtra("ip", "127.0.0.1"))
        shadowOf(dialer.mainLooper).idle()
        assertEquals(dialer.getString(R.string.changer_driver), dialer.findViewById<TextView>(R.id.tv_name).text.toString())
        assertEquals(0, list.adapter.count)
    }

    @Test
    fun theDriverMonitorTakesOnlyThisAppsBroadcastsWhileTheScreenIsOpen() {
        val monitors = { shadowOf(app).registeredReceivers.filter { it.broadcastReceiver.javaClass.name.startsWith(PhoneActivity::class.java.name) } }
        assertTrue(monitors().single().flags and Context.RECEIVER_NOT_EXPORTED != 0)
        screen.destroy()
        assertTrue(monitors().isEmpty())
    }

    @Test
    fun theCallDialogOutlivesARotationAndADriverWithoutANameIsRestored() {
        PhoneActivity.driverIp = "127.0.0.1"
        key(R.id.ll_num1, R.id.ll_num3, R.id.ll_num8)
        dialer.findViewById<View>(R.id.ll_call).performClick()
        shadowOf(dialer.mainLooper).idle()
        screen.recreate()
        shadowOf(dialer.mainLooper).idle()
        val asking = ShadowDialog.getLatestDialog()
        assertEquals("138", asking.findViewById<TextView>(R.id.tv_call_number).text.toString())
        asking.findViewById<View>(R.id.btn_call).performClick()
        assertEquals("138", JSONObject(JSONObject(phone.await("get_client_mobile_call_out")).getString("message_body")).getString("phoneNumber"))

        SpUtil.putString(app, "driver", "127.0.0.1@")
        Robolectric.buildActivity(PhoneActivity::class.java).setup()
        assertEquals("", PhoneActivity.driverName)
    }

    @Test
    fun aNumberOfMoreThanElevenDigitsIsRefused() {
        PhoneActivity.driverIp = "127.0.0.1"
        repeat(12) { key(R.id.ll_num9) }
        dialer.findViewById<View>(R.id.ll_call).performClick()
        assertEquals(dialer.getString(R.string.number_error), ShadowToast.getTextOfLatestToast())
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing == true)
    }
}
