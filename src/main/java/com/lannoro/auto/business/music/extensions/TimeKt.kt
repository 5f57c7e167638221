/*
 * Formats second or millisecond counts as zero-padded "MM:SS" strings.
 */
package com.lannoro.auto.business.music.extensions

/**
 * For example, 125 gives "02:05". Minutes are not capped, so 3600 gives "60:00".
 */
fun Int.secondToMinuteString(separator:String =":") = "${ (this/60).let {
    if (it<10) "0$it" else "$it" }
}${separator}${ (this%60).let {
    if (it<10) "0$it" else "$it" }
}"

/**
 * Truncates to whole seconds first, so 65999 gives "01:05".
 */
fun Int.millisecondToMinuteString(separator:String =":") = (this/1000).let { "${ (it/60).let {
    if (it<10) "0$it" else "$it" }
}${separator}${ (it%60).let {
    if (it<10) "0$it" else "$it" }
}"}
