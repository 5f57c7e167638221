/*
 * Opens the app-selection dropdown for the FM type, without looking at any saved choice.
 */
package com.lannoro.auto.business.skin.floating.adapter

import com.lannoro.auto.business.skin.floating.FloatingWindowService

/**
 * FM 快捷打开选择应用按钮
 */
fun fmItemOpenSelectDrop() {
    FloatingWindowService.openSelectAppDrop(FloatingWindowService.SelectAppTypeFm)
}
