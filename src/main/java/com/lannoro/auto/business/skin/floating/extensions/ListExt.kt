package com.lannoro.auto.business.skin.floating.extensions

import com.blankj.utilcode.util.GsonUtils

/**
 * 替换第一个满足条件的元素，位置不变；没有则原样返回
 */
fun <T> List<T>.replaceBy(new: T, predicate: (T) -> Boolean): List<T> {
    val index = indexOfFirst(predicate)
    if (index < 0) return this
    return toMutableList().also { it[index] = new }
}

/**
 * 列表转成JSON数组字符串
 */
fun List<*>.toGsonArrayStr(): String = GsonUtils.toJson(this)
