package com.lk.plugin.interfaces

import com.lk.plugin.data.NaviInfo
import com.lk.plugin.data.PlLocationData
import com.lk.plugin.data.PlNavigationData

/**
 * 接收插件的单项调用
 */
interface OtherInformationCallback {

    /**
     * 导航数据
     */
    fun onNavigationInfo(naviInfo: NaviInfo,navigationData: PlNavigationData)

    /**
     * 定位数据
     */
    fun onLocation(plLocationData: PlLocationData)

    /**
     * 客户端可通过该方法来调用某些其他的信息
     */
    fun hostInvoke(doWhat:String,vararg param:Any?):Any?
}
