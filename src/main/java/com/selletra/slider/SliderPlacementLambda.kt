/*
 * Placement block that puts the measured slider at the origin, mirrored under right-to-left layout
 * by placeRelative.
 */
package com.selletra.slider

import androidx.compose.ui.layout.Placeable

internal class SliderPlacementLambda(
    private val sliderPlaceable: Placeable
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            sliderPlaceable.placeRelative(0, 0)
        }
    }
}
