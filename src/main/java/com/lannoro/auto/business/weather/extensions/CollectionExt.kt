/*
 * Returns exactly five entries, cutting off extra elements and filling any missing positions with
 * null.
 */
package com.lannoro.auto.business.weather.extensions

/**
 * 获取集合的前五个元素，如果数据不够返回null补位
 */
fun <E> Collection<out E>.getListWithFiveElements(): MutableCollection<E?> {
    val newList: MutableCollection<E?> = ArrayList()
    for (i in 0..4) {
        newList.add(if (i < size) this.elementAt(i) else null)
    }

    return newList

}
