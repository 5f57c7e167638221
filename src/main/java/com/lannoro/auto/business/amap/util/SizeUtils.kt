package com.lannoro.auto.business.amap.util

import android.view.View

object SizeUtils {
    /**
     * Hands the view to the listener once it has been laid out (on the next turn of its message
     * queue), so its width and height are known.
     */
    fun forceGetViewSize(view: View, listener: (View) -> Unit) {
        view.post { listener(view) }
    }
}
