package com.lannoro.auto.business.skin.floating.extensions

import android.graphics.Bitmap
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * 替换第一个满足条件的元素，位置不变；没有则原样返回
 */
fun <T> List<T>.replaceBy(new: T, predicate: (T) -> Boolean): List<T> {
    val index = indexOfFirst(predicate)
    if (index < 0) return this
    return toMutableList().also { it[index] = new }
}

/**
 * Bitmaps are kept as files (appLogoLocalPath), not in the JSON.
 */
private val arrayGson: Gson by lazy {
    GsonBuilder().setExclusionStrategies(object : ExclusionStrategy {
        override fun shouldSkipField(f: FieldAttributes): Boolean = Bitmap::class.java.isAssignableFrom(f.declaredClass)
        override fun shouldSkipClass(clazz: Class<*>): Boolean = false
    }).create()
}

/**
 * 列表转成JSON数组字符串
 */
fun List<*>.toGsonArrayStr(): String = arrayGson.toJson(this)
