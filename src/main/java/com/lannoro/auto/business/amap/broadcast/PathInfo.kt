package com.lannoro.auto.business.amap.broadcast

/**
 * 路线规划时的路线信息
 */
data class PathInfo( var distance_AUTO: String, var ditance: Int, var method: String, var oddNum: Int,
                    var streetNames: List<String>, var streetNamesSize: Int, var time: Int, var time_AUTO: String,
                    var totalOddDistance: String, var viaPOIdistance: Int, var viaPOItime: Int)
