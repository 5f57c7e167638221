package com.lannoro.auto.business.pip

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.beltedex.cn.api.ServiceHelper
import com.lannoro.auto.business.amap.fragment.NaviBasicFragment
import com.lannoro.auto.business.appsel.AppSelectDialogFragment
import com.lannoro.auto.business.export.PiPBridgeService
import com.lannoro.auto.business.pip.activities.CarLauncherActivity
import com.lannoro.auto.business.pip.fragments.PiPActivityViewFragment
import com.lannoro.auto.business.pip.fragments.PiPBuiltInFragment
import com.lannoro.auto.business.pip.ui.R
import com.lannoro.auto.config.BsData
import com.lannoro.auto.config.GlobalProperty
import com.lannoro.auto.config.debugtool.DevLabTools
import com.blankj.utilcode.util.Utils
import com.lannoro.vis.car.EagvisApplication
import com.lk.car.el.ui.fragments.homepage.ThirdPartyAppOpenFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = EagvisApplication::class)
class PiPHostTest {

    @After
    fun tearDown() {
        DevLabTools.configData = null
    }

    private fun launcherWith(fragment: Fragment): CarLauncherActivity {
        Utils.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(CarLauncherActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, fragment).commitNow()
        return activity
    }

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    /** Picks the first app of the host's PiP picker. */
    private fun pickPiPApp(activity: CarLauncherActivity) {
        activity.selectPiPApp()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = activity.supportFragmentManager.findFragmentByTag(AppSelectDialogFragment::class.java.name)!!
        val list = picker.requireView().findViewById<RecyclerView>(com.lannoro.auto.business.select.app.dialog.ui.R.id.recyclerView)
        waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(0, 0)
        list.layout(0, 0, 2000, 400)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    }

    @Test
    fun builtInPageOpensInTheContainer() {
        DevLabTools.configData = BsData(platformType = GlobalProperty.PLATFORM_PUBLIC)
        val container = ThirdPartyAppOpenFragment()
        val activity = launcherWith(container)

        pickPiPApp(activity)
        waitUntil {
            val pip = container.childFragmentManager.fragments.firstOrNull()
            pip is PiPBuiltInFragment && pip.childFragmentManager.fragments.firstOrNull() is NaviBasicFragment
        }
        ServiceHelper.init(activity, false, false)
        PiPBridgeService.get().closePiP(activity)
        waitUntil { container.childFragmentManager.fragments.isEmpty() }
    }

    @Test
    fun externalAppIsStartedInTheActivityView() {
        val app = ComponentName("com.example.navi", "com.example.navi.MainActivity")
        val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        pm.installPackage(PackageInfo().apply {
            packageName = app.packageName
            applicationInfo = ApplicationInfo().apply { packageName = app.packageName; nonLocalizedLabel = "Navi" }
        })
        pm.addActivityIfNotPresent(app).processName = app.packageName
        pm.addIntentFilterForActivity(app, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        val fragment = PiPActivityViewFragment.newInstance()
        val activity = launcherWith(fragment)

        pickPiPApp(activity)
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(app, shadowOf(activity).nextStartedActivity.component)

        // the switch card follows a finger that drags it
        val card = fragment.requireView().findViewById<View>(R.id.btnSwitchFillScreen)
        val (x, y) = card.x to card.y
        card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x + 5, y + 5, 0))
        card.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, x + 45, y + 35, 0))
        card.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, x + 45, y + 35, 0))
        assertEquals(x + 40, card.x)
        assertEquals(y + 30, card.y)
    }
}
