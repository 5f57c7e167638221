/*
 * Stores a text size and its unit, Sp or Em, in one Long without boxing. Arithmetic unpacks the
 * float, computes, and repacks it with the same type bits through pack. checkArithmetic rejects
 * the Unspecified unit and, for comparison, mixed units.
 */
package com.lannoro.auto.skin.assemble.extensions

import kotlin.jvm.JvmInline

// Bits 32..39 hold the unit type, the lower 32 bits hold the float value.
@JvmInline
value class TextUnit internal constructor(private val packedValue: Long) {
    val type: TextUnitType get() {
        // Shifting the masked bits down gives an index into TextUnitTypes, so 0x100000000 maps to
        // index 1, which is Sp.
        val rt = packedValue and (0xFFL shl 32)
        return TextUnitTypes[(rt ushr 32).toInt()]
    }

    @PublishedApi
    internal val rawType: Long get() = packedValue and (0xFFL shl 32)

    val isSp: Boolean get() = rawType == 0x100000000L

    val isEm: Boolean get() = rawType == 0x200000000L

    val value: Float get() {
        return Float.fromBits((packedValue and 0xFFFFFFFFL).toInt())
    }

    operator fun unaryMinus(): TextUnit {
        checkArithmetic(this)
        // Negating sets the float's sign bit. pack masks the sign-extended bits down to the low
        // word, so the type bits stay intact.
        return TextUnit(pack(rawType, -value))
    }

    operator fun div(other: Float): TextUnit {
        checkArithmetic(this)
        return TextUnit(pack(rawType, value / other))
    }

    operator fun div(other: Double): TextUnit {
        checkArithmetic(this)
        return TextUnit(pack(rawType, (value / other).toFloat()))
    }

    operator fun div(other: Int): TextUnit {
        checkArithmetic(this)
        // This is float division, so dividing by zero gives an infinite value rather than
        // throwing.
        return TextUnit(pack(rawType, value / other))
    }

    operator fun times(other: Float): TextUnit {
        checkArithmetic(this)
        return TextUnit(pack(rawType, value * other))
    }

    operator fun times(other: Double): TextUnit {
        checkArithmetic(this)
        return TextUnit(pack(rawType, (value * other).toFloat()))
    }

    operator fun times(other: Int): TextUnit {
        checkArithmetic(this)
        // For example, an Sp of 2.0 times 3 becomes pack(0x100000000, 6f), which keeps Sp and
        // gives the value 6.0.
        return TextUnit(pack(rawType, value * other))
    }

    operator fun compareTo(other: TextUnit): Int {
        // Fails unless both sides carry the same specified unit; after that, only the float values
        // are compared.
        checkArithmetic(this, other)
        return value.compareTo(other.value)
    }

    override fun toString(): String {
        return when (type) {
            TextUnitType.Sp -> "$value.sp"
            TextUnitType.Em -> "$value.em"
            TextUnitType.Unspecified -> "Unspecified"
            else -> "Invalid"
        }
    }

    companion object {
        internal val TextUnitTypes = arrayOf(
            TextUnitType.Unspecified,
            TextUnitType.Sp,
            TextUnitType.Em
        )
        /**
         * Its type bits are zero and its value is NaN, so any arithmetic on it fails
         * checkArithmetic.
         */
        val Unspecified = TextUnit(pack(0L, Float.NaN))
    }
}

/** A TextUnit's bits: the unit type in the high word, the value's float bits in the low one. */
internal fun pack(unitType: Long, value: Float): Long = unitType or (value.toBits().toLong() and 0xFFFFFFFFL)

/** Arithmetic needs a unit. */
internal fun checkArithmetic(a: TextUnit) {
    require(a.rawType != 0L) { "Cannot perform operation for Unspecified type." }
}

/** Arithmetic needs a unit, the same on both sides. */
internal fun checkArithmetic(a: TextUnit, b: TextUnit) {
    checkArithmetic(a)
    require(a.rawType == b.rawType) { "Cannot perform operation for different TextUnit types." }
}
