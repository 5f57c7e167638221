/*
 * Mutable holder for one weather reading and its location. Every field has a default, so an empty
 * instance can be built and then filled in field by field.
 */
package com.lannoro.auto.business.weather.data

import android.graphics.Bitmap

data class WeatherData(
    var weather: String = "",
    var internationalFindTimeDay: Int = 0,
    var code: String = "0",
    var airTemperature: String = "",
    var windpower: String = "",
    var winddirection: String = "",
    var ultraviolet: String = "",
    var humidity: String = "",
    var weatherIcon: Bitmap? = null,
    var city: String = "",
    var province: String = "",
    var district: String = "",
)
