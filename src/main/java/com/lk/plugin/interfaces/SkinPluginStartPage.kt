package com.lk.plugin.interfaces

import com.lk.plugin.data.PlAppData

/**
 * 插件启动页面的跳转指令
 * 本类中的所有方法均是【非 SUSPEND】修饰
 */
interface SkinPluginStartPage {
    /**
     * 点击事件
     */
    fun onClick(clickType:Int) {}

    /**
     * 长按事件
     */
    fun onLongClick(clickType:Int){}

    /**
     * 加载其他的类，部分功能需要内部Class来实现
     */
    fun onLoadOtherClasses(cls: String) {}

    /**
     * 启动外部应用的某个详情页
     * @param activityCls 目标Activity的类名
     */
    @Deprecated("对于调用方需要知道具体的应用信息,请调用startExternalActivityPageV2方法", level = DeprecationLevel.WARNING)
    fun startExternalActivityPage(activityCls: String) {}

    /**
     * 启动外部应用的某个详情页面
     * @param appInfo PlAppData
     */
    fun startExternalActivityPageV2(appInfo: PlAppData) {}


    /**
     * 从单独的activity页面跳转到指定的fragment
     * @param fragmentCls String fragment的路字符串类
     * @param deepLinks Array<out DeepLink> 创建一个fragment 所需要启动的其他页面
     */
    fun startFragmentThroughActivityPage(fragmentCls: String,deepLinks: Array<out DeepLink> = emptyArray(),type:Int = 0) {}

}
