/*
 * Wraps an optional AMap restriction info object with an integer state, which default to null and
 * -1.
 */
package com.lannoro.auto.business.amap.event

import com.amap.api.navi.model.AMapRestrictionInfo

data class TrafficControlEvent(
    var info: AMapRestrictionInfo? = null,
    var eventState: Int = -1
)
