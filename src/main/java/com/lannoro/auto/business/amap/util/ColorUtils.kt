/*
 * Resolves a color resource id to its color using the application context.
 */
package com.lannoro.auto.business.amap.util

import androidx.core.content.ContextCompat
import com.lannoro.vis.car.EagvisApplication

object ColorUtils {
    fun getColor(resId: Int): Int {
        return ContextCompat.getColor(EagvisApplication.getInstance(), resId)
    }
}
