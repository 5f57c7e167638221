/*
 * Holds one address search result with location text, a POI ID, a nullable coordinate, a type
 * code, a position that defaults to -1 and an intent tag of 201.
 */
package com.lannoro.auto.business.amap.entity

import com.amap.api.services.core.LatLonPoint

data class SearchAdrResultEntity(
    var adcode: String = "",
    var address: String = "",
    var district: String = "",
    var name: String = "",
    var poiID: String = "",
    var point: LatLonPoint?,
    var typeCode: String = "",
    var adrPos: Int = -1,
    var intentTag : Int = 201
)
