// Stand-in for com.github.krottv:compose-sliders (JitPack, not served): the horizontal slider over Compose material's Slider.
package com.github.krottv.compose.sliders

import androidx.compose.material.Slider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun SliderValueHorizontal(
    value: Float,
    onValueChange: (Float) -> Unit,
    modifier: Modifier = Modifier,
    valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
) {
    Slider(value = value, onValueChange = onValueChange, modifier = modifier, valueRange = valueRange)
}
