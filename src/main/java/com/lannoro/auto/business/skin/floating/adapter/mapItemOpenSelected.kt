/*
 * Launches the saved map app, or opens the map selection dropdown when none is saved. Unlike FM
 * and music, there is no "Phone" branch here.
 */
package com.lannoro.auto.business.skin.floating.adapter

import com.lannoro.auto.business.skin.floating.FloatingWindowService
import com.lk.plugin.common.ClsNameConstants
import com.lannoro.auto.business.skin.floating.common.SFAppContext
import com.lannoro.auto.xxutils.datastore.KSPDataStore

// 打开地图
fun mapItemOpenSelected() {
    val selectAppPkg: String =
        KSPDataStore.getData(
            ClsNameConstants.DataStoreKey.SelectedMapAppPackage.name,
            ""
        ).split("/").let {
            var result = ""
            // Only the part before "/" counts. A saved value lacking "/" is treated as unselected.
            if (it.size > 1) result = it[0]
            result
        }
    if (selectAppPkg.isNotEmpty()) {
        SFAppContext.startExternalApp(SFAppContext.application, selectAppPkg)
    } else {
        FloatingWindowService.openSelectAppDrop(FloatingWindowService.SelectAppTypeMap)
    }
}
