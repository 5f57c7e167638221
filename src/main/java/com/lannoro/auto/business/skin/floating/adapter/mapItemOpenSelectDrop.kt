/*
 * Opens the app-selection dropdown for the map type, with no saved-choice check.
 */
package com.lannoro.auto.business.skin.floating.adapter

import com.lannoro.auto.business.skin.floating.FloatingWindowService

fun mapItemOpenSelectDrop() {
    FloatingWindowService.openSelectAppDrop(FloatingWindowService.SelectAppTypeMap)
}
