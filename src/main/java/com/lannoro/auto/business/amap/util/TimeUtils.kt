package com.lannoro.auto.business.amap.util

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

object TimeUtils {
    /**
     * Formats a span of milliseconds with the pattern, e.g. 3_900_000 with "H时mm分钟" gives
     * "1时05分钟". The span is read from zero in UTC, so the device's time zone does not shift it.
     */
    fun millis2String(millis: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(millis)
}
