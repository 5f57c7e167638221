package com.lk.plugin.interfaces

/**
 * Replaces SkinPluginOtherInformationGet; the doWhat key picks what is requested.
 */
interface SkinPluginUnidirectionalBridge {
    /**
     * 获取某些内容
     * @param doWhat 操作的key
     * @param param Array<out Any?> 其他的参数
     * @return Any? 获取到的内容
     */
    suspend fun pluginInvoke(doWhat:String,param: Array<out Any?>): Any?
}
