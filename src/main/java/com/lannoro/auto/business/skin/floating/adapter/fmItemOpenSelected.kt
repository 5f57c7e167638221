/*
 * Reads the saved FM app choice and acts on it. The "Phone" entry brings up the in-app tuner
 * screen and notifies it, and any other package is launched as an external app. When there is no
 * usable choice, the FM selection dropdown opens instead.
 */
package com.lannoro.auto.business.skin.floating.adapter

import com.lannoro.auto.business.skin.floating.FloatingWindowService
import com.lk.plugin.common.ClsNameConstants
import com.lannoro.auto.business.skin.floating.common.SFAppContext
import com.lannoro.auto.business.skin.floating.extensions.activityIsInTheForeground
import com.lannoro.auto.business.skin.floating.extensions.startMainActivityNewTask
import com.blankj.utilcode.util.AppUtils
import com.lannoro.auto.xxutils.datastore.KSPDataStore
import kotlinx.coroutines.delay

// 打开 FM
suspend fun fmItemOpenSelected() {
    val selectAppPkg: String =
        KSPDataStore.getData(
            ClsNameConstants.DataStoreKey.SelectedFMAppPackage.name,
            ""
        ).split("/").let {
            // The stored value is split on "/" and only its first part is kept when at least two
            // parts exist, e.g. "com.x/FM" gives "com.x". A value without "/", or the empty
            // default, yields "" and falls through to the dropdown.
            var result = ""
            if (it.size > 1) result = it[0]
            result
        }
    if (selectAppPkg == "Phone") {
        // 切换为手机的自主调频界面
        SFAppContext.startMainActivityNewTask()
        // 等待启动完成
        if (!SFAppContext.activityIsInTheForeground()
            || !AppUtils.isAppForeground()
        ) {
            // This is a single 500 ms pause, taken only when either foreground check fails. It is
            // not re-checked, and the notification is sent afterwards in every case.
            delay(500)
        }
        // 发送通知给自主调频界面
        SFAppContext.sendClickOpenFm()
    } else if (selectAppPkg.isNotEmpty()) {
        SFAppContext.startExternalApp(SFAppContext.application, selectAppPkg)
    } else {
        FloatingWindowService.openSelectAppDrop(FloatingWindowService.SelectAppTypeFm)
    }
}
