package com.lannoro.auto.business.dact.cmapp

import android.graphics.Bitmap

/**
 * An entry of the dock's common apps: an app, or the "Add" (itemType 1) or "Remove" (itemType 2)
 * action. The icon is kept as a file (appLogoLocalPath), not in the stored JSON.
 */
data class AppData(
    val appLabel: String = "",
    @Transient var appLogo: Bitmap? = null,
    val appPkg: String? = null,
    val appActivityClass: String = "",
    var appLogoLocalPath: String = "",
    val itemType: Int = 0,
) {
    /** 1 adds a common app, 2 removes one, anything else is an app to start. */
    val addOrRemove: Int get() = itemType
}
