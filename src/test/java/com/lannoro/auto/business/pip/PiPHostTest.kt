package com.lannoro.auto.business.pip

import android.content.ComponentName
import android.content.IntentFilter
import android.os.Looper
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.fragment.app.Fragment
import com.beltedex.cn.api.ServiceHelper
import com.lannoro.auto.business.export.PiPBridgeService
import com.lannoro.auto.business.pip.activities.CarLauncherActivity
import com.lannoro.auto.business.pip.activities.TestFragmentXXX
import com.lannoro.auto.business.pip.extensions.putPiPInfo
import com.lannoro.auto.business.pip.fragments.PiPActivityViewFragment
import com.lannoro.auto.business.pip.fragments.PiPBuiltInFragment
import com.lannoro.auto.business.pip.ui.R
import com.lannoro.auto.xxutils.xbean.ELAppInfoData
import com.lk.car.el.ui.fragments.homepage.ThirdPartyAppOpenFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PiPHostTest {
    private val key = stringPreferencesKey("DefaultDSKeySingle")

    private fun launcherWith(fragment: Fragment): CarLauncherActivity {
        val activity = Robolectric.buildActivity(CarLauncherActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, fragment).commitNow()
        return activity
    }

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    @Test
    fun builtInPageOpensInTheContainer() {
        val container = ThirdPartyAppOpenFragment()
        val activity = launcherWith(container)
        runBlocking { activity.putPiPInfo(key, null, TestFragmentXXX::class.java.name) }
        waitUntil {
            val pip = container.childFragmentManager.fragments.firstOrNull()
            pip is PiPBuiltInFragment && pip.childFragmentManager.fragments.firstOrNull() is TestFragmentXXX
        }
        ServiceHelper.init(activity, false, false)
        PiPBridgeService.get().closePiP(activity)
        waitUntil { container.childFragmentManager.fragments.isEmpty() }
    }

    @Test
    fun externalAppIsStartedInTheActivityView() {
        val app = ComponentName("com.example.navi", "com.example.navi.MainActivity")
        val pm = shadowOf(org.robolectric.RuntimeEnvironment.getApplication().packageManager)
        pm.addActivityIfNotPresent(app).processName = app.packageName
        pm.addIntentFilterForActivity(app, IntentFilter("android.intent.action.MAIN"))
        val activity = launcherWith(PiPActivityViewFragment.newInstance())
        runBlocking { activity.putPiPInfo(key, ELAppInfoData(appPackage = app.packageName), null) }
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(app, shadowOf(activity).nextStartedActivity.component)
    }
}
