package com.lannoro.vis.applications.eagvismarket

import android.Manifest
import android.content.Intent
import android.support.v4.content.FileProvider
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.ListView
import android.widget.TextView

import com.lannoro.stubs.backend.BackendServer
import com.lannoro.vis.applications.eagvislauncher.await
import com.lannoro.vis.applications.eagvislauncher.freshPreferences
import com.lannoro.vis.applications.eagvislauncher.ui.App
import com.lannoro.vis.applications.eagvismarket.fragment.LifeMapFragment
import com.lannoro.vis.applications.eagvismarket.ui.ChangeModelActivity
import com.lannoro.vis.applications.eagvismarket.ui.ShopActivity
import com.lannoro.vis.applications.eagvismarket.ui.ShopAppInfoActivity
import com.lannoro.vis.applications.resources.service.PreloadService
import com.lannoro.vis.applications.resources.ui.WelcomeActivity
import com.lannoro.vis.applications.resources.utils.Common
import com.lannoro.vis.applications.resources.utils.ConfigPreferences
import com.lannoro.vis.applications.resources.widget.TextRoundProgress

import java.io.File

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

/** The older app store against the backend replacement: categories and their pages, an app's details, download and install. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ShopTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = BackendServer().start()
    private var shop: ActivityController<ShopActivity>? = null

    @Before
    fun setUp() {
        freshPreferences()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        ShopActivity.TYPE = ShopActivity.TYPE_NAVIGATION
        // the download folder was fixed when Common first loaded, and FileProvider keeps its roots, maybe from an earlier
        // test: storage stays where they say, as on a car
        ShadowEnvironment.setExternalStorageDirectory(File(Common.APK_PATH).parentFile!!.parentFile!!.toPath())
        ReflectionHelpers.getStaticField<MutableMap<*, *>>(FileProvider::class.java, "sCache").clear()
    }

    @After
    fun tearDown() {
        shop?.pause()?.stop()?.destroy() // the store keeps its category pages in static fields until then
        server.stop()
    }

    /** The store after the first-run guide and the car model choice ("other": every category). */
    private fun store(): ShopActivity {
        val controller = Robolectric.buildActivity(ShopActivity::class.java).setup().also { shop = it }
        assertTrue(WelcomeActivity::class.java.name in started())
        ConfigPreferences.getInstance(app).saveFirstLaunch("launch", false)
        controller.pause().resume()
        assertTrue(ChangeModelActivity::class.java.name in started())
        val chooser = Robolectric.buildActivity(ChangeModelActivity::class.java).setup().get()
        shadowOf(chooser.mainLooper).idle()
        val models = chooser.supportFragmentManager.findFragmentByTag("changeModelDialog")!!.view!!.findViewById<ListView>(R.id.lv_car_model)
        models.performItemClick(null, 1, 1) // other models
        assertTrue(chooser.isFinishing)
        return controller.get()
    }

    private fun pages(shop: ShopActivity): List<View> {
        await { shop.supportFragmentManager.fragments.any { it.isVisible } }
        val pager = shop.supportFragmentManager.fragments.first { it.isVisible }.view as ViewPager
        return ReflectionHelpers.getField(pager.adapter, "viewList")
    }

    /** The activities started since the last call (class names, or actions). */
    private fun started() = generateSequence { shadowOf(app).nextStartedActivity }.map { it.component?.className ?: it.action }.toList()

    private fun names(page: View) = (1..5).map { page.findViewById<TextView>(page.resources.getIdentifier("tv_app_text$it", "id", app.packageName)) }
        .filter { it.visibility == View.VISIBLE }.map { it.text.toString() }

    @Test
    fun categoriesListTheServersAppsFiveToAPage() {
        val shop = store()
        val map = pages(shop)
        assertEquals(listOf("City Map", "Drive Map", "Parking", "Fuel Finder", "Traffic"), names(map[0]))
        assertEquals(listOf("Camping Guide"), names(map[1]))
        // the last page's empty slot opens nothing
        started()
        map[1].findViewById<View>(R.id.ll_app_layout3).performClick()
        assertTrue(ShopAppInfoActivity::class.java.name !in started())
        assertEquals(app.getString(R.string.uninstall), map[0].findViewById<TextView>(R.id.tv_app_update1).text.toString())
        assertEquals(PreloadService::class.java.name, shadowOf(app).nextStartedService.component!!.className)

        shop.findViewById<View>(R.id.ll_audio).performClick()
        await { names(pages(shop)[0]) == listOf("Web Radio", "Podcasts") }
        shop.findViewById<View>(R.id.ll_social).performClick()
        await { names(pages(shop)[0]) == listOf("Chat") }
    }

    @Test
    fun anAppDownloadsAndAsksToBeInstalled() {
        val shop = store()
        pages(shop)[0].findViewById<View>(R.id.ll_app_layout2).performClick()
        val details = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == ShopAppInfoActivity::class.java.name }
        val info = Robolectric.buildActivity(ShopAppInfoActivity::class.java, details).setup().get()
        await { info.findViewById<TextView>(R.id.tv_apply_name).text == "Drive Map" }

        val button = info.findViewById<TextRoundProgress>(R.id.progress_bar)
        button.performClick()
        assertEquals("暂停", button.text)
        var install: Intent? = null
        await {
            while (install == null) install = (shadowOf(app).nextStartedActivity ?: break).takeIf { it.action == Intent.ACTION_VIEW }
            install != null
        }
        assertEquals("application/vnd.android.package-archive", install!!.type)
        assertEquals("content", install!!.data!!.scheme)
        assertEquals("完成", button.text)
        assertEquals(View.GONE, LifeMapFragment.map[1]!!.progressBar.visibility)
        // the download and install reports share the one web-service request builder: the install's is sure to go
        await { server.market.records.any { it["type"] == "install" && it["applyId"] == "2" } }
    }

    @Test
    fun withoutTheServerTheStoreGivesUpAfterThreeTries() {
        server.stop()
        store()
        await { ShadowToast.getTextOfLatestToast() == app.getString(R.string.timeout) }
    }
}
