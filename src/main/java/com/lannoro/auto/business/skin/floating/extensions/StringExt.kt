/*
 * Parses JSON into the reified type T, by default with the shared GsonUtils Gson.
 */
package com.lannoro.auto.business.skin.floating.extensions

import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * 使用Gson解析String,转换成对象
 */

inline fun <reified T> String.toEntityDataByGson(gson: Gson = GsonUtils.getGson()): T? {
    return try {
        // Any parsing exception is swallowed and returned as null.
        gson.fromJson(this, object : TypeToken<T>() {}.type)
    } catch (e: Exception) {
        null
    }
}
