/*
 * Names the three unit kinds. Each constant's Long equals the type bits a TextUnit keeps, and
 * toString compares by that Long.
 */
package com.lannoro.auto.skin.assemble.extensions

import kotlin.jvm.JvmInline

@JvmInline
value class TextUnitType(private val type: Long) {
    companion object {
        val Unspecified = TextUnitType(0L)
        val Sp = TextUnitType(0x100000000L)
        val Em = TextUnitType(0x200000000L)
    }

    override fun toString(): String {
        return when (this) {
            Unspecified -> "Unspecified"
            Sp -> "Sp"
            Em -> "Em"
            else -> "Invalid"
        }
    }
}
