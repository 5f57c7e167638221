package com.lannoro.telephone

import android.bluetooth.BluetoothAdapter
import android.view.View
import android.widget.ListView
import android.widget.TextView

import com.lannoro.telephone.service.shoWindowService
import com.lannoro.vis.applications.eagvislauncher.ui.App
import com.lannoro.vis.applications.eagvisphone.phoneOnLoopback
import com.lannoro.vis.common.waitUntil
import com.lannoro.vis.services.communicationservice.Phone
import com.lannoro.vis.utils.SocketManager

import org.json.JSONObject
import org.junit.After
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
import org.robolectric.util.ReflectionHelpers

/** The older T9 dialer with the phone played on loopback: choose it, its records, dialing, the incoming-call window. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class WelveliaMainActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var phone: Phone

    @Before
    fun setUp() {
        phone = phoneOnLoopback()
    }

    @After
    fun tearDown() {
        phone.call("disconnect")
        SocketManager.getInstance().stopListen()
    }

    @Test
    fun chooseThePhoneDialAndShowAnIncomingCall() {
        val dialer = Robolectric.buildActivity(WelveliaMainActivity::class.java).setup().get()
        shadowOf(dialer.mainLooper).idle()
        val started = generateSequence { shadowOf(app).nextStartedActivity }.map { it.action }.toList()
        assertTrue(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE in started) // Bluetooth is off

        dialer.findViewById<View>(R.id.change_driver_bottom).performClick()
        val phones = dialer.findViewById<ListView>(R.id.address_list)
        phones.performItemClick(null, 0, 0)
        assertEquals("Jane", dialer.findViewById<TextView>(R.id.change_driver_name).text.toString())
        assertEquals("127.0.0.1", app.getSharedPreferences("LannoroTelSettings", 0).getString("DriverIp", null))
        phone.await("get_client_phone_record")
        phone.call("send", "get_client_phone_record", "android.intent.action.phone.MAIN",
            "{\"contact\":[{\"phoneName\":\"Mum\",\"phoneNumber\":\"13800000001\",\"date\":\"09:30\"}]}@@#@")
        val records = dialer.findViewById<ListView>(R.id.contact_lv)
        waitUntil { records.adapter?.count == 1 }

        listOf(R.id.btn_1, R.id.btn_3, R.id.btn_8).forEach { dialer.findViewById<View>(it).performClick() }
        dialer.findViewById<View>(R.id.dial).performClick()
        assertEquals("138", JSONObject(JSONObject(phone.await("get_client_mobile_call_out")).getString("message_body")).getString("phoneNumber"))

        // the phone rings: the window over every screen answers it on the phone
        phone.call("send", "get_client_mobile_call", "android.intent.action.phone.MAIN",
            "{\"ring_ip\":\"127.0.0.1\",\"incoming_number\":\"13800000001\"}")
        var ring: android.content.Intent? = null
        waitUntil {
            while (ring == null) ring = (shadowOf(app).nextStartedService ?: break).takeIf { it.component?.className == shoWindowService::class.java.name }
            ring != null
        }
        assertEquals("13800000001", ring!!.getStringExtra("incoming_number"))
        assertEquals(app.getString(R.string.unknow_contact), ring!!.getStringExtra("incoming_name"))
        val service = Robolectric.buildService(shoWindowService::class.java, ring).create().startCommand(0, 1).get()
        shadowOf(dialer.mainLooper).idle()
        ReflectionHelpers.getField<View>(service, "window").findViewById<View>(R.id.btn_allow).performClick()
        phone.await("get_client_answer_ringing_call")
    }
}
