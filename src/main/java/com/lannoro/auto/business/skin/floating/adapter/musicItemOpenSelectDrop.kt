/*
 * Opens the app-selection dropdown for the music type, without looking at any saved choice.
 */
package com.lannoro.auto.business.skin.floating.adapter

import com.lannoro.auto.business.skin.floating.FloatingWindowService

/**
 * 音乐打开选择应用的按钮
 */
fun musicItemOpenSelectDrop() {
    FloatingWindowService.openSelectAppDrop(FloatingWindowService.SelectAppTypeMusic)
}
