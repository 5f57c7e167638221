/*
 * Parses a JSON string into a reified type via Gson, defaulting to GsonCommon.gson.
 */
package com.lannoro.auto.business.amap.extensions

import com.lannoro.auto.business.amap.util.GsonCommon
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

inline fun <reified T> String.toEntityDataByGson(gson: Gson = GsonCommon.gson): T? {
    var result: T? = null
    try {
        // The anonymous TypeToken keeps generic arguments such as List<Item> at runtime.
        result = gson.fromJson(this, object : TypeToken<T>() {}.type)
    } catch (e: Exception) {
        // Unparsable input yields null
    }
    return result
}
