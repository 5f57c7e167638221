package com.lannoro.auto.business.amap.util.spaceItemDecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts horizontal and vertical space (dp) between items: half of each on every side.
 */
class SpacesItemDecoration(private val horizontal: Int, private val vertical: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val density = view.resources.displayMetrics.density
        val h = (horizontal * density / 2).toInt()
        val v = (vertical * density / 2).toInt()
        outRect.set(h, v, h, v)
    }
}
