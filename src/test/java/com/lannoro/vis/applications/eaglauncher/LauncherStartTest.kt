package com.lannoro.vis.applications.eaglauncher

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import com.beltedex.cn.api.NoServiceException
import com.beltedex.cn.api.ServiceX
import com.gq.basic.AppContext
import com.lannoro.auto.business.about.export.AboutBridgeService
import com.lannoro.auto.business.about.export.IAboutBridge
import com.lannoro.auto.business.dact.export.DactInpService
import com.lannoro.auto.business.dact.export.IDactInp
import com.lannoro.auto.business.export.IPiPBridge
import com.lannoro.auto.business.export.PiPBridgeService
import com.lannoro.auto.business.music.export.IMusicBridge
import com.lannoro.auto.business.music.export.MusicBridgeService
import com.lannoro.auto.business.positioning.export.IPositioningBridge
import com.lannoro.auto.business.positioning.export.PositioningBridgeService
import com.lannoro.auto.business.skinshop.activities.SkinShopActivity
import com.lannoro.auto.business.skinshop.export.ISkinBridge
import com.lannoro.auto.business.skinshop.export.SkinBridgeService
import com.lannoro.auto.business.weather.export.IWeatherBridge
import com.lannoro.auto.business.weather.export.WeatherBridgeService
import com.lannoro.auto.business.widget.export.IWidgetBridge
import com.lannoro.auto.business.widget.export.WidgetBridgeService
import com.lannoro.auto.config.BsData
import com.lannoro.auto.config.GlobalProperty
import com.lannoro.auto.config.debugtool.DevLabTools
import com.lannoro.auto.player.SKPlayerService
import com.lannoro.stubs.backend.BackendServer
import com.lannoro.vis.applications.eaglauncher.export.IMainInAp
import com.lannoro.vis.applications.eaglauncher.export.MainInApService
import com.lannoro.vis.utils.EagDevice
import com.lk.plugin.common.PluginContextX
import me.jessyan.autosize.AutoSizeConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration

/** The launcher's start, as the manifest joins it: LannoroAutoApplication, SplashActivity, MainActivity, SysHomeEventService. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp-land")
class LauncherStartTest {

    private val server = BackendServer().start()
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun stop() = server.stop()

    private fun idle() {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    @Test
    fun applicationStartsFromTheManifest() {
        assertTrue(app is LannoroAutoApplication)
        assertEquals(1280, AutoSizeConfig.getInstance().designWidthInDp)
        assertEquals(720, AutoSizeConfig.getInstance().designHeightInDp)
        assertSame(app, AppContext.application)
        assertSame(app, PluginContextX.application)
        assertEquals(EagDevice.getDeviceId(app), DevLabTools.deviceId)
        assertTrue(GlobalProperty.isPublicPlatform() && GlobalProperty.isDomestic() && !GlobalProperty.isZiQiOs())
        assertEquals(SKPlayerService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        assertTrue(File(app.filesDir, "skins").list()!!.any { it.endsWith(".skin") })
    }

    @Test
    fun registryGivesEachBridgeAndRefusesAnUnknownOne() {
        assertTrue(MainInApService.get() is IMainInAp)
        assertTrue(DactInpService.get() is IDactInp)
        assertTrue(AboutBridgeService.get() is IAboutBridge)
        assertTrue(MusicBridgeService.get() is IMusicBridge)
        assertTrue(PiPBridgeService.get() is IPiPBridge)
        assertTrue(PositioningBridgeService.get() is IPositioningBridge)
        assertTrue(SkinBridgeService.get() is ISkinBridge)
        assertTrue(WeatherBridgeService.get() is IWeatherBridge)
        assertTrue(WidgetBridgeService.get() is IWidgetBridge)
        assertSame(MusicBridgeService.get(), MusicBridgeService.get())
        assertTrue(runCatching { ServiceX.getService("com.example.INothing") }.exceptionOrNull() is NoServiceException)
    }

    @Test
    fun splashOpensTheLauncher() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertTrue(generateSequence { shadowOf(app).nextStartedService }.any { it.component!!.className == SysHomeEventService::class.java.name })
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun splashOpensTheSkinShopOnYunLianWithoutASkinTheme() {
        DevLabTools.init(app, EagDevice.getDeviceId(app), BsData(isYunLianOs = true))
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(SkinShopActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)

        Settings.Global.putInt(app.contentResolver, "yx_skin_theme_enable", 1)
        val again = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(MainActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
    }

    @Test
    fun mainActivityComesUpAndRegistersTheDevice() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val container = main.findViewById<View>(com.lannoro.auto.business.pip.ui.R.id.fragmentContainer)
        assertNotNull(container)
        val deviceId = EagDevice.getDeviceId(app)
        val registration = server.devices[deviceId]!!
        assertEquals("000000000", registration["deptKey"])
        assertTrue(registration["deviceInfo"]!!.contains("MODEL"))
        assertEquals("LNC0001" to "LNM0001", server.channels[deviceId])
        Robolectric.buildActivity(MainActivity::class.java).setup().pause().stop().destroy()
    }

    @Test
    fun homeKeyBringsTheLauncherBack() {
        val home = ActivityManager.RunningTaskInfo().apply {
            baseIntent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
            topActivity = ComponentName(app, MainActivity::class.java)
        }
        shadowOf(app.getSystemService(ActivityManager::class.java)).setTasks(listOf(home))
        Robolectric.buildService(SysHomeEventService::class.java).create()

        app.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "recentapps"))
        idle()
        assertNull(shadowOf(app).nextStartedActivity)

        app.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"))
        idle()
        assertEquals("com.lannoro.launcher.main", shadowOf(app).nextStartedActivity.action)
    }
}
