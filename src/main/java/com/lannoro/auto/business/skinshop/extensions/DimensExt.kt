/*
 * Converts dp values to whole pixels through SizeUtils.dp2px.
 */
package com.lannoro.auto.business.skinshop.extensions

import com.blankj.utilcode.util.SizeUtils

fun Int.dpToPx(): Int = SizeUtils.dp2px(this.toFloat())

fun Float.dpToPx(): Int = SizeUtils.dp2px(this)
