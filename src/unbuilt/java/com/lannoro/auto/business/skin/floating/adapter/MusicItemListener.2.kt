package com.lannoro.auto.business.skin.floating.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.lannoro.auto.business.skin.floating.data.FloatingWinTransData
import com.lannoro.auto.business.skin.floating.ui.R

class MusicItemListener : BaseMultiItemAdapter.OnMultiItemAdapterListener<FloatingWinTransData, FloatingWindowTransparentAdapter.MusicItemView> {
    override fun onBind(
        holder: FloatingWindowTransparentAdapter.MusicItemView,
        position: Int,
        item: FloatingWinTransData?
    ) {
        holder.setData(item)
    }

    override fun onBind(
        holder: FloatingWindowTransparentAdapter.MusicItemView,
        position: Int,
        item: FloatingWinTransData?,
        payloads: List<Any>
    ) {
        // On a partial bind only the colour is redrawn, and only when a payload equals
        // "updateItemARGB". Other payloads are ignored here.
        if (payloads.any { it == "updateItemARGB"}){
            holder.updateARGB(item)
        }
    }

    override fun onCreate(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): FloatingWindowTransparentAdapter.MusicItemView {
        // Inflated against parent for its layout params but not attached, since RecyclerView adds
        // the holder view itself.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_floating_trans_music_layout, parent, false)
        return FloatingWindowTransparentAdapter.MusicItemView(view)
    }
}
