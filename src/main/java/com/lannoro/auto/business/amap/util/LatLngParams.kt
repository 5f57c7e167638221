package com.lannoro.auto.business.amap.util

/**
 * 坐标实体类
 */
data class LatLngParams(
    var name: String = "",
    var latitude: Double,
    var longitude: Double,

    var poiid: String = ""

)
