package com.lannoro.auto.business.amap

import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.navi.AMapNavi
import com.amap.api.navi.AMapNaviListener
import com.amap.api.navi.AMapNaviView
import com.lannoro.auto.business.amap.NaviTestSupport.app
import com.lannoro.auto.business.amap.NaviTestSupport.settle
import com.lannoro.auto.business.amap.NaviTestSupport.shown
import com.lannoro.auto.business.amap.NaviTestSupport.texts
import com.lannoro.auto.business.amap.NaviTestSupport.view
import com.lannoro.auto.business.amap.activices.SdkGdMapBuildInPageActivity
import com.lannoro.auto.business.amap.fragment.NaviBasicFragment
import com.lannoro.auto.business.amap.fragment.navi.NaviFragment
import com.lannoro.auto.business.amap.fragment.setting.NaviSettingFragment2
import com.lannoro.auto.business.amap.fragment.setting.NaviSettingHomeFragment
import com.lannoro.auto.business.amap.fragment.setting.detail.PointDetailFragment
import com.lannoro.auto.business.amap.fragment.setting.route.NaviSettingChooseRouteFragment
import com.lannoro.auto.business.amap.fragment.setting.search.NaviSettingSearchAdrFragment
import com.lannoro.auto.business.sdk.gd.ui.R
import com.lannoro.vis.car.EagvisApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import android.view.ViewGroup
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

@RunWith(RobolectricTestRunner::class)
@Config(application = EagvisApplication::class, qualifiers = "w1280dp-h720dp")
class NaviGuidanceTest {
    @After
    fun tearDown() = NaviTestSupport.closeAll()

    @Before
    fun setUp() = NaviTestSupport.reset()

    @Test
    fun searchesAPlaceRoutesToItAndEmulatesTheGuidance() {
        NaviTestSupport.gpsAt(31.1950, 121.4370)
        NaviTestSupport.storeLocation("上海市", 31.1950, 121.4370)
        val activity = NaviTestSupport.host(SdkGdMapBuildInPageActivity::class.java)
        val basic = activity.supportFragmentManager.fragments.single() as NaviBasicFragment
        val settings = basic.fragmentList[0] as NaviSettingFragment2
        val home = settings.shown() as NaviSettingHomeFragment

        home.view<android.view.View>(R.id.ll_search).performClick()
        settle()
        val search = settings.shown() as NaviSettingSearchAdrFragment
        val input = search.view<AutoCompleteTextView>(R.id.tv_search_input)
        assertEquals("请输入目的地", input.hint)
        input.setText("火车站")
        settle(2000)
        val results = search.requireView().findViewById<RecyclerView>(R.id.rlv_search_adr)
        assertEquals(listOf("上海虹桥站", "上海站", "上海南站"), results.texts(R.id.tv_adr_name))
        val tabs = (search.view<MagicIndicator>(R.id.cityType).navigator as CommonNavigator).getChildAt(1) as ViewGroup
        assertEquals(listOf("上海市", "北京市"), (0 until tabs.childCount).map { (tabs.getChildAt(it) as TextView).text })
        tabs.getChildAt(1).performClick()
        settle()
        assertEquals(listOf("北京站", "北京南站", "北京西站"), results.texts(R.id.tv_adr_name))

        input.setText("虹桥")
        settle(2000)
        assertEquals(listOf("上海虹桥站"), results.texts(R.id.tv_adr_name))

        results.getChildAt(0).performClick()
        settle()
        val detail = settings.shown() as PointDetailFragment
        assertEquals("上海虹桥站", detail.view<TextView>(R.id.tv_title).text)
        assertEquals(3, detail.view<RecyclerView>(R.id.rlv_door).adapter!!.itemCount)

        detail.view<android.view.View>(R.id.cl_navi).performClick()
        settle()
        val routes = settings.shown() as NaviSettingChooseRouteFragment
        val routeList = routes.view<RecyclerView>(R.id.rlv_route)
        assertEquals(listOf("推荐", "时间短", "距离短"), routeList.texts(R.id.tv_route_type))

        val heard = mutableListOf<String>()
        val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AMapNaviListener::class.java)) { proxy, method, args ->
            when (method.name) {
                "equals" -> proxy === args[0]
                "hashCode" -> 0
                else -> heard.add(method.name).let { null }
            }
        } as AMapNaviListener
        AMapNavi.getInstance(app).addAMapNaviListener(listener)
        routes.view<android.view.View>(R.id.tv_simulate).performClick()
        settle()
        val navi = basic.fragmentList[1] as NaviFragment
        assertTrue(navi.isVisible && navi.isNaviStart())
        settle(30 * 60 * 1000L)
        assertTrue(heard.count { it == "onLocationChange" } > 100)
        assertEquals("onArriveDestination", heard.last())

        val naviView = navi.view<AMapNaviView>(R.id.navi_view)
        (naviView.getChildAt(0) as TextView).performClick()
        settle()
        assertTrue(settings.isVisible && navi.isHidden)
    }
}
