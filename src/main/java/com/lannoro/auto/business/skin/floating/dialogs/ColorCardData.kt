/*
 * Describes one two-stop colour card with an opacity, which can be parcelled, plus a selection
 * flag that Compose observes.
 */
package com.lannoro.auto.business.skin.floating.dialogs

import android.os.Parcelable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.parcelize.Parcelize

/**
 * @param rgbs [0]{r,g,b} [1]{r,g,b}
 * @param alpha 透明度值
 */
@Parcelize
data class ColorCardData(
    val id: Int,
    val rgbs: Array<IntArray>,
    val alpha: Int,
) : Parcelable {
    /**
     * Declared outside the constructor, so it is left out of equals, hashCode and the parcel;
     * Compose redraws whatever reads it when it changes.
     */
    var selected: Boolean by mutableStateOf(false)

    /**
     * Arrays otherwise compare by reference, so rgbs is checked deeply; id and selected are
     * ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (javaClass != other?.javaClass) return false

        other as ColorCardData

        if (!rgbs.contentDeepEquals(other.rgbs)) return false

        return alpha == other.alpha
    }

    /**
     * Hashes the same fields that equals compares.
     */
    override fun hashCode(): Int {
        var result = rgbs.contentDeepHashCode()
        result = 31 * result + alpha
        return result
    }
}
