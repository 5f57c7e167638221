/*
 * Maps a Boolean to 1 when true and 0 when false.
 */
package com.lannoro.auto.business.amap.extensions

fun Boolean.toInt(): Int {
    return if (this)
        1
    else
        0
}
