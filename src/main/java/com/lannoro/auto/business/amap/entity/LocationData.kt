/*
 * Holds an address breakdown (area, codes, city, country, district, province, formatted address)
 * plus latitude and longitude, all mutable with empty or zero defaults. It implements Parcelable
 * through a nested Creator exposed as the static CREATOR field.
 */
package com.lannoro.auto.business.amap.entity

import android.os.Parcel
import android.os.Parcelable

class LocationData() : Parcelable {
    var area /*区 区域编码*/ = ""
    var adCode /*地区代码*/ = ""
    var city /*城市*/ = ""
    var cityCode /*城市代码*/ = ""
    var country /*国家*/ = ""
    var countryCode /*国家代码*/ = ""
    var district /*乡镇*/ = ""
    var province /*省份*/ = ""
    var formatAddress /*详细地址*/ = ""
    var latitude : Double =0.0
    var longitude : Double =0.0


    override fun toString(): String {
        return "PlLocationData(area='$area', adCode='$adCode', city='$city', cityCode='$cityCode', country='$country', countryCode='$countryCode', district='$district', province='$province', formatAddress='$formatAddress', latitude=$latitude, longitude=$longitude)"
    }


    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class Creator : Parcelable.Creator<LocationData> {
        override fun createFromParcel(parcel: Parcel): LocationData {
            // Reads back the single int written by writeToParcel, keeping read and write order
            // matched.
            parcel.readInt()
            return LocationData()
        }

        override fun newArray(size: Int): Array<LocationData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a real static field, which Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<LocationData> = Creator()
    }
}
