/*
 * Holds a map jump's source code, keyword and optional coordinate.
 */
package com.lannoro.auto.business.amap.entity

import com.amap.api.services.core.LatLonPoint

data class PageNaviInfoEntity(//跳转地图的详细信息
    var from: Int = 0,
    var keyWord: String = "",
    var latLonPoint: LatLonPoint? = null)
