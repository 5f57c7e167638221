package com.lannoro.auto.business.skinshop.data

import android.os.Parcel
import android.os.Parcelable

/**
 * Vehicle info from the web service; uid is the user the vehicle is bound to (0 when none).
 */
data class VehicleInfoData(
    var uid: Int = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(uid)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VehicleInfoData> {
        override fun createFromParcel(parcel: Parcel): VehicleInfoData {
            return VehicleInfoData(parcel.readInt())
        }

        override fun newArray(size: Int): Array<VehicleInfoData?> {
            return arrayOfNulls(size)
        }
    }
}
