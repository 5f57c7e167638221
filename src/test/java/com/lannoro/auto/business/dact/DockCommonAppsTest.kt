package com.lannoro.auto.business.dact

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.beltedex.cn.api.ServiceHelper
import com.lannoro.auto.business.dact.cmapp.ComUseAppUtils
import com.lannoro.auto.business.dact.cmapp.CommonApplicationsAdapter
import com.lannoro.auto.framework.utils.TipsToast
import com.blankj.utilcode.util.Utils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DockCommonAppsTest {

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    private fun RecyclerView.clickItem(position: Int) {
        measure(0, 0)
        layout(0, 0, 2000, 2000)
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    private val main = ComponentName("com.example.music", "com.example.music.Main")

    private fun startDock(): CarDactActivity {
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        TipsToast.init(app)
        ServiceHelper.init(app, false, false)
        val pm = shadowOf(app.packageManager)
        pm.installPackage(PackageInfo().apply {
            packageName = main.packageName
            applicationInfo = ApplicationInfo().apply { packageName = main.packageName; nonLocalizedLabel = "Music" }
        })
        pm.addActivityIfNotPresent(main).processName = main.packageName
        pm.addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        return Robolectric.buildActivity(CarDactActivity::class.java).setup().get()
    }

    private fun pickInDialog() {
        val picker = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(com.lannoro.auto.business.select.app.dialog.ui.R.id.recyclerView)
        idleUntil { (picker.adapter?.itemCount ?: 0) > 0 }
        picker.clickItem(0)
    }

    @Test
    fun dockWindowStartsTheChosenAppOnItsDisplay() {
        val activity = startDock()
        val pipButton = activity.findViewById<android.view.View>(R.id.ivPipMenu)

        // Without ACTIVITY_EMBEDDING (not a system app) the window stays empty
        pipButton.performClick()
        pickInDialog()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(null, shadowOf(activity).nextStartedActivity)

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACTIVITY_EMBEDDING")
        pipButton.performClick()
        pickInDialog()
        idleUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(main, started.intent.component)
        assertTrue(android.app.ActivityOptions.fromBundle(started.options).launchDisplayId > 0)
    }

    @Test
    fun dockAddsAndRemovesACommonApp() {
        val activity = startDock()
        val dock = activity.findViewById<RecyclerView>(R.id.editAppRecyclerView)
        val apps = dock.adapter as CommonApplicationsAdapter
        idleUntil { apps.items.map { it.addOrRemove } == listOf(1, 2) }

        dock.clickItem(0)
        pickInDialog()
        idleUntil { runBlocking { ComUseAppUtils.getLocalComUseAppList() }.map { it.appPkg } == listOf("com.example.music") }
        assertEquals(listOf("com.example.music", null, null), apps.items.map { it.appPkg })

        dock.clickItem(2)
        idleUntil { runBlocking { ComUseAppUtils.getLocalComUseAppList() }.isEmpty() }
        assertEquals(listOf(1, 2), apps.items.map { it.addOrRemove })
    }
}
