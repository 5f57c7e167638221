package com.lannoro.auto.business.skin.floating.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.lannoro.auto.business.skin.floating.data.FloatingWinTransData
import com.lannoro.auto.business.skin.floating.ui.R

class OtherAppBtnItemListener : BaseMultiItemAdapter.OnMultiItemAdapterListener<FloatingWinTransData, FloatingWindowTransparentAdapter.OtherAppBtnItemView> {
    override fun onBind(
        holder: FloatingWindowTransparentAdapter.OtherAppBtnItemView,
        position: Int,
        item: FloatingWinTransData?
    ) {
        holder.setData(item)
    }

    override fun onBind(
        holder: FloatingWindowTransparentAdapter.OtherAppBtnItemView,
        position: Int,
        item: FloatingWinTransData?,
        payloads: List<Any>
    ) {
        // The payload match is exact string equality. Unmatched payloads skip both the colour
        // update and setData.
        if (payloads.any { it == "updateItemARGB"}){
            holder.updateARGB(item)
        }
    }

    override fun onCreate(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): FloatingWindowTransparentAdapter.OtherAppBtnItemView {
        // Inflated with parent for its layout params but left unattached, as RecyclerView attaches
        // holder views itself.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_floating_trans_other, parent, false)
        return FloatingWindowTransparentAdapter.OtherAppBtnItemView(view)
    }
}
