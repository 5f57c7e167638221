package com.lannoro.vis.applications.eagvislauncher

import android.Manifest
import android.app.AlertDialog
import android.app.NotificationManager
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.widget.TextView

import com.google.gson.JsonObject
import com.lannoro.stubs.backend.BackendServer
import com.lannoro.vis.applications.eagvislauncher.fragment.AboutUsFragment
import com.lannoro.vis.applications.eagvislauncher.fragment.AppDialogFragment
import com.lannoro.vis.applications.eagvislauncher.fragment.BindDeviceFragment
import com.lannoro.vis.applications.eagvislauncher.fragment.ConnectUserDialogFragment
import com.lannoro.vis.applications.eagvislauncher.fragment.ExitDialogFragment
import com.lannoro.vis.applications.eagvislauncher.fragment.ScanConnectFragment
import com.lannoro.vis.applications.eagvislauncher.ui.App
import com.lannoro.vis.applications.eagvislauncher.ui.MainActivity
import com.lannoro.vis.applications.eagvislauncher.ui.MenuActivity
import com.lannoro.vis.applications.eagvissettings.ui.SettingActivity
import com.lannoro.vis.applications.eaglauncher.R
import com.lannoro.vis.applications.resources.fragment.WeChatFragment
import com.lannoro.vis.applications.resources.service.PreloadService
import com.lannoro.vis.applications.resources.ui.WelcomeActivity
import com.lannoro.vis.applications.resources.utils.ConfigPreferences
import com.lannoro.vis.applications.resources.utils.EagvisDevice
import com.lannoro.vis.applications.resources.utils.SharedPreferencesHelper
import com.lannoro.vis.car.ICommunicationGages
import com.lannoro.vis.common.TestLan
import com.lannoro.vis.entity.MessageHeaderEntity

import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.util.ReflectionHelpers

/** The old car desktop: cards, bottom bar, drawer, status bar, first-run tips, app list and server jobs, LAN commands. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class MainActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = BackendServer().start()

    @Before
    fun setUp() {
        TestLan.init()
        freshPreferences()
        namedNetworks()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        ConfigPreferences.getInstance(app).saveFirstLaunch("launch", false) // the guide was accepted
    }

    @After
    fun tearDown() = server.stop()

    private fun desktop(firstRun: Boolean = false): MainActivity {
        ConfigPreferences.getInstance(app).saveFirstLaunch("FirstLaunch", firstRun)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        generateSequence { shadowOf(app).nextStartedActivity }.count() // what onCreate/onResume started
        return activity
    }

    private fun next(): Intent = shadowOf(app).nextStartedActivity

    @Test
    fun cardsAndTheBottomBarOpenTheirApps() {
        installLauncherApp("com.example.map", "Map")
        SharedPreferencesHelper.getInstance(app).put("eagvis_1", "com.example.map")
        val activity = desktop()
        assertEquals("Map", activity.findViewById<TextView>(R.id.tv_default_nav).text.toString())

        activity.findViewById<View>(R.id.ll_map).performClick()
        assertEquals("com.example.map.Main", next().component!!.className)
        activity.findViewById<View>(R.id.ll_phone).performClick() // no choice yet: the built-in phone
        assertEquals("com.lannoro.vis.applications.eagvisphone.ui.PhoneActivity", next().component!!.className)
        activity.findViewById<View>(R.id.iv_setting).performClick()
        assertEquals(SettingActivity::class.java.name, next().component!!.className)
        activity.findViewById<View>(R.id.iv_menu).performClick()
        assertEquals(MenuActivity::class.java.name, next().component!!.className)
        activity.findViewById<View>(R.id.iv_shop).performClick()
        assertEquals("com.lannoro.vis.applications.eagvismarket.ui.ShopActivity", next().component!!.className)
        activity.findViewById<View>(R.id.iv_file).performClick()
        assertEquals("com.lannoro.vis.applications.eagvisresmanager.ui.FileActivity", next().component!!.className)

        // a long press opens the chooser, which leads to the app menu for that card
        activity.findViewById<View>(R.id.ll_music).performLongClick()
        ShadowAlertDialog.getLatestAlertDialog().findViewById<View>(R.id.chooseApp).performClick()
        val chooser = next()
        assertEquals(MenuActivity::class.java.name, chooser.component!!.className)
        assertTrue(chooser.getBooleanExtra("chooseApp", false))
        assertEquals(2, chooser.getIntExtra("type", 0))
    }

    @Test
    fun theDrawerOpensItsDialogsAndTheStatusBarFollowsTheSystem() {
        val activity = desktop()
        activity.findViewById<View>(R.id.iv_avatar).performClick() // opens the drawer
        val dialogs = mapOf(R.id.ll_bound to BindDeviceFragment::class.java, R.id.ll_wechat to WeChatFragment::class.java,
            R.id.ll_about_us_about to AboutUsFragment::class.java, R.id.user_avatar to ConnectUserDialogFragment::class.java,
            R.id.ll_scan_connect to ScanConnectFragment::class.java, R.id.ll_exit_app to ExitDialogFragment::class.java)
        for ((item, dialog) in dialogs) {
            activity.findViewById<View>(item).performClick()
            shadowOf(activity.mainLooper).idle()
            assertTrue(dialog.name, activity.supportFragmentManager.fragments.any { dialog.isInstance(it) })
        }
        assertEquals(WelcomeActivity::class.java.name, next().component!!.className) // scan-connect's guide
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(activity.mainLooper).idle()
        assertTrue(activity.isFinishing) // exit

        app.sendBroadcast(Intent("android.net.wifi.WIFI_AP_STATE_CHANGED").putExtra("wifi_state", 13))
        app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON))
        app.sendBroadcast(Intent(Intent.ACTION_TIME_TICK))
        shadowOf(activity.mainLooper).idle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.iv_main_ap).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.iv_main_bluetooth).visibility)
        assertTrue(activity.findViewById<TextView>(R.id.tv_main_time).text.matches(Regex("\\d\\d:\\d\\d")))
    }

    @Test
    fun theWeChatCodeIsAskedForTheDeviceTheDesktopRegistered() {
        val activity = desktop()
        val preload = generateSequence { shadowOf(app).nextStartedService }.first { it.component?.className == PreloadService::class.java.name }
        Robolectric.buildService(PreloadService::class.java, preload).create().startCommand(0, 1)
        await { server.devices.isNotEmpty() }
        activity.findViewById<View>(R.id.iv_avatar).performClick()
        activity.findViewById<View>(R.id.ll_wechat).performClick()
        await { server.received.any { it.name == "getCommQrcodeUrl" } }
        assertEquals(server.devices.keys.single(), server.received.first { it.name == "getCommQrcodeUrl" }.params["uniqueIdentifier"])
    }

    @Test
    fun firstRunTipsPointAtTheCards() {
        val activity = desktop(firstRun = true)
        val tips = listOf(R.string.third_party_navigation, R.string.third_party_phone, R.string.third_party_music, R.string.radio_fm)
        for (tip in tips) {
            shadowOf(activity.mainLooper).idleFor(Duration.ofSeconds(1))
            val bubble = android.view.WindowManagerGlobal.getInstance().windowViews.last { it.findViewById<View>(R.id.tvContent) != null }
            assertEquals(activity.getString(tip), bubble.findViewById<TextView>(R.id.tvContent).text.toString())
            bubble.findViewById<View>(R.id.bubble_btn).performClick()
        }
        assertTrue(!ConfigPreferences.getInstance(app).getFirstLaunch("FirstLaunch"))
    }

    @Test
    fun theAppListGoesUpAndTheServersJobsAreDone() {
        val uid = EagvisDevice.getUniqueID(app)
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.example.game"
            applicationInfo = ApplicationInfo().apply { packageName = "com.example.game"; nonLocalizedLabel = "Game" }
        })
        server.instructions[uid] = CopyOnWriteArrayList(listOf(
            job("Game", "com.example.game", 1), job("News", "com.example.news", 2)))
        server.appInfos["com.example.news"] = JsonObject().apply {
            addProperty("apkName", "com.example.news")
            addProperty("downPath", "apk/news.apk")
            addProperty("fileSize", "2MB")
            addProperty("logoUrl", "img/news.png")
        }
        val activity = desktop()
        MainActivity.AppInfoReceiver().onReceive(app, Intent(Intent.ACTION_PACKAGE_ADDED, android.net.Uri.parse("package:com.example.game")))
        await { server.ownerApps[uid]?.any { it.contains("com.example.game") } == true }

        // the network comes up: the server's jobs are shown
        val wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, wifi))
        var jobs: AppDialogFragment? = null
        await { jobs = activity.supportFragmentManager.findFragmentByTag("AppDialogFragment") as AppDialogFragment?; jobs != null }
        await { server.received.any { it.name == "getAppInfo" } }
        shadowOf(activity.mainLooper).idle()
        jobs!!.view!!.findViewById<View>(com.lannoro.vis.applications.resources.R.id.btn_do).performClick()
        val uninstall = next()
        assertEquals(Intent.ACTION_DELETE, uninstall.action)
        assertEquals("package:com.example.game", uninstall.dataString)
        await { server.instructions.getValue(uid).none { it.get("packageName").asString == "com.example.game" } }
        // the install downloads with a notification (the second job: id 101)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        assertTrue(notifications.getNotification(101) != null)

        // the LAN command of the phone app: uninstall
        val gate = ReflectionHelpers.getField<ICommunicationGages>(activity, "receiveCallback")
        gate.onReceiveCommand("127.0.0.1", MessageHeaderEntity().apply {
            commandText = "get_client_app_uninstall"
            messageBody = "com.example.game"
        })
        assertEquals("package:com.example.game", next().dataString)
    }

    private fun job(name: String, pkg: String, operation: Int) = JsonObject().apply {
        addProperty("appName", name)
        addProperty("packageName", pkg)
        addProperty("operation", operation)
        addProperty("size", "1MB")
    }
}
