/*
 * Supplies the add-button row to a multi-type adapter over FloatingWinTransData. onCreate inflates
 * the row into an AddBtnItemView, a full bind hands the item to setData, and a partial rebind only
 * reacts to the "updateItemARGB" payload.
 */
package com.lannoro.auto.business.skin.floating.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.lannoro.auto.business.skin.floating.data.FloatingWinTransData
import com.lannoro.auto.business.skin.floating.ui.R

class AddBtnItemListener :
    BaseMultiItemAdapter.OnMultiItemAdapterListener<FloatingWinTransData, FloatingWindowTransparentAdapter.AddBtnItemView> {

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
        // Any other payload leaves the row as it was. The item may be null and is passed to the
        // holder as is.
        if (payloads.contains("updateItemARGB")) {
            holder.updateARGB(item)
        }
    }

    override fun onCreate(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): FloatingWindowTransparentAdapter.AddBtnItemView {
        // attachToRoot is false because the RecyclerView attaches row views itself. Passing parent
        // still applies the root layout params from the XML.
        return FloatingWindowTransparentAdapter.AddBtnItemView(
            LayoutInflater.from(context).inflate(R.layout.item_floating_trans_app_btn, parent, false)
        )
    }

}
