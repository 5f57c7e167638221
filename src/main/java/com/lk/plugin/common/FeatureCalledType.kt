/*
 * Source-only annotation for parameters and fields that hold the name of a plugin feature call;
 * its companion holds the allowed string values. With SOURCE retention it is dropped at compile
 * time, so nothing checks it at runtime.
 */
package com.lk.plugin.common

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented

/**
 * 插件功能调用类型常量。
 */
@MustBeDocumented
@Target(AnnotationTarget.VALUE_PARAMETER,AnnotationTarget.FIELD)
@Retention(AnnotationRetention.SOURCE)
annotation class FeatureCalledType {

    /**
     * Values are plain strings, so callers pass them as names, and the annotation does not
     * restrict which string is passed.
     */
    companion object{
            /**
             * GET_INSTALLED_APPLIST_FEATURE 获取已安装的APK包名的列表
             * GET_LOCATION_FEATURE 获取定位信息
             * GET_PIP_SUPPORT_APPLIST_FEATURE 获取画中画支持的应用列表
             * QUERY_WEATHER_FEATURE 查询天气信息
             */
        const val GET_INSTALLED_APPLIST_FEATURE: String = "getInstalledAppList"
        const val GET_LOCATION_FEATURE: String = "getLocation"
        const val GET_PIP_SUPPORT_APPLIST_FEATURE: String = "getPipSupportAppList"
        /**
         * The value does not follow the verb-style pattern of the constants above it.
         */
        const val QUERY_WEATHER_FEATURE: String = "WeatherFcst"
            /**
             * GET_IS_INTERNATIONAL 是否本地化国际版
             * GET_IS_YL_OS 是否系统为云联OS
             */
        const val GET_IS_INTERNATIONAL = "getIsInternational"
        const val GET_IS_YL_OS = "getIsYunLianOs"
            /**
             * SET_MAP_SDK_THEME 设置全局地图的主题
             * CLOSE_PIP_FEATURE 关闭画中画页面
             */
        @Deprecated("反射设置")
        const val SET_MAP_SDK_THEME = "SetSdkMapTheme"
        /**
         * Plain constant with no deprecation, unlike SET_MAP_SDK_THEME just above it.
         */
        const val CLOSE_PIP_FEATURE = "ClosePiP"
    }

}
