package com.lannoro.vis.applications.resources

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo

import com.lannoro.vis.applications.eagvislauncher.ui.App
import com.lannoro.vis.applications.resources.utils.NetWorkStateReceiver
import com.lannoro.vis.common.EagvisConstants
import com.lannoro.vis.common.TestLan

import java.net.InetAddress
import java.net.ServerSocket

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkInfo

/** A network coming up: the listener hears of it and the LAN is scanned for phones (loopback here). */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class LanScanTest {

    @Test
    fun aNetworkComingUpTellsPhonesOnTheLanTheCarsAddress() {
        TestLan.init()
        assertEquals("127.0.0.1", EagvisConstants.DEFAULT_IP) // never a real network
        ServerSocket(EagvisConstants.ScanPort, 50, InetAddress.getLoopbackAddress()).use { phone ->
            phone.soTimeout = 10_000
            var connected = false
            val receiver = NetWorkStateReceiver()
            receiver.netChangeListener = object : NetWorkStateReceiver.NetChangeListener {
                override fun WifiAndMobileConnected() = Unit
                override fun WifiAndMobileUnConnected() = Unit
                override fun WifiConnectedButMobileUnConnected() = Unit
                override fun WifiUnConnectedButMobileConnected() = Unit
                override fun NetworkInfoConnected() { connected = true }
            }
            val wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
            receiver.onReceive(RuntimeEnvironment.getApplication(), Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, wifi))
            assertTrue(connected)
            // the car has no Wi-Fi address here: it gives the configured one
            phone.accept().use { assertEquals("127.0.0.1", it.getInputStream().readBytes().decodeToString()) }
        }
    }
}
