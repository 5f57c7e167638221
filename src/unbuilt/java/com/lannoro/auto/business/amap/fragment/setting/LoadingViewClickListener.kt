/*
 * Debounces taps that call NaviSettingFragment.hideLoadingView, using the same shared
 * lastClickTime as the car direction listeners.
 */
package com.lannoro.auto.business.amap.fragment.setting

import android.view.View
import com.lannoro.auto.business.amap.util.lastClickTime

    class LoadingViewClickListener(private val interval: Long, private val fragment: NaviSettingFragment)
        : View.OnClickListener {
        override fun onClick(v: View?) {
            val currentTime = System.currentTimeMillis()
            // The first tap always passes because lastClickTime is still 0.
            val isOnClick = if (lastClickTime == 0L) true else (currentTime - lastClickTime) >= interval
            lastClickTime = currentTime
            if (isOnClick) {
                fragment.hideLoadingView()
            }
        }
    }
