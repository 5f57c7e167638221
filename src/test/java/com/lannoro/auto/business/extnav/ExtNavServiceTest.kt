package com.lannoro.auto.business.extnav

import android.content.Intent
import android.os.Looper
import android.os.Parcel
import com.lannoro.auto.business.extnav.datas.ExtNavData
import com.lannoro.vis.car.EagvisApplication
import com.lannoro.vis.applications.eaglauncher.pluginskins.SkinPluginUnidirectionalBridgeImpl
import com.lk.plugin.common.PluginContextX
import com.lk.plugin.data.NaviInfo
import com.lk.plugin.data.PlLocationData
import com.lk.plugin.data.PlNavigationData
import com.lk.plugin.interfaces.OtherInformationCallback
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = EagvisApplication::class)
class ExtNavServiceTest {
    @Test
    fun turnByTurnBroadcastReachesTheFlow() {
        val app = RuntimeEnvironment.getApplication()
        ExtNavService.registerBroadcast(app)
        val before = System.currentTimeMillis() / 1000
        app.sendBroadcast(Intent("AUTONAVI_STANDARD_BROADCAST_SEND")
            .putExtra("KEY_TYPE", 10001).putExtra("ICON", 4).putExtra("NEXT_ROAD_NAME", "Ring Road")
            .putExtra("ROUTE_ALL_DIS", 12000).putExtra("ROUTE_REMAIN_DIS", 8000).putExtra("ROUTE_ALL_TIME", 1500)
            .putExtra("ROUTE_REMAIN_TIME", 600).putExtra("SEG_REMAIN_DIS", 150))
        shadowOf(Looper.getMainLooper()).idle()
        val data = runBlocking { withTimeout(5000) { ExtNavService.extNavDataFlow.first() } }
        ExtNavService.unregisterBroadcast(app)

        assertEquals("Ring Road", data.navNextRoadName)
        assertEquals(12000f, data.navTotalDistance)
        assertEquals(8000f, data.navRemainingDistance)
        assertEquals(150f, data.navCurStepRetainDistance)
        assertEquals(600, data.navTimeLeft)
        assertTrue(data.navTimeOfArrival - before in 600..610)
        assertNotNull(data.navIconBitmap)

        // passed on in a parcel, as across an intent or a binder, it keeps its values
        val parcel = Parcel.obtain().apply { writeParcelable(data, 0); setDataPosition(0) }
        val copy = parcel.readParcelable<ExtNavData>(ExtNavData::class.java.classLoader)!!
        assertEquals("Ring Road", copy.navNextRoadName)
        assertEquals(8000f, copy.navRemainingDistance)
        assertEquals(600, copy.navTimeLeft)

        // the skin gets it as its own parcelable navigation data
        val handed = CompletableDeferred<PlNavigationData>()
        PluginContextX.otherInformationCallback = object : OtherInformationCallback {
            override fun onNavigationInfo(naviInfo: NaviInfo, navigationData: PlNavigationData) { handed.complete(navigationData) }
            override fun onLocation(plLocationData: PlLocationData) {}
            override fun hostInvoke(doWhat: String, vararg param: Any?): Any? = null
        }
        val skinData = runBlocking {
            val collecting = launch(Dispatchers.Default) { SkinPluginUnidirectionalBridgeImpl.collectNavData() }
            withTimeout(5000) { handed.await() }.also { collecting.cancel() }
        }
        PluginContextX.otherInformationCallback = null
        val skinParcel = Parcel.obtain().apply { writeParcelable(skinData, 0); setDataPosition(0) }
        val skinCopy = skinParcel.readParcelable<PlNavigationData>(PlNavigationData::class.java.classLoader)!!
        assertEquals("Ring Road", skinCopy.navTextDescription)
        assertEquals(8000f, skinCopy.navRemainingDistance)
        assertNotNull(skinCopy.navIconBitmap)
    }
}
