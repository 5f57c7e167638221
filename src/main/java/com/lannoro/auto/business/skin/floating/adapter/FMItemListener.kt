/*
 * Binds the FM row type for the multi-type adapter. onCreate builds an FMItemView from its own
 * layout, and the plain onBind fills it through setData. The payload onBind only refreshes through
 * updateARGB, and only when "updateItemARGB" is among the payloads.
 */
package com.lannoro.auto.business.skin.floating.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.lannoro.auto.business.skin.floating.data.FloatingWinTransData
import com.lannoro.auto.business.skin.floating.ui.R

class FMItemListener :
    BaseMultiItemAdapter.OnMultiItemAdapterListener<FloatingWinTransData, FloatingWindowTransparentAdapter.FMItemView> {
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
        // With any other payload nothing is redrawn, so a caller wanting a full refresh must
        // notify without that string.
        if (payloads.contains("updateItemARGB")) {
            holder.updateARGB(item)
        }
    }

    override fun onCreate(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): FloatingWindowTransparentAdapter.FMItemView {
        // The view is inflated against parent without attaching it, and the RecyclerView adds it
        // when laying out.
        return FloatingWindowTransparentAdapter.FMItemView(
            LayoutInflater.from(context).inflate(R.layout.item_floating_trans_fm_layout, parent, false)
        )
    }

}
