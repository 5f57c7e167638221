/*
 * Parcelable holder for one cruise setting option, with a selection flag, a numeric type and a
 * name.
 */
package com.lannoro.auto.business.amap.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NaviSettingMoreSettingCruiseEntity(
    var isSelected: Boolean = false,    //是否选中

    var typeID: Int = 3,

    var name: String = ""
) : Parcelable
