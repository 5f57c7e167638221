package com.lannoro.vis.services.apcontrolservice

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.IConnectivityManager
import android.net.wifi.WifiManager
import android.os.ResultReceiver
import com.lannoro.vis.common.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

/** Stand-in for the hidden tethering calls of the connectivity service, which Robolectric does not shadow. */
class TetheringStandIn : IConnectivityManager.Default() {
    @Volatile
    var tethering = false

    fun startTethering(type: Int, receiver: ResultReceiver?, showUi: Boolean) {
        tethering = true
    }

    fun stopTethering(type: Int) {
        tethering = false
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ApControlServiceTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun setting(data: String) =
        app.sendBroadcast(Intent("com.welvelia.terminal.apcontroller.SETTING_AP").putExtra("data", data))

    @Test
    fun settingApBroadcastSwitchesHotspotAndWifi() {
        val hotspot = TetheringStandIn()
        ReflectionHelpers.setField(app.getSystemService(ConnectivityManager::class.java), "mService", hotspot)
        val wifi = app.getSystemService(WifiManager::class.java)
        Robolectric.buildService(ApControlService::class.java).create()
        // the setting and monitor receivers take this app's broadcasts alone
        val own = shadowOf(app).registeredReceivers.filter { it.intentFilter.hasAction("com.welvelia.terminal.apcontroller.SETTING_AP") || it.intentFilter.hasAction("monitor") }
        assertEquals(2, own.count { it.flags and Context.RECEIVER_NOT_EXPORTED != 0 })

        setting("open_ap")
        waitUntil { hotspot.tethering }
        val prefs = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE)
        assertEquals("AP_HOTSPOT", prefs.getString("COMMUNICATION_MODE", null))

        setting("close_ap")
        waitUntil { !hotspot.tethering }
        assertFalse(prefs.getBoolean("ap_state", true))

        setting("open_wifi")
        waitUntil { wifi.isWifiEnabled }
        setting("close_wifi")
        waitUntil { !wifi.isWifiEnabled }
        assertFalse(hotspot.tethering)
    }
}
