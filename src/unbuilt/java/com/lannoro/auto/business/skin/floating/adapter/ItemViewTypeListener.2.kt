package com.lannoro.auto.business.skin.floating.adapter

import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.lannoro.auto.business.skin.floating.data.FloatingWinTransData

object ItemViewTypeListener : BaseMultiItemAdapter.OnItemViewTypeListener<FloatingWinTransData> {
        override fun onItemViewType(position: Int, list: List<FloatingWinTransData>): Int {
            // Each item's layoutType is used directly as the view type, so it must match a type
            // registered on the adapter.
            return list[position].layoutType
        }
    }
