/*
 * Holds one selectable nearby-place category, and imageResourceIcon maps imageResource codes to
 * built-in drawables.
 */
package com.lannoro.auto.business.amap.entity

import com.lannoro.auto.business.sdk.gd.ui.R

/**
 * 导航设置-家和公司-附近
 * @property name 名称
 * @property imageResource 图片的资源
 */
data class NaviSettingHomeTypeEntity(
    var isSelected: Boolean = false,
    var name: String = "",
    var imageResource: Int = -1,
    var isMore: Boolean = false
){
    /**
     * imageResource 为 0~3 时返回对应的内置图标，否则返回设置的值
     */
    var imageResourceIcon: Int = -1
        get() = when(imageResource){
            // Codes 0 to 3 pick a drawable; any other value, such as -1, returns the property's
            // own field, which starts at -1.
            0 -> R.drawable.icon_gas_station_gray
            1 -> R.drawable.icon_wash_car_gray
            2 -> R.drawable.icon_restaurant_gray
            3 -> R.drawable.icon_more_type
            else -> field
        }
}
