/*
 * Debounces taps that call NaviSettingFragment.changeCarDirection with no arguments, sharing the
 * top-level lastClickTime with the other tap listeners.
 */
package com.lannoro.auto.business.amap.fragment.setting

import android.view.View
import com.lannoro.auto.business.amap.util.lastClickTime

    class CarDirectionDefaultClickListener(private val interval: Long, private val fragment: NaviSettingFragment)
        : View.OnClickListener {
        override fun onClick(v: View?) {
            val currentTime = System.currentTimeMillis()
            val isOnClick = if (lastClickTime == 0L) true else (currentTime - lastClickTime) >= interval
            // Updating the time even on ignored taps means taps spaced closer than interval keep
            // being dropped.
            lastClickTime = currentTime
            if (isOnClick) {
                fragment.changeCarDirection()
            }
        }
    }
