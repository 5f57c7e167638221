package com.lannoro.auto.business.amap.entity

import com.amap.api.maps.model.Poi

/**
 * 导航设置-家和公司
 * @property name 地址的描述：家或者公司
 * @property adrPoi 地址的POI
 */
data class NaviSettingAdrEntity(
    var name: String = "",
    var adrPoi: Poi? = null
)
