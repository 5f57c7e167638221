/*
 * Pairs a required search PoiItem with an intent tag that defaults to 201.
 */
package com.lannoro.auto.business.amap.entity

import com.amap.api.services.core.PoiItem

data class PointDetailEntity(
    var data: PoiItem,
    var intentTag: Int = 201
)
