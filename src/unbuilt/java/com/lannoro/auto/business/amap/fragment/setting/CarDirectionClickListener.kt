/*
 * Debounces taps that change the car direction, calling NaviSettingFragment.changeCarDirection
 * with false; the lastClickTime it reads and writes is a shared top-level value.
 */
package com.lannoro.auto.business.amap.fragment.setting

import android.view.View
import com.lannoro.auto.business.amap.util.lastClickTime

    class CarDirectionClickListener(private val interval: Long, private val fragment: NaviSettingFragment)
        : View.OnClickListener {
        override fun onClick(v: View?) {
            val currentTime = System.currentTimeMillis()
            // With interval 500, taps at 1000 and 1300 run only the first, and lastClickTime
            // becomes 1300 either way.
            val isOnClick = if (lastClickTime == 0L) true else (currentTime - lastClickTime) >= interval
            lastClickTime = currentTime
            if (isOnClick) {
                fragment.changeCarDirection(false)
            }
        }
    }
