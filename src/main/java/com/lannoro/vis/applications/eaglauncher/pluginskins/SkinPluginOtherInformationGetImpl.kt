/*
 * Deprecated stub that supplies no data: getLocation always returns null and getInstalledAppList
 * always returns an empty list.
 */
package com.lannoro.vis.applications.eaglauncher.pluginskins

import com.lk.plugin.data.PlAppData
import com.lk.plugin.data.PlLocationData
import com.lk.plugin.interfaces.SkinPluginOtherInformationGet

@Deprecated("")
class SkinPluginOtherInformationGetImpl : SkinPluginOtherInformationGet {

    override suspend fun getLocation(): PlLocationData? {
       return null
    }

    override suspend fun getInstalledAppList(): List<PlAppData>? {
        return emptyList()
    }
}
