/*
 * Turns plugin skin requests into host navigation: opening external or built-in apps, routing
 * fragment class names to host activities, and handling shortcut taps for click types 17 to 20.
 * onClick reads the saved package for the tapped type from DataStore on the top activity's
 * lifecycleScope. When nothing is saved, it calls onLongClick, which shows an app picker, stores
 * the choice and launches it. App launches end in startExternalApp, which maps the "Phone" marker
 * and local page identifiers to host activities and otherwise starts the package's launch intent
 * on display 0. Each entry point acts on whatever ActivityUtils reports as the top activity.
 */
package com.lannoro.vis.applications.eaglauncher.pluginskins

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.lannoro.auto.business.about.activices.LannoroAboutUsActivity
import com.lannoro.auto.business.appropriate.export.AppropriateBridgeService
import com.lannoro.auto.business.appsel.AppSelectDialogFragment
import com.lannoro.auto.business.music.ui.activities.MusicActivity
import com.lannoro.auto.business.skinshop.activities.SkinShopActivity
import com.lannoro.auto.player.SKPlayerCommand
import com.blankj.utilcode.util.ActivityUtils
import com.lannoro.vis.applications.eaglauncher.pluginskins.extensions.checkIsSkinPiPDealWith
import com.gq.basic.AppContext
import com.gq.basic.common.DataStoreCommon
import com.lk.plugin.common.ClsNameConstants
import com.lk.plugin.common.PluginContextX
import com.lk.plugin.data.PlAppData
import com.lk.plugin.interfaces.DeepLink
import com.lk.plugin.interfaces.SkinPluginStartPage
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import timber.log.Timber

class SkinPluginStartPageImpl : SkinPluginStartPage {
    companion object {
        /**
         * Package string compared in startExternalActivityPageV2; a request for it is dropped
         * unless checkIsSkinPiPDealWith() returns true.
         */
        val PkgGdSdkMap = "com.lannoro.auto.business.amap.fragment"
    }

    @Deprecated(
        level = DeprecationLevel.WARNING,
        message = "对于调用方需要知道具体的应用信息,请调用startExternalActivityPageV2方法"
    )
    /**
     * The class string is passed on as a package name with isLocalApp false, so it only opens
     * something if a package of that name has a launch intent.
     */
    override fun startExternalActivityPage(activityCls: String) {
        super.startExternalActivityPage(activityCls)
        startExternalApp(ActivityUtils.getTopActivity(), activityCls)
    }

    override fun startExternalActivityPageV2(appInfo: PlAppData) {
        super.startExternalActivityPageV2(appInfo)
        Timber.d("startExternalActivityPageV2: " + appInfo.appPkg)
        // Only this one package is gated by the PiP check; every other package, local or not, goes
        // straight to startExternalApp.
        if (appInfo.appPkg == PkgGdSdkMap && !PluginContextX.checkIsSkinPiPDealWith()) {
            return
        }
        startExternalApp(ActivityUtils.getTopActivity(), appInfo.appPkg, appInfo.isLocalApp)
    }

    override fun startFragmentThroughActivityPage(
        fragmentCls: String,
        deepLinks: Array<out DeepLink>,
        type: Int
    ) {
        super.startFragmentThroughActivityPage(fragmentCls, deepLinks, type)
        Timber.d("startFragmentThroughActivityPage: $fragmentCls")
        // Only these three fragment class names are handled; any other name does nothing beyond
        // the super call.
        when (fragmentCls) {
            "com.lk.car.el.ui.fragments.menu.SkinManageFragment" -> {
                SkinShopActivity.forward(ActivityUtils.getTopActivity())
            }

            "com.lk.car.el.ui.fragments.homepage.HomePageAppListFragment" -> {
                //应用列表
                val topActivity = ActivityUtils.getTopActivity()
                AppropriateBridgeService.get().callAppropriateListPage(topActivity)
            }

            "com.lk.car.el.ui.fragments.menu.HFTopMenuFragment" -> {
                // Set when any deep link targets the conversation fragment; in that case the
                // about-us page is not opened.
                var ifRoute = false
                deepLinks.forEach { deepLink ->
                    if (deepLink.fragmentCls == "com.lk.car.el.ui.fragments.menu.HFTConversationFragment") {
                        ifRoute = true
                        // return@forEach acts like continue, so the loop still visits every link,
                        // but the flag stays true once set.
                        return@forEach
                    }
                }
                if (ifRoute) {
                    return
                }
                val topActivity = ActivityUtils.getTopActivity()
                topActivity.startActivity(Intent(AppContext.application, LannoroAboutUsActivity::class.java))
            }
        }
    }

    override fun onLoadOtherClasses(cls: String) {
        super.onLoadOtherClasses(cls)
    }

    override fun onClick(clickType: Int) {
        super.onClick(clickType)
        // The cast throws ClassCastException if the top activity is not an AppCompatActivity; its
        // lifecycleScope is needed for the DataStore reads below.
        val topActivity = ActivityUtils.getTopActivity() as AppCompatActivity
        val pm = topActivity.packageManager
        Timber.d("onClick: $clickType")
        when (clickType) {
            // map
            17 -> {
                topActivity.lifecycleScope.launch {
                    // Map choices are stored as "pkg/" (see onLongClick), so substringBefore("/")
                    // recovers the package, e.g. "com.example.maps/" gives "com.example.maps"; a
                    // missing key gives "".
                    val packageName =
                        DataStoreCommon.getDataStore(AppContext.application)
                            .data.map { it[ClsNameConstants.DataStoreKey.SelectedMapAppPackage] }
                            .first()?.substringBefore("/") ?: ""
                    if (TextUtils.isEmpty(packageName)) {
                        // No saved choice: the picker opens instead, and its callback stores and
                        // launches the selection.
                        onLongClick(17)
                        return@launch
                    }
                    startExternalApp(topActivity, packageName)
                }


            }

            // music
            18 -> {
                topActivity.lifecycleScope.launch {
                    val savedChoice =
                        DataStoreCommon.getDataStore(AppContext.application)
                            .data.map { it[ClsNameConstants.DataStoreKey.SelectedMusicAppPackage] }
                            .first() ?: ""
                    // split always returns at least one element, so index 0 is the package:
                    // "Phone/" gives "Phone", which startExternalApp sends to MusicActivity, and
                    // "" gives "", which opens the picker.
                    val arrayPkg = savedChoice.split("/")
                    val packageName = if (arrayPkg.isNotEmpty()) arrayPkg[0] else ""
                    if (TextUtils.isEmpty(packageName)) {

                        onLongClick(18)
                        return@launch
                    }
                    startExternalApp(topActivity, packageName)

                }
            }

            // phone
            19 -> {
                topActivity.lifecycleScope.launch {
                    // Phone choices are stored without a trailing "/" (see onLongClick type 19),
                    // so the value is used as read.
                    val packageName =
                        DataStoreCommon.getDataStore(AppContext.application)
                            .data.map { it[ClsNameConstants.DataStoreKey.SelectedPhoneAppPackage] }
                            .first() ?: ""
                    if (TextUtils.isEmpty(packageName)) {
                        onLongClick(19)
                        return@launch
                    }
                    startExternalApp(topActivity, packageName)

                }
            }

            // radio
            20 -> {
                topActivity.lifecycleScope.launch {
                    val packageName =
                        DataStoreCommon.getDataStore(AppContext.application)
                            .data.map { it[ClsNameConstants.DataStoreKey.SelectedFMAppPackage] }
                            .first()?.substringBefore("/") ?: ""
                    if (TextUtils.isEmpty(packageName)) {
                        onLongClick(20)
                        return@launch
                    }
                    startExternalApp(topActivity, packageName)
                }

            }
        }
    }

    override fun onLongClick(clickType: Int) {
        super.onLongClick(clickType)
        val topActivity = ActivityUtils.getTopActivity() as AppCompatActivity
        when (clickType) {
            // map
            17 -> {
                // The callback is attached to the dialog after it is created; it persists the
                // selection first, so the next tap on this type launches without asking.
                AppSelectDialogFragment.chooseMapApp(
                    topActivity.supportFragmentManager
                ).onSelected = { info ->
                    topActivity.lifecycleScope.launch {
                        // The trailing "/" is the format that onClick strips with substringBefore.
                        DataStoreCommon.putBasicType(
                            ClsNameConstants.DataStoreKey.SelectedMapAppPackage,
                            "${info.appPackage}/"
                        )
                        startExternalApp(topActivity, info.appPackage)
                    }
                }
            }

            // music
            18 -> {
                AppSelectDialogFragment.chooseMusicApp(
                    topActivity.supportFragmentManager
                ).onSelected = { info ->
                    topActivity.lifecycleScope.launch {
                        // The built-in player entry is stored as the "Phone" marker, which
                        // startExternalApp maps to MusicActivity.
                        val newInfo =
                            if (info.appPackage == "local.default.music.package.name") {
                                "Phone"
                            } else {
                                info.appPackage
                            }
                        DataStoreCommon.putBasicType(
                            ClsNameConstants.DataStoreKey.SelectedMusicAppPackage,
                            "$newInfo/"
                        )
                        // Switching to another music app stops the built-in player; choosing the
                        // built-in player leaves playback running.
                        if ("Phone" != newInfo) {
                            SKPlayerCommand.with().stopMusic()
                        }
                        startExternalApp(topActivity, newInfo)
                    }

                }
            }

            // phone
            19 -> {
                AppSelectDialogFragment.choosePhoneApp(
                    topActivity.supportFragmentManager
                ).onSelected = { info ->
                    topActivity.lifecycleScope.launch {
                        DataStoreCommon.putBasicType(
                            ClsNameConstants.DataStoreKey.SelectedPhoneAppPackage,
                            info.appPackage
                        )
                        startExternalApp(topActivity, info.appPackage)
                    }
                }
            }

            // radio
            20 -> {
                AppSelectDialogFragment.chooseFmApp(
                    topActivity.supportFragmentManager
                ).onSelected = { info ->
                    topActivity.lifecycleScope.launch {
                        // Stored with a trailing "/" like the map choice, which onClick type 20
                        // strips.
                        DataStoreCommon.putBasicType(
                            ClsNameConstants.DataStoreKey.SelectedFMAppPackage,
                            "${info.appPackage}/"
                        )
                        startExternalApp(topActivity, info.appPackage)
                    }
                }
            }
        }
    }

    /**
     * Checks run in order: empty package does nothing, "Phone" opens the built-in music page,
     * local identifiers open host pages, and anything else is launched as an installed package.
     */
    private fun startExternalApp(context: Context, pkg: String, isLocalApp: Boolean = false) {
        if (TextUtils.isEmpty(pkg)) {
            return
        }
        if ("Phone" == pkg) {
            MusicActivity.forward(context)
            return
        }
        // Local identifiers never reach the package manager; unknown ones open nothing. Settings
        // and about-us both map to the same activity, and the top activity is used rather than the
        // passed context.
        if (isLocalApp) {
            val topActivity = ActivityUtils.getTopActivity()
            when (pkg) {
                "local.page.skin.mall" -> {
                    SkinShopActivity.forward(topActivity)
                }

                "local.page.settings",
                "local.page.about.us" -> {
                    LannoroAboutUsActivity.forward(topActivity)
                }
            }

            return
        }
        // An app that is not installed (any more) has no launch intent: nothing opens.
        val launchIntent = context.packageManager?.getLaunchIntentForPackage(pkg) ?: return
        // ActivityOptions.setLaunchDisplayId needs API 26 (O), so older systems start the intent
        // without options; display 0 is Display.DEFAULT_DISPLAY.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val options = ActivityOptions.makeBasic()
            options.launchDisplayId = 0
            context.startActivity(
                launchIntent,
                options.toBundle()
            )
        } else {
            context.startActivity(launchIntent)
        }

    }
}
