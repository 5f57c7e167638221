/*
 * Parcelable device entry with a selection flag; resId defaults to R.drawable.ic_device_local.
 */
package com.lannoro.auto.business.music.datas

import android.os.Parcelable
import com.lannoro.auto.business.music.ui.R
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeviceData(
    var id: String = "",
    var name: String = "",
    var resId: Int = R.drawable.ic_device_local,
    var selected: Boolean = false
) : Parcelable
