package com.lannoro.auto.business.skin.floating.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.lannoro.auto.business.skin.floating.data.FloatingWinTransData
import com.lannoro.auto.business.skin.floating.ui.R

/**
 * Holder for items whose layoutType maps to the FM view. Both bind paths hand the item straight to
 * it.
 */
class FMItemListener : BaseMultiItemAdapter.OnMultiItemAdapterListener<FloatingWinTransData, FloatingWindowTransparentAdapter.FMItemView> {
    override fun onBind(
        holder: FloatingWindowTransparentAdapter.FMItemView,
        position: Int,
        item: FloatingWinTransData?
    ) {
        holder.setData(item)
    }

    override fun onBind(
        holder: FloatingWindowTransparentAdapter.FMItemView,
        position: Int,
        item: FloatingWinTransData?,
        payloads: List<Any>
    ) {
        // A notify that carries payloads refreshes ARGB only. Payloads other than "updateItemARGB"
        // leave the view untouched.
        if (payloads.any { it == "updateItemARGB"}){
            holder.updateARGB(item)
        }
    }

    override fun onCreate(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): FloatingWindowTransparentAdapter.FMItemView {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_floating_trans_fm_layout, parent, false)
        return FloatingWindowTransparentAdapter.FMItemView(view)
    }
}
