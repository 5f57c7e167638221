/*
 * Carries search keywords, a result-list position and a state code, which default to an empty
 * string, zero and -1.
 */
package com.lannoro.auto.business.amap.event

data class SearchAdrEvent(
    var keyWords: String = "",
    var position: Int = 0,  // 点击位置相对于搜索结果列表
    var eventState: Int = -1
)
