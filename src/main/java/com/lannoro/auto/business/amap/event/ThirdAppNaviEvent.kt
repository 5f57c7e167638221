/*
 * Pairs an optional navigation setting entity with a result-list position and a state code that
 * defaults to -1.
 */
package com.lannoro.auto.business.amap.event

import com.lannoro.auto.business.amap.entity.NaviSettingHistoryEntity

data class ThirdAppNaviEvent(
    var naviInfo: NaviSettingHistoryEntity? = null,
    var position: Int = 0,  // 点击位置相对于搜索结果列表
    var eventState: Int = -1
)
