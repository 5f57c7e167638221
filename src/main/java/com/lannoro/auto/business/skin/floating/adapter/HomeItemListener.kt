/*
 * Handles the home-button row type in the multi-type adapter. onCreate wraps an inflated
 * item_floating_trans_btn view in a HomeItemView. A full bind calls setData with the possibly null
 * item, and a partial bind calls updateARGB only for the "updateItemARGB" payload.
 */
package com.lannoro.auto.business.skin.floating.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.lannoro.auto.business.skin.floating.data.FloatingWinTransData
import com.lannoro.auto.business.skin.floating.ui.R

class HomeItemListener :
    BaseMultiItemAdapter.OnMultiItemAdapterListener<FloatingWinTransData, FloatingWindowTransparentAdapter.HomeItemView> {
    override fun onBind(
        holder: FloatingWindowTransparentAdapter.HomeItemView,
        position: Int,
        item: FloatingWinTransData?
    ) {
        holder.setData(item)
    }

    override fun onBind(
        holder: FloatingWindowTransparentAdapter.HomeItemView,
        position: Int,
        item: FloatingWinTransData?,
        payloads: List<Any>
    ) {
        // The payload list is matched by string equality. Other payloads skip the update entirely.
        if (payloads.contains("updateItemARGB")) {
            holder.updateARGB(item)
        }
    }

    override fun onCreate(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): FloatingWindowTransparentAdapter.HomeItemView {
        // attachToRoot is false here because the RecyclerView, not the inflater, adds the view to
        // parent.
        return FloatingWindowTransparentAdapter.HomeItemView(
            LayoutInflater.from(context).inflate(R.layout.item_floating_trans_btn, parent, false)
        )
    }

}
