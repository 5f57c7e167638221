/*
 * Opens the colour palette through the floating window service.
 */
package com.lannoro.auto.business.skin.floating.adapter

import com.lannoro.auto.business.skin.floating.FloatingWindowService

/**
 * 取色按钮
 */
fun wallpaperItemOpenColorPalette() {
    FloatingWindowService.openColorPalette()
}
