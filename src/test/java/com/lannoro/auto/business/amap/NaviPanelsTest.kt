package com.lannoro.auto.business.amap

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.maps.MapView
import com.amap.api.maps.model.LatLng
import com.amap.api.navi.AMapNavi
import com.lannoro.auto.business.amap.NaviTestSupport.app
import com.lannoro.auto.business.amap.NaviTestSupport.settle
import com.lannoro.auto.business.amap.NaviTestSupport.shown
import com.lannoro.auto.business.amap.NaviTestSupport.texts
import com.lannoro.auto.business.amap.NaviTestSupport.view
import com.lannoro.auto.business.amap.activices.AMapActivity
import com.lannoro.auto.business.amap.fragment.NaviBasicFragment
import com.lannoro.auto.business.amap.fragment.setting.NaviSettingFragment2
import com.lannoro.auto.business.amap.fragment.setting.NaviSettingHomeFragment
import com.lannoro.auto.business.amap.fragment.setting.route.NaviSettingChooseRouteFragment
import com.lannoro.auto.business.amap.fragment.setting.route.NaviSettingChooseRoutePreferenceFragment
import com.lannoro.auto.business.amap.fragment.setting.search.NaviSettingSearchAdrFragment
import com.lannoro.auto.business.sdk.gd.ui.R
import com.lannoro.auto.business.amap.fragment.setting.detail.PointDetailFragment
import com.lannoro.auto.business.amap.fragment.setting.route.NaviSettingChooseRouteWayPointFragment
import com.lannoro.auto.business.amap.fragment.setting.setting.NaviSettingConfigFragment
import com.lannoro.auto.business.amap.fragment.setting.setting.NaviSettingMoreSettingFragment
import com.lannoro.auto.business.amap.fragment.setting.setting.NaviSettingSetCarInfoEditFragment
import com.lannoro.auto.business.amap.fragment.setting.setting.NaviSettingSetCarInfoFragment
import com.lannoro.auto.business.amap.fragment.setting.type.MoreCommonTypeFragment
import com.lannoro.auto.business.amap.fragment.setting.type.SearchCommonTypeFragment
import com.lannoro.auto.business.amap.nightmode.NightModeUtils
import com.lannoro.auto.business.amap.nightmode.interfaces.NightObservableImpl
import com.lannoro.auto.business.amap.util.AmapConstants
import com.lannoro.auto.business.amap.util.LicensePlateView
import com.lannoro.auto.business.amap.viewmodel.NaviSettingViewModel
import com.lannoro.auto.xxutils.datastore.KSPDataStore
import com.amap.api.maps.AMap
import com.lannoro.vis.car.EagvisApplication
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import android.view.ViewGroup
import android.widget.EditText
import org.robolectric.shadows.ShadowToast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
@Config(application = EagvisApplication::class, qualifiers = "w1280dp-h720dp")
class NaviPanelsTest {
    @After
    fun tearDown() = NaviTestSupport.closeAll()

    @Before
    fun setUp() = NaviTestSupport.reset()

    private fun settingsPage(): NaviSettingFragment2 {
        val activity = NaviTestSupport.host(AMapActivity::class.java)
        val basic = activity.supportFragmentManager.findFragmentById(R.id.frag_container2) as NaviBasicFragment
        return basic.fragmentList[0] as NaviSettingFragment2
    }

    @Test
    fun setsHomeRoutesThereAndRecalculatesOnAPreferenceChange() {
        NaviTestSupport.gpsAt(31.2304, 121.4737)
        NaviTestSupport.storeLocation("上海市", 31.2304, 121.4737)
        val settings = settingsPage()
        val home = settings.shown() as NaviSettingHomeFragment
        assertEquals("设置家", home.view<TextView>(R.id.tv_home).text)

        home.view<View>(R.id.cl_home).performClick()
        settle()
        val search = settings.shown() as NaviSettingSearchAdrFragment
        val input = search.view<AutoCompleteTextView>(R.id.tv_search_input)
        assertEquals("请输入家的地址", input.hint)
        input.setText("港汇")
        settle(2000)
        search.view<RecyclerView>(R.id.rlv_search_adr).getChildAt(0).performClick()
        settle()
        assertTrue(home.isVisible)
        assertEquals("回家", home.view<TextView>(R.id.tv_home).text)
        assertEquals("5公里", home.view<TextView>(R.id.tv_home_adr).text)

        home.view<View>(R.id.cl_home).performClick()
        settle()
        val routes = settings.shown() as NaviSettingChooseRouteFragment
        assertEquals("高德推荐", routes.view<TextView>(R.id.tv_recommend).text)
        val recommendedTime = AMapNavi.getInstance(app).naviPaths[12]!!.allTime

        routes.view<View>(R.id.tv_recommend).performClick()
        settle()
        val preference = settings.shown() as NaviSettingChooseRoutePreferenceFragment
        val rows = preference.view<RecyclerView>(R.id.rlv_list)
        assertEquals(listOf("高德推荐", "躲避拥堵", "高速优先", "不走高速", "躲避收费", "大路优先", "速度最快"), rows.texts(R.id.title))
        val blue = ContextCompat.getColor(app, R.color.blue)
        fun selected() = (0 until rows.childCount).filter { (rows.getChildAt(it) as CardView).cardBackgroundColor.defaultColor == blue }
        rows.getChildAt(3).performClick()
        settle()
        assertEquals(listOf(3), selected())
        // 高速优先 rules out 不走高速
        rows.getChildAt(2).performClick()
        settle()
        assertEquals(listOf(2), selected())

        preference.view<View>(R.id.iv_back).performClick()
        settle(2000)
        assertTrue(routes.isVisible)
        assertEquals("高速优先", routes.view<TextView>(R.id.tv_recommend).text)
        assertTrue(AMapNavi.getInstance(app).naviPaths[12]!!.allTime < recommendedTime)

        routes.view<View>(R.id.iv_back).performClick()
        settle()
        assertTrue(home.isVisible)
        assertEquals(LatLng(31.2304, 121.4737), settings.view<MapView>(R.id.mapview).map.cameraPosition.target)
    }

    @Test
    fun pageCodesOpenTheirPanels() {
        val observers = { ReflectionHelpers.getField<List<*>>(NightObservableImpl.instance, "observers").size }
        val before = observers()
        val settings = settingsPage()
        mapOf(
            102 to NaviSettingHomeFragment::class, 103 to NaviSettingChooseRouteFragment::class,
            104 to NaviSettingSearchAdrFragment::class, 106 to NaviSettingChooseRouteWayPointFragment::class,
            107 to NaviSettingChooseRoutePreferenceFragment::class, 108 to NaviSettingMoreSettingFragment::class,
            109 to NaviSettingSetCarInfoFragment::class, 110 to NaviSettingSetCarInfoEditFragment::class,
            111 to NaviSettingConfigFragment::class, 112 to PointDetailFragment::class,
            113 to MoreCommonTypeFragment::class, 114 to SearchCommonTypeFragment::class
        ).forEach { (code, page) ->
            NaviSettingViewModel.showFragment.value = code
            settle(100)
            assertEquals("code $code", page, settings.shown()::class)
        }
        // Closed, the pages leave no day/night observers of their views behind.
        NaviTestSupport.closeAll()
        assertEquals(before, observers())
    }

    @Test
    fun plateKeyboardTypesOnlyPlateCharactersAndMyCarIsSaved() {
        val settings = settingsPage()
        NaviSettingViewModel.showFragment.value = NaviSettingViewModel.NAVI_SETTING_SET_CAR_INFO
        settle()
        val car = settings.shown() as NaviSettingSetCarInfoFragment
        car.view<View>(R.id.tv_car_no).performClick()
        settle()
        val editor = settings.shown() as NaviSettingSetCarInfoEditFragment
        val keyboard = editor.view<LicensePlateView>(R.id.plateNum)
        fun keys() = (0 until keyboard.childCount).flatMap { row ->
            (keyboard.getChildAt(row) as ViewGroup).let { line -> (0 until line.childCount).map { line.getChildAt(it) as TextView } }
        }
        assertTrue(keys().none { it.text == "I" || it.text == "O" })
        editor.view<View>(R.id.cl_province).performClick()
        settle()
        keys().single { it.text == "沪" }.performClick()
        assertEquals("沪", editor.view<TextView>(R.id.tv_province).text)
        "A12345678".forEach { c -> keys().single { it.text == c.toString() }.performClick() }
        assertEquals("A123456", editor.view<EditText>(R.id.et_car_no).text.toString())
        keys().last().performClick()
        assertEquals("A12345", editor.view<EditText>(R.id.et_car_no).text.toString())

        editor.view<View>(R.id.tv_save).performClick()
        settle()
        assertTrue(car.isVisible)
        assertEquals("沪A12345", car.view<TextView>(R.id.tv_province).text.toString() + car.view<TextView>(R.id.tv_car_no).text)
        ((car.view<MagicIndicator>(R.id.mi_type).navigator as CommonNavigator).getChildAt(1) as ViewGroup).getChildAt(1).performClick()
        car.view<View>(R.id.tv_save).performClick()
        settle()
        val more = settings.shown() as NaviSettingMoreSettingFragment
        assertEquals("沪A12345", more.view<TextView>(R.id.tv_car_no).text)
        assertEquals("""{"province":"沪","carNo":"A12345","carType":"2"}""", KSPDataStore.getData(AmapConstants.carInfo.name, ""))
    }

    @Test
    fun aStoredCarTypeIsKeptWhenSavedWithoutATab() {
        KSPDataStore.putData(AmapConstants.carInfo.name, """{"province":"苏","carNo":"E12345","carType":"2"}""")
        val settings = settingsPage()
        NaviSettingViewModel.showFragment.value = NaviSettingViewModel.NAVI_SETTING_SET_CAR_INFO
        settle()
        (settings.shown() as NaviSettingSetCarInfoFragment).view<View>(R.id.tv_save).performClick()
        settle()
        assertEquals("""{"province":"苏","carNo":"E12345","carType":"2"}""", KSPDataStore.getData(AmapConstants.carInfo.name, ""))
    }

    @Test
    fun avoidsARestrictedZoneOnRequest() {
        NaviTestSupport.gpsAt(31.2304, 121.4737)
        KSPDataStore.putData(AmapConstants.carInfo.name, """{"province":"苏","carNo":"E12345","carType":"0"}""")
        KSPDataStore.putData(AmapConstants.naviConfigInfo.name, """{"mapStyle":"DAY","broadcastMode":2,"aimLessMode":3,"aimLessModeList":[],"isOpenAimless":false,"isOpenTrafficControl":false,"isOpenAutoRuler":true}""")
        KSPDataStore.putData(AmapConstants.companyAdrData.name, """{"name":"上海站","poiID":"SH0002","point":{"latitude":31.2497,"longitude":121.4558}}""")
        val settings = settingsPage()
        (settings.shown() as NaviSettingHomeFragment).view<View>(R.id.cl_company).performClick()
        settle()
        val routes = settings.shown() as NaviSettingChooseRouteFragment
        assertEquals("上海外地号牌限行区域", routes.view<TextView>(R.id.tv_traffic_title).text)
        assertTrue(routes.view<View>(R.id.tv_traffic_btn).isShown)

        routes.view<View>(R.id.tv_traffic_btn).performClick()
        settle(2000)
        assertEquals("已为您避开上海外地号牌限行区域", routes.view<TextView>(R.id.tv_traffic_title).text)
        assertTrue(!routes.view<View>(R.id.tv_traffic_btn).isShown)
    }

    @Test
    fun mapStyleChosenInTheSettingsTurnsThePagesDark() {
        val settings = settingsPage()
        NaviSettingViewModel.showFragment.value = NaviSettingViewModel.NAVI_SETTING_SET_CONFIG
        settle()
        val config = settings.shown() as NaviSettingConfigFragment
        ((config.view<MagicIndicator>(R.id.mi_day_type).navigator as CommonNavigator).getChildAt(1) as ViewGroup).getChildAt(2).performClick()
        settle(2000)
        assertTrue(NightModeUtils.instance.isNight)
        assertEquals(AMap.MAP_TYPE_NIGHT, settings.view<MapView>(R.id.mapview).map.mapType)
        assertEquals(ContextCompat.getColor(app, R.color.title_color_night), config.view<TextView>(R.id.tv4).currentTextColor)
    }

    @Test
    fun reportsWhatCannotBeFound() {
        KSPDataStore.putData(AmapConstants.historyList.name, """[{"endAdr":{"name":"旧地址","poiID":"GONE","point":{"latitude":31.2,"longitude":121.4}}}]""")
        KSPDataStore.putData(AmapConstants.homeAdrData.name, """{"name":"家","poiID":"SH0016","point":{"latitude":31.2335,"longitude":121.5055}}""")
        val settings = settingsPage()
        val home = settings.shown() as NaviSettingHomeFragment
        home.view<View>(R.id.cl_home).performClick()
        settle()
        assertEquals("规划线路异常请重试", ShadowToast.getTextOfLatestToast())

        home.view<View>(R.id.ll_search).performClick()
        settle()
        val search = settings.shown() as NaviSettingSearchAdrFragment
        search.view<RecyclerView>(R.id.rlv_history_adr).getChildAt(0).performClick()
        settle()
        assertEquals("查找异常请稍后再试", ShadowToast.getTextOfLatestToast())

        search.view<AutoCompleteTextView>(R.id.tv_search_input).setText("月球基地")
        settle(2000)
        assertEquals("抱歉，没有搜索到结果，请换个关键词试试", search.view<TextView>(R.id.tv_note).text)
    }

    @Test
    fun addsAWaypointTappedLaterOnTheMapAndDeletesIt() {
        NaviTestSupport.gpsAt(31.2304, 121.4737)
        KSPDataStore.putData(AmapConstants.companyAdrData.name, """{"name":"上海南站","poiID":"SH0003","point":{"latitude":31.1546,"longitude":121.4299}}""")
        val settings = settingsPage()
        (settings.shown() as NaviSettingHomeFragment).view<View>(R.id.cl_company).performClick()
        settle()
        val routes = settings.shown() as NaviSettingChooseRouteFragment
        routes.view<View>(R.id.tv_add_way).performClick()
        settle()
        val search = settings.shown() as NaviSettingSearchAdrFragment
        assertEquals("搜索途经点", search.view<AutoCompleteTextView>(R.id.tv_search_input).hint)
        search.view<AutoCompleteTextView>(R.id.tv_search_input).setText("港汇")
        settle(2000)
        search.view<RecyclerView>(R.id.rlv_search_adr).getChildAt(0).performClick()
        settle()
        val detail = settings.shown() as PointDetailFragment
        assertEquals("设为途经点", detail.view<TextView>(R.id.tv_btn).text)
        detail.view<View>(R.id.cl_navi).performClick()
        settle()
        assertTrue(routes.isVisible)
        assertEquals(21, AMapNavi.getInstance(app).naviPath.coordList.size)

        // tap the waypoint's marker where the map draws it
        val map = settings.view<MapView>(R.id.mapview)
        val camera = map.map.cameraPosition
        val scale = 256 * Math.pow(2.0, camera.zoom.toDouble()) / 360
        val x = map.width / 2 + (121.4370 - camera.target.longitude) * scale
        val y = map.height / 2 - (31.1950 - camera.target.latitude) * scale / Math.cos(Math.toRadians(camera.target.latitude))
        map.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, x.toFloat(), y.toFloat(), 0))
        settle()
        val waypoint = settings.shown() as NaviSettingChooseRouteWayPointFragment
        assertEquals("港汇恒隆广场", waypoint.view<TextView>(R.id.tv_name).text)
        waypoint.view<View>(R.id.tv_del).performClick()
        settle()
        assertTrue(routes.isVisible)
        assertEquals(11, AMapNavi.getInstance(app).naviPath.coordList.size)
    }

    @Test
    fun categoryShortcutsSearchNearby() {
        NaviTestSupport.gpsAt(31.1950, 121.4370)
        NaviTestSupport.storeLocation("上海市", 31.1950, 121.4370)
        val settings = settingsPage()
        val home = settings.shown() as NaviSettingHomeFragment
        val types = home.view<RecyclerView>(R.id.rlv_type)
        assertEquals(listOf("加油站", "洗车", "餐饮", "更多"), types.texts(R.id.title))
        types.getChildAt(0).performClick()
        settle()
        val nearby = settings.shown() as SearchCommonTypeFragment
        val list = nearby.view<RecyclerView>(R.id.rlv_list)
        assertEquals(listOf("中国石化加油站(延安西路站)", "中国石油加油站(沪闵路站)"), list.texts(R.id.tv_title))
        assertEquals(listOf("3公里", "4公里"), list.texts(R.id.tv_distance))
        nearby.view<View>(R.id.iv_back).performClick()
        settle()

        types.getChildAt(3).performClick()
        settle()
        val grid = settings.shown() as MoreCommonTypeFragment
        val categories = grid.view<RecyclerView>(R.id.rlv_list)
        assertEquals("汽车服务", categories.texts(R.id.title).first())
        (0 until categories.childCount).map { categories.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.title).text == "停车场" }.performClick()
        settle()
        assertTrue(nearby.isVisible)
        assertEquals(listOf("人民广场停车场"), list.texts(R.id.tv_title))
        list.getChildAt(0).findViewById<View>(R.id.cl_navi).performClick()
        settle()
        assertTrue(settings.shown() is NaviSettingChooseRouteFragment)
    }
}
