package com.lannoro.auto.business.widget

import android.Manifest
import android.app.Activity
import android.appwidget.AppWidgetHostView
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.os.Looper
import android.view.View
import android.widget.FrameLayout

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.beltedex.cn.api.ServiceHelper
import com.lannoro.auto.business.widget.activities.WidgetPanelActivity
import com.lannoro.auto.business.widget.data.WidgetInfoData
import com.lannoro.auto.business.widget.export.WidgetBridgeService
import com.lannoro.auto.business.widget.room.RoomDB
import com.lannoro.auto.business.widget.ui.R
import com.lannoro.auto.framework.utils.TipsToast
import com.blankj.utilcode.util.Utils
import com.lannoro.stubs.backend.BackendServer
import com.lannoro.vis.applications.eaglauncher.LannoroAutoApplication
import com.lannoro.vis.applications.eaglauncher.MainActivity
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = EagvisApplication::class)
class WidgetPanelTest {

    private val clock = ComponentName("com.example.clock", "com.example.clock.ClockWidget")
    private val notes = ComponentName("com.example.notes", "com.example.notes.NotesWidget")
    private val notesConfigure = ComponentName("com.example.notes", "com.example.notes.Configure")

    private fun provider(component: ComponentName, configure: ComponentName? = null) = AppWidgetProviderInfo().apply {
        provider = component
        this.configure = configure
        providerInfo = ActivityInfo().apply {
            packageName = component.packageName
            name = component.className
            applicationInfo = ApplicationInfo().apply { packageName = component.packageName }
        }
    }

    @Test
    fun widgetsBoundInThePanelAreSavedAndRestored() {
        val app = RuntimeEnvironment.getApplication() as EagvisApplication
        Utils.init(app)
        TipsToast.init(app)
        ServiceHelper.init(app, false, false)
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val notesInfo = provider(notes, notesConfigure)
        widgets.addInstalledProvider(notesInfo)
        widgets.addInstalledProvider(provider(clock))
        val panel = Robolectric.buildActivity(WidgetPanelActivity::class.java).setup().get()
        fun shown() = await { panel.findViewById<FrameLayout>(R.id.widgetView).getChildAt(0) as AppWidgetHostView? }

        // no bind permission: the bind dialog; refused
        pick(panel, 0)
        val refused = shadowOf(panel).nextStartedActivityForResult
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_BIND, refused.intent.action)
        shadowOf(panel).receiveResult(refused.intent, Activity.RESULT_CANCELED, refused.intent)
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast())

        // allowed: then the widget's configure screen, then the widget
        pick(panel, 0)
        val bind = shadowOf(panel).nextStartedActivityForResult
        val notesId = bind.intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1)
        widgets.bindAppWidgetId(notesId, notes)
        widgets.putWidgetInfo(notesId, notesInfo)
        shadowOf(panel).receiveResult(bind.intent, Activity.RESULT_OK, bind.intent)
        val configuring = shadowOf(panel).nextStartedActivityForResult
        assertEquals(notesConfigure, configuring.intent.component)
        shadowOf(panel).receiveResult(configuring.intent, Activity.RESULT_OK, configuring.intent)
        assertEquals(notesId, shown().appWidgetId)
        val dao = RoomDB.db.widgetInfoDao()
        assertEquals(WidgetInfoData(notesId, notes.packageName, notes.className), runBlocking { dao.queryWidgetInfo(notesId) })

        // with the permission: bound at once (Robolectric's host gives out the same id again: the row is replaced)
        shadowOf(app).grantPermissions(Manifest.permission.BIND_APPWIDGET)
        widgets.setAllowedToBindAppWidgets(true)
        pick(panel, 1)
        val clockView = await { shown().takeIf { it.appWidgetInfo.provider == clock } }
        val saved = listOf(WidgetInfoData(clockView.appWidgetId, clock.packageName, clock.className))
        assertEquals(saved, runBlocking { dao.queryAllWidgets() })

        // the bridge's panel restores the last widget, keeping its package and class
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).create()
        val host = controller.get()
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, WidgetBridgeService.get().widgetPanelFragment).commitNow()
        controller.start().resume()
        val restored = await { host.findViewById<FrameLayout>(R.id.widgetView)?.getChildAt(0) as AppWidgetHostView? }
        assertEquals(clockView.appWidgetId, restored.appWidgetId)
        assertEquals(saved, runBlocking { dao.queryAllWidgets() })

        // recreated, as on a configuration change, the panel comes back with the widget
        val again = Robolectric.buildActivity(WidgetPanelActivity::class.java).setup().recreate()
        assertEquals(clockView.appWidgetId, await { again.get().findViewById<FrameLayout>(R.id.widgetView)?.getChildAt(0) as AppWidgetHostView? }.appWidgetId)

        // rows go by their widget id
        runBlocking { dao.deleteWidgetInfo(WidgetInfoData(clockView.appWidgetId)) }
        assertNull(runBlocking { dao.queryWidgetInfo(clockView.appWidgetId) })
    }

    @Test
    @Config(application = LannoroAutoApplication::class, qualifiers = "w1280dp-h720dp-land")
    fun theBridgesPanelBindsAWidgetInTheRunningLauncher() {
        val server = BackendServer().start()
        val launcher = Robolectric.buildActivity(MainActivity::class.java)
        try {
            val app = RuntimeEnvironment.getApplication()
            val widgets = shadowOf(AppWidgetManager.getInstance(app))
            widgets.addInstalledProvider(provider(clock))
            shadowOf(app).grantPermissions(Manifest.permission.BIND_APPWIDGET)
            widgets.setAllowedToBindAppWidgets(true)
            val main = launcher.setup().get()
            main.supportFragmentManager.beginTransaction()
                .add(android.R.id.content, WidgetBridgeService.get().widgetPanelFragment).commitNow()
            pick(main, 0)
            val shown = await { main.findViewById<FrameLayout>(R.id.widgetView).getChildAt(0) as AppWidgetHostView? }
            assertEquals(clock, shown.appWidgetInfo.provider)
            val row = WidgetInfoData(shown.appWidgetId, clock.packageName, clock.className)
            assertEquals(listOf(row), runBlocking { RoomDB.db.widgetInfoDao().queryAllWidgets() })
        } finally {
            launcher.pause().stop() // the launcher's player listeners go with it
            server.stop()
        }
    }

    /** Opens the panel's widget list in [activity] and picks the provider at [index]. */
    private fun pick(activity: Activity, index: Int) {
        activity.findViewById<View>(R.id.btnOpen).performClick()
        idle()
        val list = activity.findViewById<RecyclerView>(R.id.rvList)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        idle()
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
