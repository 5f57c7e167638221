package com.lannoro.auto.business.amap.nightmode.interfaces

import com.lannoro.auto.business.amap.nightmode.NightModeUtils

/**
 * Holds every registered NightObserver and tells them of a day/night change. Observers are held
 * until they are removed.
 */
class NightObservableImpl private constructor() {
    private val observers = mutableListOf<NightObserver>()

    /**
     * The observer is told the current mode at once, so a page registered in night mode starts
     * dark.
     */
    fun addObserver(observer: NightObserver) {
        observers.add(observer)
        observer.onChange(NightModeUtils.instance.isNight)
    }

    fun removeObserver(observer: NightObserver) {
        observers.remove(observer)
    }

    fun notifyChange(isNight: Boolean) {
        observers.toList().forEach { it.onChange(isNight) }
    }

    companion object {
        @JvmField
        val instance = NightObservableImpl()

        fun getInstance() = instance
    }
}
