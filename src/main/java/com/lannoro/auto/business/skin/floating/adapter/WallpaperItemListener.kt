/*
 * Creates and binds wallpaper rows for the multi-type adapter. onCreate inflates
 * item_floating_trans_wallpaper_layout into a WallpaperItemView. The plain onBind fills it via
 * setData, and the payload onBind only calls updateARGB when the "updateItemARGB" payload is
 * included.
 */
package com.lannoro.auto.business.skin.floating.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.lannoro.auto.business.skin.floating.data.FloatingWinTransData
import com.lannoro.auto.business.skin.floating.ui.R

class WallpaperItemListener :
    BaseMultiItemAdapter.OnMultiItemAdapterListener<FloatingWinTransData, FloatingWindowTransparentAdapter.WallpaperItemView> {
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
        // The payload is matched by string equality. Without it the row keeps its current state,
        // so a full redraw needs a notify without payloads.
        if (payloads.contains("updateItemARGB")) {
            holder.updateARGB(item)
        }
    }

    override fun onCreate(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): FloatingWindowTransparentAdapter.WallpaperItemView {
        // attachToRoot stays false because the RecyclerView attaches the row. parent is passed so
        // the root keeps its XML layout params.
        return FloatingWindowTransparentAdapter.WallpaperItemView(
            LayoutInflater.from(context).inflate(R.layout.item_floating_trans_wallpaper_layout, parent, false)
        )
    }

}
