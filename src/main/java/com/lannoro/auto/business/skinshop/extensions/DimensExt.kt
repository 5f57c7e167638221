package com.lannoro.auto.business.skinshop.extensions

import com.lannoro.auto.xxutils.SizeUtils

/**
 * Both overloads return whole pixels.
 */
fun Int.dpToPx(): Int = SizeUtils.dp2px(this)

fun Float.dpToPx(): Int = SizeUtils.dp2px(this)
