/*
 * Provides the MapItemView row type for the multi-type adapter. onCreate inflates the layout and
 * wraps it. The plain onBind gives the item to setData, and the payload onBind refreshes through
 * updateARGB when "updateItemARGB" is present.
 */
package com.lannoro.auto.business.skin.floating.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.lannoro.auto.business.skin.floating.data.FloatingWinTransData
import com.lannoro.auto.business.skin.floating.ui.R

class MapItemListener :
    BaseMultiItemAdapter.OnMultiItemAdapterListener<FloatingWinTransData, FloatingWindowTransparentAdapter.MapItemView> {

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
        // Only this exact string triggers work. A rebind with any other payload leaves the view
        // untouched, and a null item is forwarded unchanged.
        if (payloads.contains("updateItemARGB")) {
            holder.updateARGB(item)
        }
    }

    override fun onCreate(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): FloatingWindowTransparentAdapter.MapItemView {
        // Inflating with parent but attachToRoot false keeps the XML layout params while letting
        // the RecyclerView attach the row.
        return FloatingWindowTransparentAdapter.MapItemView(
            LayoutInflater.from(context).inflate(R.layout.item_floating_trans_weather_layout, parent, false)
        )
    }

}
