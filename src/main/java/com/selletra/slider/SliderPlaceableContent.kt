/*
 * Wraps a slider composable with a fixed thumb size and constraints as a parameterless composable,
 * forwarding both values each time it is invoked.
 */
package com.selletra.slider

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize

internal class SliderPlaceableContent(
    private val slider: @Composable (
        thumbSize: IntSize,
        constraints: Constraints
    ) -> Unit,
    private val thumbSize: IntSize,
    private val constraints: Constraints,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        slider.invoke(thumbSize, constraints)
    }
}
