package com.lannoro.auto.business.skin.floating.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.lannoro.auto.business.skin.floating.data.FloatingWinTransData
import com.lannoro.auto.business.skin.floating.ui.R

/**
 * Shares item_floating_trans_app_btn with RemoveBtnItemListener; the two differ only in the holder
 * class they create.
 */
class AddBtnItemListener : BaseMultiItemAdapter.OnMultiItemAdapterListener<FloatingWinTransData, FloatingWindowTransparentAdapter.AddBtnItemView> {
    override fun onBind(
        holder: FloatingWindowTransparentAdapter.AddBtnItemView,
        position: Int,
        item: FloatingWinTransData?
    ) {
        holder.setData(item)
    }

    override fun onBind(
        holder: FloatingWindowTransparentAdapter.AddBtnItemView,
        position: Int,
        item: FloatingWinTransData?,
        payloads: List<Any>
    ) {
        // Only "updateItemARGB" is handled in a partial bind. Other payloads leave the button
        // exactly as it is.
        if (payloads.any { it == "updateItemARGB"}){
            holder.updateARGB(item)
        }
    }

    override fun onCreate(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): FloatingWindowTransparentAdapter.AddBtnItemView {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_floating_trans_app_btn, parent, false)
        return FloatingWindowTransparentAdapter.AddBtnItemView(view)
    }
}
