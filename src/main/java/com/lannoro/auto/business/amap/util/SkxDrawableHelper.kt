package com.lannoro.auto.business.amap.util

import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat

object SkxDrawableHelper {
    /**
     * A tinted copy of the drawable; the drawable itself keeps its colours.
     */
    fun tintDrawable(drawable: Drawable, color: Int): Drawable =
        DrawableCompat.wrap(drawable.mutate()).also { DrawableCompat.setTint(it, color) }
}
