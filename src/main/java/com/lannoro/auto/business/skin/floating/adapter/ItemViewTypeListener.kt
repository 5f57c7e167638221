/*
 * Returns the layoutType of the item at a position as its view type, which chooses the item
 * listener registered for that type.
 */
package com.lannoro.auto.business.skin.floating.adapter

import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.lannoro.auto.business.skin.floating.data.FloatingWinTransData

object ItemViewTypeListener : BaseMultiItemAdapter.OnItemViewTypeListener<FloatingWinTransData> {
    override fun onItemViewType(position: Int, list: List<FloatingWinTransData>): Int {
        return list[position].layoutType
    }

}
