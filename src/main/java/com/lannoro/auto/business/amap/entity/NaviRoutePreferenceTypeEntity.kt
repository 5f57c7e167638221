package com.lannoro.auto.business.amap.entity

/**
 * 驾车算路参数设置
 * @property isSelected 是否被选中使用
 * @property typeID 偏好策略编号
 * @property name 偏好策略显示名称
 */
data class NaviRoutePreferenceTypeEntity(
    var isSelected: Boolean = false,
    var typeID: Int = -1,
    var name: String = ""
)
