/*
 * Loads drawables from the application instance, so callers need no Context of their own.
 */
package com.lannoro.auto.business.amap.util

import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import com.lannoro.vis.car.EagvisApplication

object ResourceUtils {
    fun getDrawable(id: Int): Drawable {
        // The non-null assertion turns a null drawable into a NullPointerException here rather
        // than in the caller.
        return ContextCompat.getDrawable(EagvisApplication.getInstance(), id)!!
    }
}
