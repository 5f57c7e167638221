/*
 * Parcelable data class holding one plugin id, which it writes and reads as a single string.
 */
package com.lannoro.auto.business.skinshop.data

import android.os.Parcel
import android.os.Parcelable

/**
 * 切换插件
 */
data class EBSwitchPluginData(
        /*  插件ID  */
        var id:String=""
):Parcelable{

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(id)
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR : Parcelable.Creator<EBSwitchPluginData> {
                /**
                 * The non-null assert holds for parcels made by writeToParcel, because id is a
                 * non-null String.
                 */
                override fun createFromParcel(parcel: Parcel): EBSwitchPluginData {
                        return EBSwitchPluginData(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<EBSwitchPluginData?> {
                        return arrayOfNulls(size)
                }
        }
}
