/*
 * Holds one route record: start and destination points with coordinates, names, addresses and
 * types, a list of midpoints and a list of path entries.
 */
package com.lannoro.auto.business.amap.broadcast

/**
 * All properties are mutable vars, and the counts midPoisNum and pathNum are kept apart from their
 * lists, so nothing here keeps them equal to the list sizes.
 */
data class ReceiverEntity(var ArrivePoiLatitude: Int,
                     var ArrivePoiLongitude: Int,
                     var ArrivePoiType: String,
                     var FromPoiAddr: String,
                     var FromPoiLatitude: Double,
                     var FromPoiLongitude: Double,
                     var FromPoiName: String,
                     var FromPoiType: String,
                     var ToPoiAddr: String,
                     var ToPoiLatitude: Double,
                     var ToPoiLongitude: Double,
                     var ToPoiName: String,
                     var ToPoiType: String,
                     var endPoiid: String,
                     var midPoiArray: List<MidPoiArray>,
                     var midPoisNum: Int,
                     var pathNum: Int,
                     var path_info: List<PathInfo>)
