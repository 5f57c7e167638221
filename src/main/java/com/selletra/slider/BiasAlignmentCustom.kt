/*
 * Positions content inside a space by scaling the centering offset by each bias, and stores both
 * biases as a Parcelable so the alignment can be saved and restored.
 */
package com.selletra.slider

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

/**
 * 调整指定规则后的 Alignment
 * @param horizontalBias Float -1 ~ 1  -1不动 1 反向
 * @param verticalBias Float -1 ~ 1  -1不动 1 反向
 */
data class BiasAlignmentCustom(
    val horizontalBias: Float,
    val verticalBias: Float,
) :Alignment,Parcelable{
    override fun align(size: IntSize, space: IntSize, layoutDirection: LayoutDirection): IntOffset {
        val centerX = (space.width - size.width).toFloat() / 2f
        val centerY = (space.height - size.height).toFloat() / 2f
        // Offset is center times (1 + bias): for space 100 wide and content 40, center is 30, so
        // bias -1 gives 0, 0 gives 30 and 1 gives 60; layoutDirection is ignored.
        return IntOffset(x = (centerX * (1 + horizontalBias)).roundToInt(), y = (centerY * (1 + verticalBias)).roundToInt())
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeFloat(horizontalBias)
        parcel.writeFloat(verticalBias)
    }

    companion object CREATOR : Parcelable.Creator<BiasAlignmentCustom> {
        override fun createFromParcel(parcel: Parcel): BiasAlignmentCustom {
            return BiasAlignmentCustom(parcel.readFloat(),parcel.readFloat())
        }

        override fun newArray(size: Int): Array<BiasAlignmentCustom?> {
            return arrayOfNulls(size)
        }
    }
}
