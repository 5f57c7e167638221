package com.lannoro.auto.business.amap.nightmode.view

import android.view.View
import com.lannoro.auto.business.amap.nightmode.interfaces.NightObserver
import com.lannoro.auto.business.amap.util.initActionBar

/**
 * Day/night recolouring of one page. With hasActionBar the page's action bar (the included
 * actionbar layout) is recoloured too.
 */
abstract class BaseView(private val pageView: View?, private val hasActionBar: Boolean = false) : NightObserver {

    override fun onChange(isNight: Boolean) {
        if (hasActionBar) {
            pageView?.initActionBar(isNight)
        }
        changeView(isNight)
    }

    abstract fun changeView(isNight: Boolean)
}
