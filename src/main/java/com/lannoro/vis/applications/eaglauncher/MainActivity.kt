/*
 * Runs the launcher's main skin screen. On creation it accepts the location SDK's privacy terms,
 * loads the local default skin data and, unless GlobalProperty.isYunLianOs() is true, asks for
 * location and settings permissions. Skin switches go through changeSkinTheme, reached from
 * onActivityResult with the skin-shop request code or from onNewIntent carrying the switch-skin
 * extra. A switch closes floating windows, drops the dsact fragment and loads a compose or code
 * skin into the fragment container. Start and stop pair the music and navigation listeners, resume
 * restarts navigation-data collection, and each focus change hides the system bars again.
 */
package com.lannoro.vis.applications.eaglauncher

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.amap.api.location.AMapLocationClient
import com.lannoro.auto.business.dact.IActView
import com.lannoro.auto.business.extnav.ExtNavService
import com.lannoro.auto.business.init.InitAppService.bindChannel
import com.lannoro.auto.business.init.InitAppService.registerDeviceInfo
import com.lannoro.auto.business.pip.activities.CarLauncherActivity
import com.lannoro.auto.business.positioning.PositioningService
import com.lannoro.auto.business.skinshop.activities.SkinShopActivity
import com.lannoro.auto.business.skinshop.api.SkinsSourceType
import com.lannoro.auto.business.skinshop.fragments.ShopMallFragment
import com.lannoro.auto.business.skin.floating.FloatingWindowService
import com.lannoro.auto.config.GlobalProperty
import com.lannoro.auto.config.debugtool.DevLabTools
import com.lannoro.auto.framework.utils.TipsToast
import com.lannoro.auto.skin.assemble.commons.AssembleManager
import com.lannoro.vis.applications.eaglauncher.export.MainInAp
import com.lannoro.vis.applications.eaglauncher.helper.SkinLocalCopyUtils
import com.lannoro.vis.applications.eaglauncher.others.MusicBroadcastReceive
import com.lannoro.vis.applications.eaglauncher.pluginskins.SkinPluginMusicControlImpl
import com.lannoro.vis.applications.eaglauncher.pluginskins.SkinPluginUnidirectionalBridgeImpl
import com.lannoro.vis.applications.eaglauncher.pluginskins.extensions.SkinPluginUnidirectionalBridgeImpl
import com.lannoro.vis.applications.eaglauncher.pluginskins.extensions.switchSkin
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.lk.plugin.common.PluginContextX
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import me.jessyan.autosize.AutoSizeCompat
import timber.log.Timber

open class MainActivity : CarLauncherActivity() {
    /**
     * Cast to IActView by onDsactRelease; set back to null on each skin change and in onDestroy.
     */
    private var dsactFragment: Fragment? = null
    /**
     * Lazy, so it is first built either when location permission is granted or by the stopLocation
     * call in onDestroy.
     */
    private val positioningService by lazy { PositioningService() }
    /**
     * Kept so onResume can cancel the previous collector before it launches a new one, leaving at
     * most one collector started by this activity.
     */
    private var navDataJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Passing null instead of savedInstanceState means saved fragments are not restored, so
        // the skin fragment is built afresh each time.
        super.onCreate(null)
        // Both privacy flags are set before PositioningService can create a location client.
        AMapLocationClient.updatePrivacyAgree(this, true)
        AMapLocationClient.updatePrivacyShow(this, true, true)

        // The callback sends its request code to onActivityResult with RESULT_OK and an empty
        // non-null Intent. If that code equals SkinShopActivity.RequestCode, the same skin switch
        // runs as after a skin-shop return.
        SkinLocalCopyUtils.loadLocalDefaultSkinData { requestCode, _ ->
            onActivityResult(requestCode, Activity.RESULT_OK, Intent())
        }

        // When this branch is skipped, location tracking is never started from this activity.
        if (!GlobalProperty.isYunLianOs()) {
            checkPermission()
        }
        // Both calls run in lifecycleScope, so they are cancelled with the activity, and
        // bindChannel starts only after registerDeviceInfo returns.
        lifecycleScope.launch {
            registerDeviceInfo()
            bindChannel(this@MainActivity)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A null intent gives a null extra, which never equals the Int constant, so no switch
        // happens.
        val extra = intent?.getIntExtra("SwitchSkinExtra", -1)
        Timber.d("==> Extra: $extra")
        if (extra == MainInAp.SwitchSkin) {
            // Passing true makes the switch show the success or failure tips.
            changeSkinTheme(true)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        Timber.d("==> XXXX onWindowFocusChanged")
        // Runs on every focus change, including focus loss, so the bars are hidden again whenever
        // another window has taken focus.
        hideSystemBars()
    }

    private fun hideSystemBars() {
        Timber.d("==> XXXX 隐藏系统Bars")
        val windowInsetsController =
            WindowCompat.getInsetsController(window, window.decorView)
        // Configure the behavior of the hidden system bars
        windowInsetsController.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

        // Hide both the status bar and the navigation bar
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
    }

    /**
     * Adds the legacy fullscreen flag on top of the edge-to-edge layout and transparent bars.
     */
    private fun isFullScreen() {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // 状态栏颜色, 设置透明
        window.statusBarColor = Color.TRANSPARENT
        // 导航栏颜色, 设置透明
        window.navigationBarColor = Color.TRANSPARENT
    }

    /**
     * Hides the system bars first, then reapplies the edge-to-edge layout with transparent bars.
     */
    private suspend fun checkIsHideSystemBars() {
        val (skinId, type) = ShopMallFragment.getUsingPluginId()
        skinId == "default"
        hideSystemBars()
        setImmersiveMode()
    }

    /**
     * Does nothing when no fragment is held or the held fragment is not an IActView.
     */
    fun onDsactRelease() {
        (dsactFragment as? IActView)?.onRelease()
    }

    private fun checkPermission() {
        XXPermissions.with(this)
            .permission(Manifest.permission.ACCESS_FINE_LOCATION)
            .permission(Manifest.permission.WRITE_SETTINGS)
            .request(object : OnPermissionCallback {

                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    Timber.d("$permissions - $allGranted")
                    // Partial grants also reach onGranted with allGranted false, so location
                    // starts whenever fine location alone was granted.
                    if (permissions.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        positioningService.startLocation(lifecycleScope, false)
                    }
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    super.onDenied(permissions, doNotAskAgain)
                    Timber.d(permissions.toString())
                }
            })
    }

    /**
     * Defaults to false for the onActivityResult path, so no tips are shown there; onNewIntent
     * passes true.
     */
    private fun changeSkinTheme(isChanged: Boolean = false) {
        lifecycleScope.launch {
            PluginContextX.SkinPluginUnidirectionalBridgeImpl.openFloatingKey = ""
            val (skinId, skinType) = ShopMallFragment.getUsingPluginId()
            val skinTheme = skinId == "default"
            Log.d(TAG, "skinId: ${skinId}, type: ${skinType}")
            // A skin id of "default" is always loaded as a compose skin. For example, ("default",
            // CODE_SOURCE_SKIN) becomes COMPOSE_SOURCE_SKIN, while ("abc", CODE_SOURCE_SKIN) stays
            // a code skin.
            val type =
                if (skinTheme && skinType != SkinsSourceType.COMPOSE_SOURCE_SKIN) SkinsSourceType.COMPOSE_SOURCE_SKIN else skinType
            FloatingWindowService.closeFloatingWindowService() //换皮肤后把悬浮窗口等dsact等关掉
            // Dropping the reference keeps onDsactRelease from reaching the view of the old skin.
            dsactFragment = null

            DevLabTools.configData?.isDefaultDsActview = false //Dsact是否显示，true：显示，false：不显示
            // Any source type other than these two leaves the fragment container unchanged.
            if (type == SkinsSourceType.COMPOSE_SOURCE_SKIN) {
                // Compose skins hand isChanged to switchSkin, while code skins show their tips
                // below.
                PluginContextX.switchSkin(
                    skinId,
                    supportFragmentManager,
                    com.lannoro.auto.business.pip.ui.R.id.fragmentContainer,
                    isChanged
                )
            } else if (type == SkinsSourceType.CODE_SOURCE_SKIN) {
                // Exceptions from a code-skin switch are caught so the coroutine ends normally;
                // the failure tip appears only when isChanged is true.
                try {
                    AssembleManager.switchSkin(
                        skinId,
                        supportFragmentManager,
                        com.lannoro.auto.business.pip.ui.R.id.fragmentContainer
                    )
                    if (isChanged) {
                        TipsToast.showTips(com.lannoro.vis.business.res.R.string.zh_skin_using___)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (isChanged) {
                        TipsToast.showTips(com.lannoro.vis.business.res.R.string.pl_switch_skin_faile)
                    }
                }
            }
        }
    }

    @Deprecated("Use onNewIntent")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // All three conditions must hold. The callback from onCreate's skin-data load meets them
        // by passing RESULT_OK and an empty Intent.
        if (requestCode == SkinShopActivity.RequestCode && resultCode == Activity.RESULT_OK && data != null) {
            changeSkinTheme()
        }
    }

    override fun onDestroy() {
        // Also runs when permission was never granted, in which case the lazy service is created
        // only to be stopped.
        positioningService.stopLocation()
        MusicBroadcastReceive.unregisterUsbChange(this)
        dsactFragment = null
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop, so music-status listening and navigation broadcasts are active only
        // while the activity is started.
        SkinPluginMusicControlImpl.listenerLocalMusicStatus()
        ExtNavService.registerBroadcast(this)
    }

    override fun onStop() {
        SkinPluginMusicControlImpl.unListener()
        ExtNavService.unregisterBroadcast(this)
        super.onStop()
    }

    override fun onResume() {
        setImmersiveMode()
        // Cancelling first prevents a second collector on each pause and resume. The job lives in
        // lifecycleScope, so it ends by onDestroy at the latest.
        navDataJob?.cancel()
        navDataJob = lifecycleScope.launch {
            SkinPluginUnidirectionalBridgeImpl.collectNavData()
        }
        PluginContextX.SkinPluginUnidirectionalBridgeImpl.openFloatingWindow(true)
        super.onResume()
    }

    private fun setImmersiveMode() {
        // 2. 设置沉浸式模式，确保内容延伸到系统栏区域
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // 3. 设置状态栏和导航栏颜色为透明（可选）
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
    }

    /**
     * The density conversion runs on every call, so any resource lookup through this activity gets
     * the adapted density.
     */
    override fun getResources(): Resources {
        val resources: Resources = super.getResources()
        // 进行屏幕适配
        AutoSizeCompat.autoConvertDensityOfGlobal(resources)
        return resources
    }

}
