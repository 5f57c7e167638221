/*
 * Converts a Boolean to an Int: true gives 1 and false gives 0.
 */
package com.lk.plugin.extensions

fun Boolean.toInt(): Int {
    return if (this) {
        1
    } else {
        0
    }
}
