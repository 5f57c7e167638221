/*
 * Pads values below 10 with a leading zero, so 7 becomes "07" while 12 stays "12".
 */
package com.lk.plugin.extensions

/**
 * 个位数转换
 */
fun Int.timeSingleToDoubleStr(): String {
    return if (this < 10) {
        "0$this"
    } else {
        this.toString()
    }
}
