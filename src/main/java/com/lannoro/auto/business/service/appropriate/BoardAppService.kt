/*
 * Lists the device's launchable apps and can narrow them to map, music, phone or radio groups.
 * Each public query runs on the IO dispatcher and fetches every ACTION_MAIN/CATEGORY_LAUNCHER
 * activity. It passes that list, a numeric category code and an output list to handleResolveInfo.
 * handleResolveInfo builds one ELAppInfoData per activity and can fill in last-use time and size.
 * It then either matches each entry against comma-separated search terms or, for the full list,
 * keys it by package and activity. Search terms are package names for non-Chinese system languages
 * and keywords otherwise.
 */
package com.lannoro.auto.business.service.appropriate

import android.app.usage.UsageStats
import android.app.usage.UsageStatsManager
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Build
import com.blankj.utilcode.util.LanguageUtils
import com.blankj.utilcode.util.Utils
import com.lannoro.auto.xxutils.xbean.ELAppInfoData
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import kotlin.jvm.JvmStatic

object BoardAppService {
    /**
     * Entries with this package name or this activity class name are left out of the unfiltered
     * list, along with this app's own package.
     */
    private const val YUNLIAN_ALL_APP_PACKAGE = "com.android.launcher3"
    private const val YUNLIAN_ALL_APP_ACTIVITY = "android.app.Activity"

    /**
     * Both are used only when sizes are requested: one reads an app's byte counts and the other
     * turns their total into appSize.
     */
    private val appManageCommon = AppManageCommon
    private val appSizeConverter = AppSizeConverter


    /**
     * Category code Int.MAX_VALUE matches no case in handleResolveInfo, so its empty search string
     * sends every entry down the unfiltered path.
     */
    @JvmStatic
    suspend fun queryInstallApps(
        isShowAppSize: Boolean = false,
        isShowUseTime: Boolean = false,
    ): List<ELAppInfoData> = withContext(Dispatchers.IO) {
        // handleResolveInfo fills this list in place; its return value is not used here.
        val resultList: MutableList<ELAppInfoData> = ArrayList()

        (queryIntentActivitiesLauncher()).apply {
            this@BoardAppService.handleResolveInfo(
                isShowAppSize = isShowAppSize,
                isShowUseTime = isShowUseTime,
                this,
                resultList,
                Int.MAX_VALUE // all apps
            )
        }
        resultList
    }


    /**
     * Code 1 selects the map search terms; the other category queries differ only in this code (2
     * music, 3 phone, 4 radio).
     */
    @JvmStatic
    suspend fun queryMapApps(
        isShowAppSize: Boolean = false,
        isShowUseTime: Boolean = false
    ): List<ELAppInfoData> = withContext(Dispatchers.IO) {
        val resultList: MutableList<ELAppInfoData> = ArrayList()

        (queryIntentActivitiesLauncher()).apply {
            this@BoardAppService.handleResolveInfo(
                isShowAppSize = isShowAppSize,
                isShowUseTime = isShowUseTime,
                this,
                resultList,
                1 // map apps
            )
        }
        resultList
    }

    @JvmStatic
    suspend fun queryMusicApps(
        isShowAppSize: Boolean = false,
        isShowUseTime: Boolean = false
    ): List<ELAppInfoData> = withContext(Dispatchers.IO) {
        val resultList: MutableList<ELAppInfoData> = ArrayList()

        (queryIntentActivitiesLauncher()).apply {
            this@BoardAppService.handleResolveInfo(
                isShowAppSize = isShowAppSize,
                isShowUseTime = isShowUseTime,
                this,
                resultList,
                2 // music apps
            )
        }
        resultList
    }

    @JvmStatic
    suspend fun queryFMApps(
        isShowAppSize: Boolean = false,
        isShowUseTime: Boolean = false
    ): List<ELAppInfoData> = withContext(Dispatchers.IO) {
        val resultList: MutableList<ELAppInfoData> = ArrayList()

        (queryIntentActivitiesLauncher()).apply {
            this@BoardAppService.handleResolveInfo(
                isShowAppSize = isShowAppSize,
                isShowUseTime = isShowUseTime,
                this,
                resultList,
                4 // radio apps
            )
        }
        resultList
    }

    @JvmStatic
    suspend fun queryPhoneApps(
        isShowAppSize: Boolean = false,
        isShowUseTime: Boolean = false
    ): List<ELAppInfoData> = withContext(Dispatchers.IO) {
        val resultList: MutableList<ELAppInfoData> = ArrayList()

        (queryIntentActivitiesLauncher()).apply {
            this@BoardAppService.handleResolveInfo(
                isShowAppSize = isShowAppSize,
                isShowUseTime = isShowUseTime,
                this,
                resultList,
                3 // phone apps
            )
        }
        resultList
    }


    /**
     * A package with several launcher activities appears once per activity in the result.
     */
    private fun queryIntentActivitiesLauncher(): List<ResolveInfo> {
        val packageManager = Utils.getApp().packageManager
        val resolveIntent = Intent(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_LAUNCHER)
        return packageManager.queryIntentActivities(
            resolveIntent,
            PackageManager.MATCH_ALL
        )
    }


    private suspend fun handleResolveInfo(
        isShowAppSize: Boolean = false,
        isShowUseTime: Boolean = false,
        packages: List<ResolveInfo>,
        appList: MutableList<ELAppInfoData>,
        appType: Int = Int.MAX_VALUE
    ): List<ELAppInfoData> {
        val packageManager = Utils.getApp().packageManager
        // Usage stats are read only when use time is requested; any exception is logged and
        // treated as no data.
        val usageStatsList: List<UsageStats> = if (isShowUseTime) {
            try {
                val usageStatsManager =
                    Utils.getApp().getSystemService("usagestats") as UsageStatsManager
                val endTime = System.currentTimeMillis()
                // The query window ends now and starts 10000 ms earlier.
                val beginTime = endTime - 10000
                usageStatsManager.queryUsageStats(
                    UsageStatsManager.INTERVAL_WEEKLY, beginTime, endTime
                )
            } catch (e: Exception) {
                Timber.e(e)
                emptyList()
            }
        } else {
            emptyList()
        }

        // mutableMapOf keeps insertion order. A later entry with the same key replaces the value
        // but keeps the first position, so duplicates collapse while the output follows the
        // PackageManager order.
        val map = mutableMapOf<String, ELAppInfoData>()

        for (resolveInfo in packages) {
            // Flags 0 requests basic package info, which is enough for version name, version code
            // and application flags.
            val packageInfo = packageManager.getPackageInfo(resolveInfo.activityInfo.packageName, 0)

            // From API 28 the long version code is read and narrowed to Int; older releases use
            // the deprecated int field.
            val versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo.longVersionCode.toInt()
            } else {
                @Suppress("DEPRECATION")
                packageInfo.versionCode
            }

            Timber.tag("JKAppList--->").i(
                (
                    "ApkName: " + resolveInfo.loadLabel(
                        Utils.getApp().packageManager
                    ) + " ; 包名 : " + resolveInfo.activityInfo.packageName + ";" +
                        "ActivityClassName:" + resolveInfo.activityInfo?.name + ";appLogo:" + resolveInfo.loadIcon(
                            Utils.getApp().packageManager
                        ) + ";" +
                        "activityLogo:" + resolveInfo.activityInfo?.loadIcon(Utils.getApp().packageManager)
                    )
            )
            // 1. 本地变量
            val appVersionName = packageInfo.versionName
            // The app counts as system when FLAG_SYSTEM is set among its application flags.
            val isSystemApp = (packageInfo.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM
            val appLogo = resolveInfo.loadIcon(Utils.getApp().packageManager)
            val appName = resolveInfo.loadLabel(Utils.getApp().packageManager).toString()
            val appPackage = resolveInfo.activityInfo.packageName ?: ""
            val startActivityClassName = resolveInfo.activityInfo?.name
            // 2.复制属性到appInfo
            val appInfo = ELAppInfoData(
                appLogo = appLogo,
                appName = appName,
                appPackage = appPackage,
                isSystemApp = isSystemApp,
                appVersionName = appVersionName,
                versionCode = versionCode,
                startActivityClassName = startActivityClassName
            )

            // Locale.ROOT keeps the logged timestamp format independent of the device locale; the
            // formatter only feeds the log line below.
            val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT)
            if (isShowUseTime) {
                val usageStats =
                    usageStatsList.firstOrNull { it.packageName == appInfo.appPackage }
                usageStats?.apply {
                    Timber.i("Package: ${appInfo.appPackage} 最后使用时间: ${BoardAppService.timeMillisToString(formatter, lastTimeUsed)}")
                    appInfo.lastUsageTime = lastTimeUsed
                }
            }

            // Size lookup is skipped for an empty package name. appSize is set only when
            // getAppSize returns non-null, from the sum of cacheBytes, appBytes and dataBytes.
            if (isShowAppSize && appInfo.appPackage != "") {
                Timber.d("appName: ${appInfo.appName}--appPackage: ${appInfo.appPackage}")
                appInfo.apkSize = appManageCommon.getAppSize(appInfo.appPackage)
                appInfo.apkSize?.let {
                    appInfo.appSize =
                        appSizeConverter.dataConverter(it.cacheBytes + it.appBytes + it.dataBytes)
                }
            }

            // Only the language code is compared, so every Chinese locale, whatever its region,
            // takes the Chinese keyword strings.
            val language = LanguageUtils.getSystemLanguage().language
            Timber.d("current language : $language")
            // Codes 1 to 4 pick package-name lists or keyword strings by language, and 5 and 6 use
            // the same keywords in every language. Any other code yields an empty string, which
            // selects the unfiltered path below.
            val searchName: String = when (appType) {
                // map apps
                1 -> {
                    if (language != "zh") {
                        mapList.joinToString(",")
                    } else "地图,map,导航,Map,位智,waze,Waze"
                }
                // music apps
                2 -> {
                    if (language != "zh") {
                        musicList.joinToString(",")
                    } else "音乐,娱乐,music,Music"
                }
                // phone apps
                3 -> {
                    if (language != "zh") {
                        phoneList.joinToString(",")
                    } else "电话,phone,Phone"
                }
                // radio apps
                4 -> {
                    if (language != "zh") {
                        fmList.joinToString(",")
                    } else "收音机,radio,fm,FM,喜马拉雅"
                }
                // settings apps
                5 -> "设置,set,Set"
                // resource apps
                6 -> "资源,resource"
                else -> ""
            }
            Timber.d("current seachName : $searchName")

            if (searchName != "") {
                // dropLastWhile removes trailing empty pieces, so a trailing comma adds no term;
                // an empty term would match every app, because contains("") is always true.
                val splitStr: List<String> = searchName.split(",".toRegex())
                val searchList = splitStr.dropLastWhile { it.isEmpty() }.toTypedArray()
                for (searchStr in searchList) {
                    // Matching is a case-sensitive substring test on label or package, which is
                    // why both lower-case and capitalised keywords are listed. For example, with
                    // language zh a label containing 地图 matches code 1; in other languages any
                    // package containing com.waze matches the map list.
                    if (appInfo.appName?.contains(searchStr) == true || appInfo.appPackage.contains(
                            searchStr
                        )
                    ) {
                        // Keyed by package only, so when a matching package has several launcher
                        // activities, only the last one processed is kept.
                        map[appInfo.appPackage] = appInfo
                    }
                }
            } else {
                // On the unfiltered path, this app itself, the excluded launcher package and the
                // excluded activity class are all skipped.
                if (appInfo.appPackage == Utils.getApp().packageName ||
                    appInfo.appPackage == YUNLIAN_ALL_APP_PACKAGE ||
                    appInfo.startActivityClassName == YUNLIAN_ALL_APP_ACTIVITY
                ) {
                    continue
                }
                // Keyed by package and activity, so each launcher entry of a package is kept
                // separately.
                map["${appInfo.appPackage}_${appInfo.startActivityClassName}"] = appInfo
            }

        }

        if (map.isNotEmpty()) {
            appList.addAll(map.values)
        }

        // Returns the same list it was given, with the new entries appended after any existing
        // ones.
        return appList
    }

    private fun timeMillisToString(formatter: SimpleDateFormat, lastUsedLong: Long) =
        formatter.format(Date(lastUsedLong))

    /**
     * These package names act as substring search terms for non-Chinese languages; each list feeds
     * one category code.
     */
    private val musicList = listOf(
        "android.car.app.media",
        "com.tencent.qqmusic",
        "com.kugou.android",
        "cn.kuwo.player",
        "fm.xiami.main",
        "com.changba",
        "com.netease.cloudmusic",
        "com.android.music",
        "cn.kuwo.kwmusiccar"
    )
    private val mapList = listOf(
        "com.google.android.apps.maps",
        "android.car.app.gps",
        "com.baidu.BaiduMap",
        "com.autonavi.minimap",
        "com.autonavi.amapauto",
        "com.waze",
        "com.baidu.mapauto"
    )

    private val phoneList: List<String> = listOf(
        "com.android.dialer.entry",
        "com.android.dialer",
        "android.car.app.bt"
    )
    private val fmList = listOf(
        "android.car.app.radio", "com.ximalaya.ting.android"
    )
}
