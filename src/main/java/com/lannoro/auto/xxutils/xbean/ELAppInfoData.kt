package com.lannoro.auto.xxutils.xbean

import android.app.usage.StorageStats
import android.graphics.drawable.Drawable
import com.lk.plugin.data.ApType

/**
 * An app entry of the launcher's app lists: an installed app, or a local entry (skin mall,
 * settings, a built-in page) that the launcher opens itself.
 * The modules name some values differently; each such name is one more constructor parameter for
 * the same value: icon/appLogo/drawable, appName/name/title, appPackage/package_name,
 * startActivityClassName/activity, isLocalApp/isLocalApk/isLocalOpen, apType/staApp/type.
 */
class ELAppInfoData(
    icon: Drawable? = null,
    appLogo: Drawable? = null,
    appName: String? = null,
    appPackage: String? = null,
    startActivityClassName: String? = null,
    val isSystemApp: Boolean = false,
    val appVersionName: String? = null,
    val versionCode: Int = 0,
    isLocalApp: Boolean = false,
    apType: ApType? = null,
    /** A built-in page entry. */
    val flag: Boolean = false,
    /** An entry that the user can't remove. */
    val fixed: Boolean = false,
    /** An entry shown in the dock's time-ordered list. */
    val isChrono: Boolean = false,
    drawable: Drawable? = null,
    name: String? = null,
    title: String? = null,
    package_name: String? = null,
    activity: String? = null,
    isLocalApk: Boolean = false,
    isLocalOpen: Boolean = false,
    staApp: ApType? = null,
    type: ApType? = null,
) {
    val icon: Drawable? = icon ?: appLogo ?: drawable
    val appLogo: Drawable? get() = icon
    val appName: String = appName ?: name ?: title ?: ""
    val name: String get() = appName
    val title: String get() = appName
    val appPackage: String = appPackage ?: package_name ?: ""
    val startActivityClassName: String? = startActivityClassName ?: activity
    val isLocalApp: Boolean = isLocalApp || isLocalApk || isLocalOpen
    val apType: ApType? = apType ?: staApp ?: type

    /** Last time the app was used (ms), when asked for. */
    var lastUsageTime: Long = 0L

    /** Storage the app takes, when asked for. */
    var apkSize: StorageStats? = null

    /** [apkSize] in words (e.g. "3.5 MB"). */
    var appSize: String? = null
}
