/*
 * Handles the remove-button row type in the multi-type adapter. onCreate inflates the same layout
 * as the add-button rows but wraps it in a RemoveBtnItemView. Full binds go to setData, and
 * partial binds go to updateARGB when "updateItemARGB" is present.
 */
package com.lannoro.auto.business.skin.floating.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.lannoro.auto.business.skin.floating.data.FloatingWinTransData
import com.lannoro.auto.business.skin.floating.ui.R

class RemoveBtnItemListener :
    BaseMultiItemAdapter.OnMultiItemAdapterListener<FloatingWinTransData, FloatingWindowTransparentAdapter.RemoveBtnItemView> {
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
        // Any other payload leaves the row as it is. The nullable item goes to the holder
        // unchanged.
        if (payloads.contains("updateItemARGB")) {
            holder.updateARGB(item)
        }
    }

    override fun onCreate(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): FloatingWindowTransparentAdapter.RemoveBtnItemView {
        // attachToRoot is false because RecyclerView manages attaching item views to parent.
        return FloatingWindowTransparentAdapter.RemoveBtnItemView(
            LayoutInflater.from(context).inflate(R.layout.item_floating_trans_app_btn, parent, false)
        )
    }

}
