/*
 * Mutable data event carrying an optional navigation setting entity and an integer state that
 * defaults to 201.
 */
package com.lannoro.auto.business.amap.event

import com.lannoro.auto.business.amap.entity.NaviSettingHistoryEntity

data class CalculateEvent(
    var data: NaviSettingHistoryEntity? = null,
    var eventState: Int = 201
)
