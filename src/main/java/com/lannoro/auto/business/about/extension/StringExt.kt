/*
 * Parses JSON into any reified type with Gson and returns null on any exception.
 */
package com.lannoro.auto.business.about.extension

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

inline fun <reified T : Any> String.toEntityDataByGson(gson: Gson = Gson()): T? {
    return try {
     // The anonymous TypeToken subclass keeps generic arguments such as List<Item> for Gson.
     gson.fromJson<T>(this, object : TypeToken<T>() {}.type)
    } catch (e: Exception) {
        null
    }
}
