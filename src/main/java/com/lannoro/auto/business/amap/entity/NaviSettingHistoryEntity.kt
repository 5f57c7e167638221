package com.lannoro.auto.business.amap.entity

/**
 * 导航设置历史记录
 * @property startAdr 起点信息
 * @property endAdr 终点地址
 * @property wayList 途经点列表
 */
data class NaviSettingHistoryEntity(
    var startAdr: SearchAdrResultEntity? = null,
    var endAdr: SearchAdrResultEntity? = null,
    var wayList: MutableList<SearchAdrResultEntity> = mutableListOf()
)
