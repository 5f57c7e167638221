/*
 * Response data wrapping VehicleInfoData, which Gson fills from either the JSON key vehicleInfo or
 * carInfo. The parcel holds only vehicleInfo, written and read by VehicleInfoData itself.
 */
package com.lannoro.auto.business.skinshop.data

import android.os.Parcel
import android.os.Parcelable
import com.lannoro.auto.http.ResponseData
import com.google.gson.annotations.SerializedName

data class ResultVehicleData(

    @SerializedName(value = "vehicleInfo", alternate = ["carInfo"])
    val vehicleInfo: VehicleInfoData = VehicleInfoData()
):ResponseData<String>(),Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        vehicleInfo.writeToParcel(parcel,flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR: Parcelable.Creator<ResultVehicleData> {
        override fun createFromParcel(parcel: Parcel): ResultVehicleData {
            // Reading starts at the current parcel position, so it must mirror VehicleInfoData's
            // writeToParcel layout exactly.
            return ResultVehicleData(VehicleInfoData.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<ResultVehicleData?> {
            return arrayOfNulls(size)
        }
    }
}
