/*
 * Holds one via point's address, name, type, coordinates, integer entry coordinates and id.
 */
package com.lannoro.auto.business.amap.broadcast

data class MidPoiArray(
    var MidPoiAddr: String,
    var MidPoiLatitude: Double,
    var MidPoiLongitude: Double,
    var MidPoiName: String,
    var MidPoiType: String,
    var viaEntryLatitude: Int,
    var viaEntryLongitude: Int,
    var viaPoiid: String
)
