/*
 * Extension functions on PluginContextX that let the host and the loaded skin plugin exchange
 * commands. Nine of the helpers send a string command, sometimes with one argument, through
 * otherInformationCallback's hostInvoke and read the untyped reply. Two of them send broadcasts
 * through the application instead. switchSkin loads a skin APK into the top activity, builds
 * plugin resources and registers the four lazily created bridge objects. It then swaps the
 * plugin's main fragment into the caller's container. initializationPluginContext sets up
 * AppContext before the plugin context.
 */
package com.lannoro.vis.applications.eaglauncher.pluginskins.extensions

import android.app.Application
import android.content.Intent
import android.graphics.Rect
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.lannoro.auto.business.PiP
import com.lannoro.auto.config.GlobalProperty
import com.lannoro.auto.framework.utils.TipsToast
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.lannoro.vis.applications.eaglauncher.pluginskins.SkinPluginMusicControlImpl
import com.lannoro.vis.applications.eaglauncher.pluginskins.SkinPluginOtherInformationGetImpl
import com.lannoro.vis.applications.eaglauncher.pluginskins.SkinPluginStartPageImpl
import com.lannoro.vis.applications.eaglauncher.pluginskins.SkinPluginUnidirectionalBridgeImpl
import com.lannoro.vis.business.res.R
import com.gq.basic.AppContext
import com.lk.plugin.basics.SkinPluginFragment
import com.lk.plugin.common.LoadPluginApk
import com.lk.plugin.common.PluginContextX
import com.lk.plugin.data.PlAppData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 推送选择的壁纸图片地址到皮肤
 *
 */
fun PluginContextX.pushChooseWallpaperPathToSkin(path: String) {
    // When otherInformationCallback is null the call is skipped, and the path is not delivered.
    otherInformationCallback?.hostInvoke("PushChooseWallpaperPathToSkin", path)
}

/**
 * 通知宿主通过广播获取天气数据
 *
 */
fun PluginContextX.getWeatherByBroadcast() {
    otherInformationCallback?.hostInvoke("GetWeatherByBroadcast")
}

/**
 * 发送广播，添加常用应用
 */
fun PluginContextX.sendBroadcastAddCommonApps(hoodPlAppData: PlAppData? = null) {
    // With no hoodPlAppData the extra is still put, but its value is null.
    application.sendBroadcast(Intent("com.lk.car.el.action.floating.add.common.apps")
        .putExtra("PlAppDataPkg", hoodPlAppData?.appPkg))
}

fun PluginContextX.hostInvokeRemoveCommonApps() {
    otherInformationCallback?.hostInvoke("RemoveLastCommonApps")
}

/**
 * 获取常用页面数据
 */
@Suppress("UNCHECKED_CAST")
fun PluginContextX.getGetCommonApps(): List<PlAppData> {
    // A null callback or null reply yields an empty list. The element type is not checked at
    // runtime, which is why the unchecked-cast warning is suppressed.
    return otherInformationCallback?.hostInvoke("GetCommonApps") as List<PlAppData>? ?: emptyList()
}

/**
 * 判断是否为内置页面
 */
fun PluginContextX.isBuiltInPage(pkg: String): Boolean {
    val result = otherInformationCallback?.hostInvoke("IsBuilt-inPage", pkg)
    // Any reply that is not a Boolean, including a missing callback, reads as false.
    return (result as? Boolean) ?: false
}

/**
 * 子皮肤是否接管大地图全屏
 */
fun PluginContextX.checkIsSkinPiPDealWith(): Boolean {
    // Comparing with true needs no cast, so null or non-Boolean replies give false.
    return otherInformationCallback?.hostInvoke("PiPSDKMapFullScreen") == true
}

/**
 * 显示选择画中画应用窗口
 */
fun PluginContextX.selectPiPAppDialog() {
    otherInformationCallback?.hostInvoke("SelectPiPApp")
}

/**
 * 判断画中画应用是否开启中
 */
fun PluginContextX.checkIsOpenPiP(): Boolean {
    val result = otherInformationCallback?.hostInvoke("IsOpenPiP")
    // Only a reply that is exactly Boolean true counts as open.
    return result != null && (result as? Boolean) == true
}

/**
 * 判断画中画系统应用是否已开启
 */
fun PluginContextX.checkIsOpenPiPSystemApp(): Boolean {
    val result = otherInformationCallback?.hostInvoke("IsOpenPiPSysApp")
    return result != null && (result as? Boolean) == true
}

/**
 * 通知宿主刷新常用页面
 */
fun PluginContextX.notifyHostRefreshCommonApps() {
    application.sendBroadcast(Intent("com.skin.vis.refresh.common.apps"))
}

/**
 * A top-level lazy delegate builds one instance on first access, and all PluginContextX receivers
 * share it.
 */
val PluginContextX.SkinPluginMusicControlImpl by lazy {
    SkinPluginMusicControlImpl()
}

val PluginContextX.SkinPluginStartPageImpl by lazy {
    SkinPluginStartPageImpl()
}

val PluginContextX.SkinPluginOtherInformationGetImpl by lazy {
    SkinPluginOtherInformationGetImpl()
}

val PluginContextX.SkinPluginUnidirectionalBridgeImpl by lazy {
    SkinPluginUnidirectionalBridgeImpl()
}

/**
 * 切换皮肤
 */
suspend fun PluginContextX.switchSkin(
    skinId: String,
    supportFragmentManager: FragmentManager,
    containerId: Int,
    isChanged: Boolean = false
) {
    // The fragment transaction and view changes below run on the main thread, whatever dispatcher
    // the caller uses.
    withContext(Dispatchers.Main) {
        try {
            // If the top activity is not an AppCompatActivity, the cast throws and the catch below
            // handles it.
            val activity = ActivityUtils.getTopActivity() as AppCompatActivity
            if (activity is PiP) {
                activity.setPiPViewRect(Rect(0, 0, 0, 0)) // 切换皮肤不应该显示pip
            }

            // The APK is loaded before the main fragment is read from it.
            LoadPluginApk.loadUninstallApk(activity, skinId)
            // A null fragment skips all the setup below and shows no tip.
            val fragment = LoadPluginApk.loadPluginMainFragment(activity) as SkinPluginFragment?

            if (fragment != null) {
                // 更改皮肤后续
                val forPty = GlobalProperty.isPublicPlatform()
                // If newResources is null, the !! throws and control goes to the catch.
                initPluginResources(
                    Utils.getApp().resources, //  原始资源
                    LoadPluginApk.newResources!!, //  皮肤包资源
                    forPty
                )

                // These are the shared lazy instances declared above, so every switch registers
                // the same objects.
                setPluginInteractInterfaceImpl(
                    SkinPluginMusicControlImpl,
                    SkinPluginStartPageImpl,
                    SkinPluginOtherInformationGetImpl,
                    SkinPluginUnidirectionalBridgeImpl
                )
                // The replace commits synchronously and does not throw after the activity has
                // saved its state.
                supportFragmentManager.beginTransaction()
                    .replace(containerId, fragment)
                    .commitNowAllowingStateLoss()

                if (isChanged) {
                    // Tips appear only when isChanged is true, so a silent load passes false.
                    TipsToast.showTips(R.string.zh_skin_using___)
                }
            }

        } catch (e: Exception) {
            // Errors from loading, casting, resources or the commit all end here and are not
            // rethrown.
            e.printStackTrace()
            if (isChanged) {
                TipsToast.showTips(R.string.pl_switch_skin_faile)
            }
        }
    }
}

/**
 * 初始化上下文
 */
fun PluginContextX.initializationPluginContext(
    applicationContext: Application
) {
    // AppContext is initialized first, and the plugin context is set up after it.
    AppContext.initialization(applicationContext)
    initPluginContext(applicationContext)
}
