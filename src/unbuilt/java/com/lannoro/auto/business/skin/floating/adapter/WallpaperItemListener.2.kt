package com.lannoro.auto.business.skin.floating.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.lannoro.auto.business.skin.floating.data.FloatingWinTransData
import com.lannoro.auto.business.skin.floating.ui.R

class WallpaperItemListener : BaseMultiItemAdapter.OnMultiItemAdapterListener<FloatingWinTransData, FloatingWindowTransparentAdapter.WallpaperItemView> {
    override fun onBind(
        holder: FloatingWindowTransparentAdapter.WallpaperItemView,
        position: Int,
        item: FloatingWinTransData?
    ) {
        holder.setData(item)
    }

    override fun onBind(
        holder: FloatingWindowTransparentAdapter.WallpaperItemView,
        position: Int,
        item: FloatingWinTransData?,
        payloads: List<Any>
    ) {
        // This is a colour-only refresh. A notify with any other payload changes nothing on this
        // holder, so new payload types need their own branch.
        if (payloads.any { it == "updateItemARGB"}){
            holder.updateARGB(item)
        }
    }

    override fun onCreate(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): FloatingWindowTransparentAdapter.WallpaperItemView {
        // parent supplies the layout params. attachToRoot stays false because RecyclerView is the
        // one that adds the view.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_floating_trans_wallpaper_layout, parent, false)
        return FloatingWindowTransparentAdapter.WallpaperItemView(view)
    }
}
