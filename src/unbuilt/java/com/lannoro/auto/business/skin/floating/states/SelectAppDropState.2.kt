package com.lannoro.auto.business.skin.floating.states

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * Remembered so the same state instance survives recomposition of the caller.
 */
@Composable
fun rememberSelectAppDropState(): SelectAppDropState = remember {
    SelectAppDropState()
}
