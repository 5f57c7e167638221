package com.lk.plugin.interfaces

import com.lk.plugin.data.PlAppData
import com.lk.plugin.data.PlLocationData

/**
 * 获取皮肤包运行所需要的一些其他信息 这部分信息不是发送给插件,而是插件来获取
 */
@Deprecated("use SkinPluginUnidirectionalBridge")
interface SkinPluginOtherInformationGet {

    /**
     * 获取app列表
     */
    @Deprecated("use SkinPluginUnidirectionalBridge#pluginInvoke")
    suspend fun getInstalledAppList():List<PlAppData>?

    /**
     * 获取定位
     */
    @Deprecated("use SkinPluginUnidirectionalBridge#pluginInvoke")
    suspend fun getLocation():PlLocationData?
}
