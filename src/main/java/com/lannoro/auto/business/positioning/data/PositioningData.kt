/*
 * Holds one location fix as mutable fields, with the strings defaulting to empty and the LatLng to
 * null, so an instance can be built with no arguments and filled in later; toString lists every
 * field, with the strings quoted.
 */
package com.lannoro.auto.business.positioning.data

data class PositioningData(
    var adCode: String = "",
    var city: String = "",
    var cityCode: String = "",
    var country: String = "",
    var countryCode: String = "",
    var district: String = "",
    var province: String = "",
    var formatAddress: String = "",
    var location: LatLng? = null
) {
    override fun toString(): String {
        return "MyLocationEntity(adCode='$adCode', city='$city', cityCode='$cityCode', country='$country', countryCode='$countryCode', district='$district', province='$province', formatAddress='$formatAddress', location=$location)"
    }
}
