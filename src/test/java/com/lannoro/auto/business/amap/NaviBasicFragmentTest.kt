package com.lannoro.auto.business.amap

import com.lannoro.auto.business.amap.NaviTestSupport.settle
import com.lannoro.auto.business.amap.activices.SdkGdMapBuildInPageActivity
import com.lannoro.auto.business.amap.fragment.NaviBasicFragment
import com.lannoro.auto.business.amap.fragment.navi.NaviFragment
import com.lannoro.auto.business.amap.fragment.setting.NaviSettingFragment2
import com.lannoro.auto.business.amap.viewmodel.NaviSettingViewModel
import com.lannoro.vis.car.EagvisApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = EagvisApplication::class)
class NaviBasicFragmentTest {
    @After
    fun tearDown() = NaviTestSupport.closeAll()

    @Before
    fun setUp() = NaviTestSupport.reset()

    @Test
    fun switchesBetweenSettingsAndGuidanceAndSaysItIsOpen() {
        val activity = NaviTestSupport.host(SdkGdMapBuildInPageActivity::class.java)
        val basic = activity.supportFragmentManager.fragments.single() as NaviBasicFragment
        val (settings, navi) = basic.fragmentList
        assertTrue(settings is NaviSettingFragment2 && settings.isVisible && navi is NaviFragment && navi.isHidden)
        val open = shadowOf(NaviTestSupport.app).broadcastIntents.last { it.action == "LANNORO_AUTONAVI_BROADCAST_SEND" }
        assertEquals(100010, open.getIntExtra("KEY_TYPE", 0))
        assertTrue(open.getBooleanExtra("EXTRA_OPEN", false))

        NaviSettingViewModel.showFragment.value = NaviSettingViewModel.NAVI
        settle()
        assertTrue(navi.isVisible && settings.isHidden)
        NaviSettingViewModel.showFragment.value = NaviSettingViewModel.NAVI_SETTING
        settle()
        assertTrue(settings.isVisible && navi.isHidden)
    }
}
