package com.lannoro.auto.business.amap

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.amap.api.maps.AMap
import com.amap.api.maps.MapView
import com.lannoro.auto.business.amap.NaviTestSupport.app
import com.lannoro.auto.business.amap.NaviTestSupport.settle
import com.lannoro.auto.business.amap.NaviTestSupport.shown
import com.lannoro.auto.business.amap.NaviTestSupport.view
import com.lannoro.auto.business.amap.activices.AMapActivity
import com.lannoro.auto.business.amap.activices.SdkGdMapBuildInPageActivity
import com.lannoro.auto.business.amap.broadcast.AmapReceiverManager
import com.lannoro.auto.business.amap.broadcast.BroadcastTransmitter
import com.lannoro.auto.business.amap.event.ThirdAppNaviEvent
import com.lannoro.auto.business.amap.fragment.NaviBasicFragment
import com.lannoro.auto.business.amap.fragment.setting.NaviSettingFragment2
import com.lannoro.auto.business.amap.nightmode.NightModeUtils
import com.lannoro.auto.business.amap.util.AmapConstants
import com.lannoro.auto.business.amap.util.AmapManager
import com.lannoro.auto.business.amap.util.INaviInfoCallbackListener
import com.lannoro.auto.business.amap.util.LatLngParams
import com.lannoro.auto.business.amap.util.LoopLocationManager
import com.lannoro.auto.business.amap.util.getThirdAppNaviState
import com.lannoro.auto.business.amap.util.putThirdAppNaviState
import com.lannoro.auto.business.amap.util.setCurrentNightState
import com.lannoro.auto.business.amap.util.setNightMode
import com.lannoro.auto.business.sdk.gd.ui.R
import com.lannoro.auto.xxutils.datastore.KSPDataStore
import com.lannoro.vis.car.EagvisApplication
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = EagvisApplication::class, qualifiers = "w1280dp-h720dp")
class NaviBroadcastsTest {
    @After
    fun tearDown() = NaviTestSupport.closeAll()

    @Before
    fun setUp() {
        NaviTestSupport.reset()
        AmapReceiverManager.registerBroadcast(app)
    }

    private fun broadcast(action: String, vararg extras: Pair<String, Any>) {
        app.sendBroadcast(Intent(action).apply {
            extras.forEach { (k, v) -> if (v is Int) putExtra(k, v) else putExtra(k, v as Boolean) }
        })
        settle(100)
    }

    @Test
    fun receiversFollowTheNavigationApp() {
        broadcast("LANNORO_AUTONAVI_BROADCAST_SEND", "EXTRA_OPEN" to true)
        assertTrue(KSPDataStore.getData("amapIsOpen", false))

        broadcast("LANNORO_AUTONAVI_BROADCAST_RECV", "KEY_TYPE" to 10003, "EXTRA_STATE" to 1)
        assertEquals(102, getThirdAppNaviState())
        assertNotNull(EventBus.getDefault().getStickyEvent(ThirdAppNaviEvent::class.java))

        putThirdAppNaviState(101)
        broadcast(AmapConstants.AMAP_THIRD_INTENT_ACTION_SEND, "KEY_TYPE" to 10019, "EXTRA_STATE" to 4)
        val mute = shadowOf(app).broadcastIntents.last { it.action == "AUTONAVI_STANDARD_BROADCAST_RECV" }
        assertEquals(10047, mute.getIntExtra("KEY_TYPE", 0))
        assertEquals(1, mute.getIntExtra("EXTRA_MUTE", 0))
    }

    @Test
    fun builtInPageShowsTheDesktopButtonAsToldAndGoesBackToTheLauncher() {
        val activity = NaviTestSupport.host(SdkGdMapBuildInPageActivity::class.java)
        val basic = activity.supportFragmentManager.fragments.single() as NaviBasicFragment
        val desktop = (basic.fragmentList[0] as NaviSettingFragment2).view<View>(R.id.cl_back_to_desktop)
        assertTrue(desktop.isShown)
        BroadcastTransmitter.sendSDKMapShowHomeBtn(false)
        settle()
        assertTrue(!desktop.isShown)
        BroadcastTransmitter.sendSDKMapShowHomeBtn(true)
        settle()

        desktop.performClick()
        settle()
        val back = shadowOf(app).broadcastIntents.last { it.action == AmapConstants.AMAP_INTENT_ACTION_SEND }
        assertEquals(10001, back.getIntExtra("KEY_TYPE", 0))
        assertTrue(shadowOf(activity).nextStartedActivity.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }

    @Test
    fun clockTickTurnsTheMapAndPagesToTheOtherMode() {
        val activity = NaviTestSupport.host(AMapActivity::class.java)
        val settings = (activity.supportFragmentManager.findFragmentById(R.id.frag_container2) as NaviBasicFragment).fragmentList[0]
        val nightByClock = !NightModeUtils.instance.isDayOrNight()
        assertEquals(nightByClock, NightModeUtils.instance.isNight)
        setNightMode(if (nightByClock) AmapConstants.NIGHT_MODE_DAY else AmapConstants.NIGHT_MODE_NIGHT)
        setCurrentNightState(!nightByClock)

        broadcast(Intent.ACTION_TIME_TICK)
        assertEquals(!nightByClock, NightModeUtils.instance.isNight)
        assertEquals(if (nightByClock) AMap.MAP_TYPE_NORMAL else AMap.MAP_TYPE_NIGHT, settings.view<MapView>(R.id.mapview).map.mapType)
        val title = ContextCompat.getColor(app, if (nightByClock) R.color.title_color_day else R.color.title_color_night)
        assertEquals(title, settings.shown().view<TextView>(R.id.tv_home).currentTextColor)
    }

    @Test
    fun amapRoutePageAndLoopLocation() {
        NaviTestSupport.gpsAt(31.1546, 121.4299)
        val outcome = mutableListOf<Any>()
        val callback = object : INaviInfoCallbackListener {
            override fun onCalculateRouteSuccess(ids: IntArray?) { outcome += ids!!.size }
            override fun onCalculateRouteFailure(errorCode: Int) { outcome += "error $errorCode" }
        }
        AmapManager.instance.startNavi(app, LatLngParams("上海南站", 31.1546, 121.4299), null, LatLngParams("上海站", 31.2497, 121.4558), callback)
        AmapManager.instance.startNavi(app, block = callback)
        settle(100)
        assertEquals(listOf<Any>(3, "error 6"), outcome)

        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override val lifecycle: Lifecycle get() = registry
        }
        owner.lifecycle.addObserver(LoopLocationManager)
        owner.registry.currentState = Lifecycle.State.CREATED
        NaviTestSupport.gpsAt(31.2497, 121.4558)
        settle()
        val stored = KSPDataStore.getData(AmapConstants.myLocationInfo.name, "")
        assertTrue(stored, stored.contains("\"city\":\"上海市\"") && stored.contains("\"latitude\":31.2497"))
        owner.registry.currentState = Lifecycle.State.DESTROYED
    }
}
