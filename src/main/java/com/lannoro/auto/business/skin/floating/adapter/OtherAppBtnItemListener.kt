/*
 * Supplies the other-app button row type to the multi-type adapter. onCreate inflates
 * item_floating_trans_other into an OtherAppBtnItemView. A full bind forwards the item to setData,
 * and a payload bind forwards it to updateARGB only when the payloads contain "updateItemARGB".
 */
package com.lannoro.auto.business.skin.floating.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.lannoro.auto.business.skin.floating.data.FloatingWinTransData
import com.lannoro.auto.business.skin.floating.ui.R

class OtherAppBtnItemListener :
    BaseMultiItemAdapter.OnMultiItemAdapterListener<FloatingWinTransData, FloatingWindowTransparentAdapter.OtherAppBtnItemView> {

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
        // The check is an exact string match within the payload list. Unmatched payloads cause no
        // change to the row.
        if (payloads.contains("updateItemARGB")) {
            holder.updateARGB(item)
        }
    }

    override fun onCreate(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): FloatingWindowTransparentAdapter.OtherAppBtnItemView {
        // The row is not attached at inflation; the RecyclerView attaches it, while parent lets
        // the root's layout params be read.
        return FloatingWindowTransparentAdapter.OtherAppBtnItemView(
            LayoutInflater.from(context).inflate(R.layout.item_floating_trans_other, parent, false)
        )
    }

}
