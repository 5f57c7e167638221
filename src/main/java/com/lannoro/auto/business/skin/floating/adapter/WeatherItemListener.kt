/*
 * Provides the weather row type for the multi-type adapter. onCreate wraps
 * item_floating_trans_weather_layout in a WeatherItemView. A full bind sends the possibly null
 * item to setData, and a partial bind sends it to updateARGB only when "updateItemARGB" is among
 * the payloads.
 */
package com.lannoro.auto.business.skin.floating.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.lannoro.auto.business.skin.floating.data.FloatingWinTransData
import com.lannoro.auto.business.skin.floating.ui.R

class WeatherItemListener :
    BaseMultiItemAdapter.OnMultiItemAdapterListener<FloatingWinTransData, FloatingWindowTransparentAdapter.WeatherItemView> {

    override fun onBind(
        holder: FloatingWindowTransparentAdapter.WeatherItemView,
        position: Int,
        item: FloatingWinTransData?
    ) {
        holder.setData(item)
    }

    override fun onBind(
        holder: FloatingWindowTransparentAdapter.WeatherItemView,
        position: Int,
        item: FloatingWinTransData?,
        payloads: List<Any>
    ) {
        // Other payloads do nothing here, so the existing contents of the row remain on screen.
        if (payloads.contains("updateItemARGB")) {
            holder.updateARGB(item)
        }
    }

    override fun onCreate(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): FloatingWindowTransparentAdapter.WeatherItemView {
        // The RecyclerView attaches the returned view itself, hence attachToRoot false. Passing
        // parent keeps the root's XML layout params.
        return FloatingWindowTransparentAdapter.WeatherItemView(
            LayoutInflater.from(context).inflate(R.layout.item_floating_trans_weather_layout, parent, false)
        )
    }

}
