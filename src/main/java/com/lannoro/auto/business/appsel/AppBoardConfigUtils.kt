/*
 * Builds the app lists offered for selection. Installed apps are queried, packages on an
 * OS-specific blacklist from the bridge service are removed, and two built-in local entries are
 * optionally put in front. For picture-in-picture, a fixed package list is also removed.
 * getPipAppList runs getCommonApList and then getPipSupportAppList inside a coroutine on the top
 * activity's lifecycle scope, and getAppOsType supplies the integer key the blacklist lookup
 * takes.
 */
package com.lannoro.auto.business.appsel

import androidx.core.app.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.lannoro.auto.business.service.appropriate.BoardAppService
import com.lannoro.auto.config.GlobalProperty
import com.lannoro.auto.config.osadapter.LannoroOsBridgeServices
import com.lannoro.auto.framework.ext.drawable
import com.lannoro.auto.framework.ext.string
import com.blankj.utilcode.util.ActivityUtils
import com.lk.plugin.data.ApType
import com.lannoro.auto.xxutils.xbean.ELAppInfoData
import com.lannoro.vis.business.res.R
import com.lannoro.vis.car.EagvisApplication
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import com.lannoro.auto.business.select.app.dialog.ui.R as DialogR

object AppBoardConfigUtils {

    const val CAR_VP_PACKAGE_NAME = "com.lannoro.car.communication"

    // 画中画不支持的app 包名
    private val pipAppBlackList = listOf(
        "local.page.skin.mall",
        "local.page.settings",
        "local.page.about.us",
        "android.car.app.apk",
        "android.car.app.dspsetting",
        "com.android.calendar",
        "com.android.deskclock",
        "com.android.gallery3d",
        "com.android.settings",
        "com.android.vending",
        "com.lannoro.vis.applications.eaglauncher",
        "android.car.app.bt",
        "android.car.app.carfilemanager",
        "android.car.app.floatball",
        "android.car.app.radio",
        "android.car.app.video",
        "com.android.calculator2",
        "com.android.dialer.entry",
        "com.google.android.apps.googleassistant",
        "com.google.android.googlequicksearchbox",
        "com.chartcross.gpstest",
        "com.zjinnova.zlink",
        "android.car.app.video",
        "com.txznet.aipal",
        "com.txznet.smartadapter",
        "world.letsgo.booster.android.pro",
        "org.prowl.torque",
        "android.car.app.gps"
    )

    /**
     *当前适配的UI板本
     * @return ZiQi = 1,YunLian = 2,-1 出异常的值。
     */
    @JvmStatic
    fun getAppOsType(): Int {
        // YunLian is checked first, so if both OS flags were true the result would be 2, not 1.
        return when {
            GlobalProperty.isYunLianOs() -> {
                2
            }
            GlobalProperty.isZiQiOs() -> {
                1
            }
            else -> {
                -1
            }
        }
    }


    /**
     * 获取画中画APP 列表
     * @param isShowLocalApp  是否加载添加本地的app 默认 添加
     */
    suspend fun getPipAppList(isShowLocalApp: Boolean = true): List<ELAppInfoData> =
        suspendCoroutine { continuation ->
            (ActivityUtils.getTopActivity() as ComponentActivity).lifecycleScope.launch {
                // suspendCoroutine turns the lifecycle-scoped launch into a suspend call; the
                // caller resumes when the launched block finishes.
                val appListInstall = BoardAppService.queryInstallApps()
                Timber.i(appListInstall.size.toString())
                // The common filter runs before the picture-in-picture filter. The skin mall,
                // settings and about-us local packages all appear in pipAppBlackList, so the
                // built-in entries added by default are removed again here.
                continuation.resume(getPipSupportAppList(getCommonApList(appListInstall, isShowLocalApp)))
            }.invokeOnCompletion { cause ->
                if (cause != null) {
                    // Only a failing or cancelled job reaches this; on normal completion the
                    // continuation was already resumed with the list.
                    continuation.resumeWithException(cause)
                }
            }
        }


    /**
     * 去除画中画不支持的app
     *
     * @param appList
     */
    fun getPipSupportAppList(appList: List<ELAppInfoData>): List<ELAppInfoData> {
        var supportList = appList
        // Keying by package collapses duplicate packages to the last one seen, and the output
        // follows HashMap iteration order rather than the input order.
        val appMapInstall = HashMap<String, ELAppInfoData>(10)
        supportList.forEach {
            appMapInstall[it.appPackage] = it
        }
        pipAppBlackList.forEach {
            if (appMapInstall.containsKey(it)) {
                appMapInstall.remove(it)
            }
            // Reassigned on every pass, so the value kept after the loop reflects all removals.
            supportList =
                appMapInstall.values.toList()
        }
        Timber.tag("JKApp-->").i("画中画过滤后支持的app 列表数量: ${supportList.size}")
        return supportList
    }

    /**
     * 获取去除黑名单后的APP 列表
     * @param appListInstall
     * @param isShowLocalDefaultApp 是否合并本地默认app
     */
    @JvmStatic
    fun getCommonApList(
        appListInstall: List<ELAppInfoData>,
        isShowLocalDefaultApp: Boolean = true
    ): List<ELAppInfoData> {
        var appList = appListInstall
        // An empty installed list skips the blacklist query and yields only the local defaults, or
        // nothing when they are not wanted.
        if (appList.isNotEmpty()) {
            Timber.tag("JKApp-->").i("过滤前的app 列表数量: ${appList.size}")
            //get blackAppList
            val blackAppList = LannoroOsBridgeServices.getBlackAppList(getAppOsType())
            // A null blacklist leaves the list untouched, with its original order and duplicates.
            blackAppList?.let {
                val appMapInstall = HashMap<String, ELAppInfoData>(10)
                appList.forEach {
                    appMapInstall[it.appPackage] = it
                }
                it.forEach {
                    if (appMapInstall.containsKey(it)) {
                        appMapInstall.remove(it)
                    }
                }
                // As in the picture-in-picture filter, this rebuild drops duplicate packages and
                // loses the input order.
                appList = appMapInstall.values.toList()
            }
            Timber.tag("JKApp-->").i("过滤后的app 列表数量: ${appList.size}")
            if (isShowLocalDefaultApp) {
                // Local entries go first. For example, 10 installed apps with 2 blacklisted give
                // 8, and merging yields 10 with the two local entries at the front.
                appList = defaultLocalAppList() + appList
            }
            Timber.tag("JKApp-->").i("合并后的app 列表数量: ${appList.size}")
        } else {
            if (!isShowLocalDefaultApp) {
                return emptyList()
            }
            return defaultLocalAppList()
        }
        return appList
    }


    fun defaultLocalAppList(): MutableList<ELAppInfoData> {
        // Both branches currently build the same two entries: skin mall, then the style or about
        // entry.
        return if (GlobalProperty.isPublicPlatform()) {
            getPublicLocalAppList()
        } else {
            getSpecialLocalAppList()
        }
    }

    fun getPublicLocalAppList(): MutableList<ELAppInfoData> {
        return mutableListOf(getSkinMallApp(), getStyleSettingApp())
    }

    private fun getSkinMallApp(): ELAppInfoData {
        // The package string matches the first entry of pipAppBlackList, which is how
        // picture-in-picture excludes this entry.
        return ELAppInfoData(
            icon = EagvisApplication.getInstance().drawable(DialogR.drawable.icap_yx_skin),
            appName = EagvisApplication.getInstance().string(R.string.zh_skin_mall_name),
            isLocalApk = true,
            staApp = ApType.AP_SKIN_MALL_TYPE,
            appPackage = "local.page.skin.mall",
        )
    }

    private fun getSpecialLocalAppList(): MutableList<ELAppInfoData> {
        return mutableListOf(getSkinMallApp(), getStyleSettingApp())
    }

    private fun getStyleSettingApp(): ELAppInfoData {
        // On ZiQi OS this becomes the about-us entry with package local.page.about.us; otherwise
        // it is the car settings entry with local.page.settings. staApp is AP_ABOUT_US_TYPE in
        // both cases.
        return ELAppInfoData(
            icon = if (GlobalProperty.isZiQiOs()) EagvisApplication.getInstance()
                .drawable(DialogR.drawable.icap_about_us) else EagvisApplication.getInstance()
                .drawable(DialogR.drawable.icap_yx_setting),
            appName = if (GlobalProperty.isZiQiOs()) EagvisApplication.getInstance()
                .string(R.string.zh_about_us_name) else EagvisApplication.getInstance()
                .string(R.string.zh_car_setting_name),
            appPackage = if (GlobalProperty.isZiQiOs()) "local.page.about.us" else "local.page.settings",
            isLocalApk = true,
            staApp = ApType.AP_ABOUT_US_TYPE
        )
    }

}
