/*
 * Holds process-wide plugin state in a singleton: the application context, host and plugin
 * resources, an edition flag and the interaction callbacks. The application context and both
 * Resources fields are lateinit, so reading them before initPluginContext and initPluginResources
 * have run throws UninitializedPropertyAccessException. The callback fields start as null. All of
 * them except otherInformationCallback can be assigned only through
 * setPluginInteractInterfaceImpl.
 */
package com.lk.plugin.common

import android.content.Context
import android.content.res.Resources
import com.lk.plugin.interfaces.OtherInformationCallback
import com.lk.plugin.interfaces.SkinPluginMusicControl
import com.lk.plugin.interfaces.SkinPluginOtherInformationGet
import com.lk.plugin.interfaces.SkinPluginStartPage
import com.lk.plugin.interfaces.SkinPluginUnidirectionalBridge

object PluginContextX {

    // plugin:application
    lateinit var application: Context
        private set

    /**
     * Unlike application, hostResources and pluginResources have public setters, so code outside
     * initPluginResources can also reassign them.
     */
    lateinit var hostResources: Resources

    lateinit var pluginResources: Resources

    /**
     * 默认为商业版皮肤
     */
    var isPublicEdition = false

    // 其他信息回调接口
    var otherInformationCallback: OtherInformationCallback? = null

    // 音乐控制回调接口
    var skinPluginMusicControl: SkinPluginMusicControl? = null
        private set

    // 启动页回调接口
    var skinPluginStartPage: SkinPluginStartPage? = null
        private set

    @Deprecated("use SkinPluginUnidirectionalBridge")
    var skinPluginOtherInformationGet: SkinPluginOtherInformationGet? = null
        private set

    var unidirectionalBridge: SkinPluginUnidirectionalBridge? = null
        private set

    fun initPluginContext(application: Context) {
        PluginContextX.application = application
    }

    fun initPluginResources(
        hostResources: Resources,
        pluginResources: Resources,
        isPublicEdition: Boolean
    ) {
        PluginContextX.hostResources = hostResources
        PluginContextX.pluginResources = pluginResources
        PluginContextX.isPublicEdition = isPublicEdition
    }

    fun setPluginInteractInterfaceImpl(
        skinPluginMusicControl: SkinPluginMusicControl,
        skinPluginStartPage: SkinPluginStartPage,
        skinPluginOtherInformationGet: SkinPluginOtherInformationGet,
        unidirectionalBridge: SkinPluginUnidirectionalBridge? = null,
    ) {
        PluginContextX.skinPluginMusicControl = skinPluginMusicControl
        PluginContextX.skinPluginStartPage = skinPluginStartPage
        PluginContextX.skinPluginOtherInformationGet = skinPluginOtherInformationGet
        // unidirectionalBridge defaults to null, so a call that omits it clears any bridge set by
        // an earlier call.
        PluginContextX.unidirectionalBridge = unidirectionalBridge
    }
}
