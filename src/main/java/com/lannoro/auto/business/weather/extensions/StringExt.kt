/*
 * Parses a JSON string into any type, returning null rather than throwing when parsing fails.
 */
package com.lannoro.auto.business.weather.extensions

import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * 使用gson解析成一个数据类
 */
inline fun <reified T> String.toEntityDataByGson(gson: Gson = GsonUtils.getGson()): T? {

    return try {
        // Because T is reified, the TypeToken captures full generic types such as
        // List<WeatherData>.
        gson.fromJson(this, object : TypeToken<T>() {}.type)
    } catch (e: Exception) {
        null
    }
}
