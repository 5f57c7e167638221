package com.lannoro.auto.business.skin.floating.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.lannoro.auto.business.skin.floating.data.FloatingWinTransData
import com.lannoro.auto.business.skin.floating.ui.R

/**
 * Items routed here by layoutType get a MapItemView built from the weather layout.
 */
class MapItemListener : BaseMultiItemAdapter.OnMultiItemAdapterListener<FloatingWinTransData, FloatingWindowTransparentAdapter.MapItemView> {
    override fun onBind(
        holder: FloatingWindowTransparentAdapter.MapItemView,
        position: Int,
        item: FloatingWinTransData?
    ) {
        holder.setData(item)
    }

    override fun onBind(
        holder: FloatingWindowTransparentAdapter.MapItemView,
        position: Int,
        item: FloatingWinTransData?,
        payloads: List<Any>
    ) {
        // Matching is by equality, so the payload must be exactly the string "updateItemARGB".
        // Anything else skips the update.
        if (payloads.any { it == "updateItemARGB"}){
            holder.updateARGB(item)
        }
    }

    override fun onCreate(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): FloatingWindowTransparentAdapter.MapItemView {
        // Not attached to parent; RecyclerView does that when it lays out the holder.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_floating_trans_weather_layout, parent, false)
        return FloatingWindowTransparentAdapter.MapItemView(view)
    }
}
