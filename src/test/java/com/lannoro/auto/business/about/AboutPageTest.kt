package com.lannoro.auto.business.about

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView

import com.beltedex.cn.api.ServiceHelper
import com.lannoro.auto.business.about.activices.AboutUsWebViewActivity
import com.lannoro.auto.business.about.activices.LannoroAboutUsActivity
import com.lannoro.auto.business.about.export.AboutBridgeService
import com.lannoro.auto.business.about.ui.R
import com.lannoro.auto.config.debugtool.DevLabTools
import com.lannoro.auto.config.debugtool.LabMainActivity
import com.lannoro.auto.framework.BaseAutoApplication
import com.lannoro.auto.http.webservice.XWebService
import com.lannoro.stubs.backend.BackendServer

import java.io.File
import java.time.Duration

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
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseAutoApplication::class)
class AboutPageTest {

    private val server = BackendServer().start()

    @After
    fun tearDown() = server.stop()

    @Test
    fun aboutShowsTheVersionAnswersUpdatesAndOpensTheLab() {
        val app = RuntimeEnvironment.getApplication() as BaseAutoApplication
        ServiceHelper.init(app, false, false)
        XWebService.initWebService(server.rootUrl + "services/") {}
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).apply {
            versionName = "3.1.0"
            @Suppress("DEPRECATION")
            versionCode = 31
        }

        // the bridge opens the page
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        AboutBridgeService.get().callAboutUsPage(caller)
        val intent = shadowOf(caller).nextStartedActivity
        assertEquals(LannoroAboutUsActivity::class.java.name, intent.component!!.className)
        val page = Robolectric.buildActivity(LannoroAboutUsActivity::class.java, intent).setup().get()
        assertEquals("   3.1.0", page.findViewById<TextView>(R.id.tvVersion).text.toString())
        await { server.received.any { it.name == "getCommQrcodeUrl2023111616" && it.params["deviceId"] == DevLabTools.deviceId } }

        // about info from the backend: the about button opens its page
        await {
            page.findViewById<View>(R.id.aivLeftAbout).performClick()
            shadowOf(page).nextStartedActivity
        }.let {
            assertEquals(AboutUsWebViewActivity::class.java.name, it.component!!.className)
            assertEquals("${server.rootUrl}about?deviceId=${DevLabTools.deviceId}", it.getStringExtra("url"))
        }

        // no newer version: told so
        page.findViewById<View>(R.id.checkUpdateLayout).performClick()
        await { ShadowToast.getTextOfLatestToast() }
        assertEquals(app.getString(com.lannoro.vis.business.res.R.string.zh_self_check_update_not), ShadowToast.getTextOfLatestToast())
        assertEquals("31", server.received.last { it.name == "forceUpdate" }.params["versionCode"])

        // a newer version: its APK is downloaded (none served yet: the download fails)
        server.releases[app.packageName] = 32
        page.findViewById<View>(R.id.checkUpdateLayout).performClick()
        await { ShadowToast.getTextOfLatestToast().takeIf { it == "下载失败" } }
        server.files["apk/${app.packageName}"] = "APK 3.2.0".toByteArray()
        page.findViewById<View>(R.id.checkUpdateLayout).performClick()
        val apk = File(app.cacheDir, "apks/update.apk")
        await { apk.takeIf { it.isFile && it.readText() == "APK 3.2.0" } }

        // developer mode: 8 taps on the version within 3 s, then the lab shows the device
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10))
        val version = page.findViewById<View>(R.id.tvVersion)
        repeat(7) { version.performClick() }
        assertEquals(View.GONE, page.findViewById<View>(R.id.tvDevelopMode).visibility)
        version.performClick()
        assertEquals(true, DevLabTools.getDevelopMode())
        page.findViewById<View>(R.id.tvDevelopMode).apply { assertEquals(View.VISIBLE, visibility) }.performClick()
        val lab = Robolectric.buildActivity(LabMainActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        val text = (lab.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as android.view.ViewGroup)
            .getChildAt(0) as TextView
        assertTrue(text.text.contains("Device ID: ${DevLabTools.deviceId}"))
    }

    private fun <T> await(value: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }
}
