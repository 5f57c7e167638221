/*
 * Parses JSON into T with Gson; the reified TypeToken keeps generic arguments, and any exception
 * yields null.
 */
package com.lannoro.auto.business.skinshop.extensions

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * 转Bean
 */
inline fun <reified T> String.toEntityDataByGson(gson: Gson = Gson()): T? {
    return try {
        gson.fromJson(this, object : TypeToken<T>() {}.type)
    } catch (e: Exception) {
        null
    }
}
