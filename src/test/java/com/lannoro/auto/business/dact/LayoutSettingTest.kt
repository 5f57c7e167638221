package com.lannoro.auto.business.dact

import android.app.Activity
import com.beltedex.cn.api.ServiceHelper
import com.beltedex.cn.api.ServiceX
import com.lannoro.auto.business.dact.export.DactInpService
import com.lannoro.auto.business.dact.layout.DockOrientation
import com.lannoro.auto.business.dact.layout.LayoutConfig
import com.lannoro.auto.business.dact.setting.LayoutSettingActivity
import com.blankj.utilcode.util.AppUtils
import com.lannoro.vis.applications.eaglauncher.export.IMainInAp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LayoutSettingTest.ShadowAppUtils::class], instrumentedPackages = ["com.blankj.utilcode.util"])
class LayoutSettingTest {

    /** The relaunch would end the test's process: it is only recorded. */
    @Implements(AppUtils::class)
    class ShadowAppUtils {
        companion object {
            var relaunched = false

            @JvmStatic
            @Implementation
            fun relaunchApp(isKillProcess: Boolean) {
                relaunched = isKillProcess
            }
        }
    }

    /** The launcher's module (IMainInAp) as the registry gives it for [block], recording the calls. */
    private fun recordLauncherCalls(block: () -> Unit): List<String> {
        val calls = mutableListOf<String>()
        val launcher = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IMainInAp::class.java)) { _, method, _ -> calls += method.name; null }
        @Suppress("UNCHECKED_CAST")
        val instances = ServiceX::class.java.getDeclaredField("INSTANCES").apply { isAccessible = true }.get(null) as MutableMap<String, Any?>
        val before = instances.put(IMainInAp.SERVICE_NAME, launcher)
        try {
            block()
        } finally {
            if (before == null) instances.remove(IMainInAp.SERVICE_NAME) else instances[IMainInAp.SERVICE_NAME] = before
        }
        return calls
    }

    @Test
    fun changedSettingsPersistAndRelaunch() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ServiceHelper.init(host, false, false)
        DactInpService.get().openLayoutSettingPage(host)
        val intent = shadowOf(host).nextStartedActivity
        val untouched = Robolectric.buildActivity(LayoutSettingActivity::class.java, intent).setup().get()
        untouched.mBinding.ivBack.performClick()
        assertTrue(untouched.isFinishing)
        assertFalse(ShadowAppUtils.relaunched)

        val page = Robolectric.buildActivity(LayoutSettingActivity::class.java, intent).setup().get()

        page.mBinding.leftRelayout.performClick()
        page.mBinding.dockSwitchView.isChecked = true
        val calls = recordLauncherCalls { page.mBinding.ivBack.performClick() }

        val saved = LayoutConfig.getLayoutSettingConfig()
        assertEquals(DockOrientation.LEFT, saved.orientation)
        assertTrue(saved.isAwaysGone)
        assertEquals(listOf("onReaseDsact"), calls)
        assertTrue(ShadowAppUtils.relaunched)
        assertFalse(page.isFinishing)
    }
}
