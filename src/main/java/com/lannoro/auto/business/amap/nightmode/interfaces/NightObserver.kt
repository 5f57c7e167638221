package com.lannoro.auto.business.amap.nightmode.interfaces

/**
 * A page, view or adapter that recolours itself when day/night mode changes.
 */
interface NightObserver {
    fun onChange(isNight: Boolean)
}
