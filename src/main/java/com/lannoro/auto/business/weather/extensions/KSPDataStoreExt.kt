/*
 * Saves and loads one WeatherData and a list of WeatherData as JSON under two fixed keys. Both
 * setters are named putWeatherData and differ only by parameter type. The loaders print the stack
 * trace and return null when parsing fails.
 */
package com.lannoro.auto.business.weather.extensions

import com.lannoro.auto.business.weather.data.WeatherData
import com.blankj.utilcode.util.GsonUtils
import com.lannoro.auto.xxutils.datastore.KSPDataStore
import com.google.gson.reflect.TypeToken

/**
 * 取实况天气数据Weather
 */
fun KSPDataStore.getWeatherData(): WeatherData? {
    return try {
        GsonUtils.fromJson(getData("getWeatherData", ""), WeatherData::class.java)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

}

/**
 * 存实况天气数据Weather
 */
fun KSPDataStore.putWeatherData(data: WeatherData) {
    putData("getWeatherData", GsonUtils.toJson(data))
}

/**
 * 取实况天气数据WeatherList
 */
fun KSPDataStore.getWeatherData15(): List<WeatherData>? {
    return try {
        // The anonymous TypeToken keeps the List element type, so Gson builds WeatherData objects
        // rather than generic maps.
        GsonUtils.fromJson(getData("getWeatherData15", ""),
            object : TypeToken<List<WeatherData>>() {}.type)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

}

/**
 * 存实况天气数据WeatherList
 */
fun KSPDataStore.putWeatherData(list: List<WeatherData>) {
    putData("getWeatherData15", GsonUtils.toJson(list))
}
