package com.lannoro.auto.business.amap.nightmode

import android.content.Context
import com.amap.api.navi.enums.MapStyle
import com.lannoro.auto.business.amap.fragment.setting.busi_logic.interfaces.IAmapController
import com.lannoro.auto.business.amap.nightmode.interfaces.NightObservableImpl
import com.lannoro.auto.business.amap.util.AmapConstants
import com.lannoro.auto.business.amap.util.getNightMode
import com.lannoro.auto.business.amap.util.isCurrentNight
import com.lannoro.auto.business.amap.util.isOpenAllNight
import com.lannoro.auto.business.amap.util.setCurrentNightState
import com.lannoro.auto.business.amap.util.setNightMode
import java.util.Calendar

/**
 * Decides between day and night: always night with the all-night option, else the chosen map
 * style (NightMode: day, night or auto), and in auto by the time of day (day from 6:00 to 18:00).
 * The decision is kept in isNight and in the CurrentNightState preference.
 */
class NightModeUtils private constructor() {

    @JvmField
    var isNight = false

    fun isNight(): Boolean = isNight

    /**
     * True while the clock is in the day hours.
     */
    fun isDayOrNight(): Boolean = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) in DAY_START until DAY_END

    /**
     * The mode last applied.
     */
    fun isCurrentIsNight(): Boolean = isCurrentNight()

    /**
     * Works out the mode before a page inflates, without telling the observers.
     */
    fun setDefaultMode(context: Context?) {
        isNight = decide()
        setCurrentNightState(isNight)
    }

    /**
     * Applies the mode again (the clock may have crossed into day or night) to the map and the
     * observers.
     */
    fun changeNightMode(amapController: IAmapController) {
        apply(amapController)
    }

    /**
     * Applies a chosen map style.
     */
    fun changeNightMode(context: Context?, mapStyle: MapStyle, amapController: IAmapController) {
        setNightMode(
            when (mapStyle) {
                MapStyle.DAY -> AmapConstants.NIGHT_MODE_DAY
                MapStyle.NIGHT -> AmapConstants.NIGHT_MODE_NIGHT
                else -> AmapConstants.NIGHT_MODE_AUTO
            }
        )
        apply(amapController)
    }

    private fun apply(amapController: IAmapController) {
        isNight = decide()
        setCurrentNightState(isNight)
        amapController.changeMapType(isNight)
        NightObservableImpl.instance.notifyChange(isNight)
    }

    private fun decide(): Boolean = when {
        isOpenAllNight() -> true
        getNightMode() == AmapConstants.NIGHT_MODE_DAY -> false
        getNightMode() == AmapConstants.NIGHT_MODE_NIGHT -> true
        else -> !isDayOrNight()
    }

    companion object {
        private const val DAY_START = 6
        private const val DAY_END = 18

        @JvmField
        val instance = NightModeUtils()

        fun getInstance() = instance
    }
}
