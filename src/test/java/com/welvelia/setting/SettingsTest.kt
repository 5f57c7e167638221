package com.welvelia.setting

import android.Manifest
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.GridView
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import com.lannoro.stubs.backend.BackendServer
import com.lannoro.vis.applications.eagvislauncher.await
import com.lannoro.vis.applications.eagvislauncher.namedNetworks
import com.lannoro.vis.applications.eagvislauncher.ui.App
import com.welvelia.setting.bind.BindEquipmentActivity
import com.welvelia.setting.scan.ScanActivationActivity
import com.welvelia.setting.scan.ScanEquipmentActivity
import com.welvelia.settings.R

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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The older settings app: each entry of its list opens its screen; the store lists the server's apps, the QR screens show their code. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, qualifiers = "w1280dp-h720dp-land")
class SettingsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = BackendServer().start()

    @After
    fun tearDown() = server.stop()

    @Test
    fun eachEntryOpensItsScreen() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        namedNetworks()
        val settings = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(settings.supportFragmentManager.findFragmentByTag(FragmentSwitch::class.java.name)!!.isVisible)
        val list = settings.findViewById<ListView>(R.id.list_Name)
        val screens = listOf(ActivityStore::class.java.name, BindEquipmentActivity::class.java.name, ScanEquipmentActivity::class.java.name,
            ScanActivationActivity::class.java.name, "com.lannoro.vis.applications.eagviscourse.MainActivity")
        screens.forEachIndexed { i, screen ->
            list.performItemClick(null, i + 1, i + 1L)
            assertEquals(screen, shadowOf(app).nextStartedActivity.component!!.className)
        }

        // the store: the server's map apps
        val store = Robolectric.buildActivity(ActivityStore::class.java).setup().get()
        val pager = store.findViewById<ViewPager>(R.id.view_pager)
        await { pager.adapter?.count ?: 0 > 0 }
        val grid = pager.getChildAt(0).findViewById<GridView>(R.id.grid_view)
        val first = grid.adapter.getView(0, null, grid)
        assertEquals("City Map", first.findViewById<TextView>(R.id.tv_name).text.toString())

        // the QR screens; binding needs the car's address file, which is missing here
        for (qr in listOf(BindEquipmentActivity::class.java, ScanEquipmentActivity::class.java, ScanActivationActivity::class.java)) {
            val screen = Robolectric.buildActivity(qr).setup().get()
            shadowOf(screen.mainLooper).idle()
            assertEquals(qr.name, View.VISIBLE, screen.findViewById<ImageView>(R.id.iv_tdc).visibility)
            if (qr == BindEquipmentActivity::class.java) assertEquals(app.getString(R.string.equm_info_failed), ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun theStoreStopsWaitingWhenTheServerIsDown() {
        server.stop()
        Robolectric.buildActivity(ActivityStore::class.java).setup()
        await { ShadowDialog.getShownDialogs().let { it.isNotEmpty() && it.none { dialog -> dialog.isShowing } } }
    }
}
