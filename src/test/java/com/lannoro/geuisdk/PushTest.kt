package com.lannoro.geuisdk

import android.content.Intent
import android.content.pm.PackageInfo

import com.igexin.sdk.GTIntentService
import com.igexin.sdk.PushManager
import com.lannoro.geuisdk.services.IntentService
import com.lannoro.geuisdk.services.PushService
import com.lannoro.stubs.getui.GetuiCloud
import com.lannoro.vis.applications.eagvislauncher.ui.App

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer

/** Getui push: the launcher's push handler gets the cid, then pushed uninstall and navigation jobs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class PushTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theHandlerGetsTheCidAndActsOnPushedMessages() {
        // as MainActivity does
        PushManager.getInstance().initialize(app, PushService::class.java)
        PushManager.getInstance().registerPushIntentService(app, IntentService::class.java)
        val cid = PushManager.getInstance().getClientid(app)
        val started = generateSequence { shadowOf(app).nextStartedService }.toList()
        assertEquals(cid, started.last { it.component?.className == IntentService::class.java.name }.getStringExtra(GTIntentService.EXTRA_CID))

        GetuiCloud.push(app, cid, """{"EAGVIS":"send_uninstall","packageName":"com.old.app"}""".toByteArray())
        handle(shadowOf(app).nextStartedService)
        val uninstall = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DELETE, uninstall.action)
        assertEquals("package:com.old.app", uninstall.dataString)

        // a place sent from the phone: the car's map app navigates there
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.autonavi.amapauto" })
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }
        GetuiCloud.push(app, cid, """{"name":"Home","url":"","latitude":"31.2","longitude":"121.4"}""".toByteArray())
        handle(shadowOf(app).nextStartedService)
        assertEquals("com.autonavi.amapauto", shadowOf(app).nextStartedActivity.component?.packageName)
        val navigate = shadowOf(app).broadcastIntents.last { it.action == "AUTONAVI_STANDARD_BROADCAST_RECV" }
        assertEquals("Home", navigate.getStringExtra("POINAME"))
        assertEquals(31.2, navigate.getDoubleExtra("LAT", 0.0), 0.0)
        assertEquals(121.4, navigate.getDoubleExtra("LON", 0.0), 0.0)

        // another device's cid: nothing is delivered here
        assertFalse(GetuiCloud.push(app, "someone-else", "{}".toByteArray()))
    }

    private fun handle(message: Intent) {
        Robolectric.buildService(IntentService::class.java, message).create().startCommand(0, 1)
    }
}
