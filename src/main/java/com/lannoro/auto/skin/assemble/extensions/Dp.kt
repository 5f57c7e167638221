package com.lannoro.auto.skin.assemble.extensions

import android.view.ViewGroup
import kotlin.jvm.JvmInline

/**
 * A length of the assemble DSL in pixels (the DSL multiplies dp by the density when it makes one);
 * [WRAP_CONTENT] and [MATCH_PARENT] are the layout parameters of the same names.
 */
@JvmInline
value class Dp(val value: Float) {

    fun toInt(): Int = value.toInt()

    companion object {
        val WRAP_CONTENT = Dp(ViewGroup.LayoutParams.WRAP_CONTENT.toFloat())
        val MATCH_PARENT = Dp(ViewGroup.LayoutParams.MATCH_PARENT.toFloat())
    }
}
