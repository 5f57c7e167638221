/*
 * Holds a location's administrative names, area codes, coordinates and address text, and parcels
 * them through a hand-written companion Parceler. The write and create methods must handle the
 * eleven fields in the same order, because a Parcel is read back by position: latitude and
 * longitude as doubles, all others as strings. Any null string read back becomes an empty string.
 */
package com.lk.plugin.data

import android.os.Parcel
import android.os.Parcelable
import com.lannoro.plugin.skin.res.R
import com.gq.basic.AppContext
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

/**
 * 插件位置相关的数据
 * @param province : 当前定位所在的省份
 * @param country : 当前定位所在的国家
 * @param city : 当前定位所在的城市
 * @param district : 当前定位所在的行政区域
 * @param cityCode : 所在地的城市编码
 * @param adCode : 所在地的行政区域编码
 * @param countryCode : 所在地的国家地区编码
 * @param latitude : 当前定位纬度
 * @param longitude : 当前定位经度
 * @param formatAddress : 详细的地址信息
 * @param area : 地址当前位置的描述
 */
@Parcelize
class PlLocationData() : Parcelable {

    var province:String=""
    var country:String=""
    /**
     * When the stored value is empty, the getter returns the pl_default_weather string resource
     * instead. The write below reads city through this getter, so an empty city is parcelled as
     * that resource text, not as an empty string.
     */
    var city:String=""
        get() = if (field==""){
            AppContext.application.getString(R.string.pl_default_weather)
        }else field
    var district:String=""
    var cityCode:String=""
    var adCode:String=""
    var countryCode:String=""
    var latitude=0.0
    var longitude=0.0
    var formatAddress:String=""
    var area:String=""

    companion object : Parceler<PlLocationData> {
        override fun PlLocationData.write(parcel: Parcel, flags: Int) {
            parcel.writeString(province)
            parcel.writeString(country)
            parcel.writeString(city)
            parcel.writeString(district)
            parcel.writeString(cityCode)
            parcel.writeString(adCode)
            parcel.writeString(countryCode)
            parcel.writeDouble(latitude)
            parcel.writeDouble(longitude)
            parcel.writeString(formatAddress)
            parcel.writeString(area)
        }

        override fun create(parcel: Parcel): PlLocationData {
            return PlLocationData().apply {
                // readString can return null, so each string falls back to an empty string to keep
                // these properties non-null.
                province = parcel.readString() ?: ""
                country = parcel.readString() ?: ""
                city = parcel.readString() ?: ""
                district = parcel.readString() ?: ""
                cityCode = parcel.readString() ?: ""
                adCode = parcel.readString() ?: ""
                countryCode = parcel.readString() ?: ""
                latitude = parcel.readDouble()
                longitude = parcel.readDouble()
                formatAddress = parcel.readString() ?: ""
                area = parcel.readString() ?: ""
            }
        }
    }

    /**
     * The embedded newlines split the output over four lines, and city is read through its
     * default-substituting getter here too.
     */
    override fun toString(): String {
        return "PlLocationData(area=${area}, adCode=${adCode}\n" +
                ", city=${city}, cityCode=${cityCode}, country=${country}\n" +
                ", countryCode=${countryCode}, district=${district}, province=${province}\n" +
                ", formatAddress=${formatAddress}, latitude=$latitude, longitude=$longitude)"
    }
}
