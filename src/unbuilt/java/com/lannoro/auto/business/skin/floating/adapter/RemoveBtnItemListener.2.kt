package com.lannoro.auto.business.skin.floating.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.lannoro.auto.business.skin.floating.data.FloatingWinTransData
import com.lannoro.auto.business.skin.floating.ui.R

/**
 * Uses the same layout as AddBtnItemListener, so behaviour differs only through RemoveBtnItemView.
 */
class RemoveBtnItemListener : BaseMultiItemAdapter.OnMultiItemAdapterListener<FloatingWinTransData, FloatingWindowTransparentAdapter.RemoveBtnItemView> {
    override fun onBind(
        holder: FloatingWindowTransparentAdapter.RemoveBtnItemView,
        position: Int,
        item: FloatingWinTransData?
    ) {
        holder.setData(item)
    }

    override fun onBind(
        holder: FloatingWindowTransparentAdapter.RemoveBtnItemView,
        position: Int,
        item: FloatingWinTransData?,
        payloads: List<Any>
    ) {
        // A partial bind recolours the button only when a payload equals "updateItemARGB"; setData
        // is not called on this path.
        if (payloads.any { it == "updateItemARGB"}){
            holder.updateARGB(item)
        }
    }

    override fun onCreate(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): FloatingWindowTransparentAdapter.RemoveBtnItemView {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_floating_trans_app_btn, parent, false)
        return FloatingWindowTransparentAdapter.RemoveBtnItemView(view)
    }
}
