/*
 * Mutable per-corner radius holder with Dp values.
 */
package com.lannoro.auto.skin.assemble.widget.views

import com.lannoro.auto.skin.assemble.commons.AssembleManager
import com.lannoro.auto.skin.assemble.extensions.Dp

/**
 * Each default is 0 times display density, so every corner is zero, but constructing with defaults
 * still reads AssembleManager.applicationContext.
 */
class CornerRadius(
    var topLeft: Dp = Dp(0 * AssembleManager.applicationContext.resources.displayMetrics.density),
    var topRight: Dp = Dp(0 * AssembleManager.applicationContext.resources.displayMetrics.density),
    var bottomLeft: Dp = Dp(0 * AssembleManager.applicationContext.resources.displayMetrics.density),
    var bottomRight: Dp = Dp(0 * AssembleManager.applicationContext.resources.displayMetrics.density)
)
