package com.lannoro.auto.business.amap.util

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * A vertical grid for lists shown whole inside a scrolling page.
 */
class FullyGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {
    override fun canScrollVertically(): Boolean = false
}
