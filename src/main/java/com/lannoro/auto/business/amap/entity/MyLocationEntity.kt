/*
 * Holds a resolved location's administrative codes, names and formatted address plus an optional
 * AMap LatLng, which stays null until set.
 */
package com.lannoro.auto.business.amap.entity

import com.amap.api.maps.model.LatLng

data class MyLocationEntity(
    var adCode: String = "",
    var city: String = "",
    var cityCode: String = "",
    var country: String = "",
    var countryCode: String = "",
    var district: String = "",
    var province: String = "",
    var formatAddress: String = "",
    var location:LatLng? = null
) {
    /**
     * Follows the data class format; the LatLng prints through its own toString, or as null.
     */
    override fun toString(): String {
        return "MyLocationEntity(adCode='$adCode', city='$city', cityCode='$cityCode', country='$country', countryCode='$countryCode', district='$district', province='$province', formatAddress='$formatAddress', location=$location)"
    }
}
