package com.lannoro.auto.business.widget

import android.Manifest
import android.appwidget.AppWidgetHostView
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.os.Looper
import android.widget.FrameLayout

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.beltedex.cn.api.ServiceHelper
import com.lannoro.auto.business.widget.activities.WidgetPanelActivity
import com.lannoro.auto.business.widget.data.WidgetInfoData
import com.lannoro.auto.business.widget.export.WidgetBridgeService
import com.lannoro.auto.business.widget.room.RoomDB
import com.lannoro.auto.business.widget.ui.R
import com.lannoro.auto.xxutils.XUtils
import com.lannoro.vis.car.EagvisApplication

import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = EagvisApplication::class)
class WidgetPanelTest {

    private val clock = ComponentName("com.example.clock", "com.example.clock.ClockWidget")

    @Test
    fun widgetBoundInThePanelIsSavedAndRestored() {
        val app = RuntimeEnvironment.getApplication() as EagvisApplication
        XUtils.init(app)
        ServiceHelper.init(app, false, false)
        shadowOf(app).grantPermissions(Manifest.permission.BIND_APPWIDGET)
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        widgets.setAllowedToBindAppWidgets(true)
        widgets.addInstalledProvider(AppWidgetProviderInfo().apply {
            provider = clock
            providerInfo = ActivityInfo().apply {
                packageName = clock.packageName
                name = clock.className
                nonLocalizedLabel = "Clock"
                applicationInfo = ApplicationInfo().apply { packageName = clock.packageName }
            }
        })

        // the panel: open the chooser, pick the clock
        val panel = Robolectric.buildActivity(WidgetPanelActivity::class.java).setup().get()
        panel.findViewById<android.view.View>(R.id.btnOpen).performClick()
        idle()
        val list = panel.findViewById<RecyclerView>(R.id.rvList)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val shown = await { panel.findViewById<FrameLayout>(R.id.widgetView).getChildAt(0) as AppWidgetHostView? }
        assertEquals(clock, shown.appWidgetInfo.provider)
        val dao = RoomDB.db.widgetInfoDao()
        assertEquals(WidgetInfoData(shown.appWidgetId, clock.packageName, clock.className),
            runBlocking { dao.queryWidgetInfo(shown.appWidgetId) })

        // the bridge's panel restores the saved widget, keeping its package and class
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).create()
        val host = controller.get()
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, WidgetBridgeService.get().widgetPanelFragment).commitNow()
        controller.start().resume()
        val restored = await { host.findViewById<FrameLayout>(R.id.widgetView)?.getChildAt(0) as AppWidgetHostView? }
        assertEquals(shown.appWidgetId, restored.appWidgetId)
        assertEquals(listOf(WidgetInfoData(shown.appWidgetId, clock.packageName, clock.className)),
            runBlocking { dao.queryAllWidgets() })

        // rows go by their widget id
        runBlocking { dao.deleteWidgetInfo(WidgetInfoData(shown.appWidgetId)) }
        assertNull(runBlocking { dao.queryWidgetInfo(shown.appWidgetId) })
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun <T> await(value: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            idle()
            value()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }
}
