/*
 * Serves the music row type in the multi-type adapter. onCreate inflates
 * item_floating_trans_music_layout into a MusicItemView, and the two onBind overloads split full
 * from partial binding. setData gets the whole item, while updateARGB runs only for the
 * "updateItemARGB" payload.
 */
package com.lannoro.auto.business.skin.floating.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.lannoro.auto.business.skin.floating.data.FloatingWinTransData
import com.lannoro.auto.business.skin.floating.ui.R

class MusicItemListener :
    BaseMultiItemAdapter.OnMultiItemAdapterListener<FloatingWinTransData, FloatingWindowTransparentAdapter.MusicItemView> {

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
        // A payload list without that string leaves the row's current contents in place.
        if (payloads.contains("updateItemARGB")) {
            holder.updateARGB(item)
        }
    }

    override fun onCreate(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): FloatingWindowTransparentAdapter.MusicItemView {
        // attachToRoot is false since the RecyclerView attaches the returned view itself. The
        // parent still supplies layout params.
        return FloatingWindowTransparentAdapter.MusicItemView(
            LayoutInflater.from(context).inflate(R.layout.item_floating_trans_music_layout, parent, false)
        )
    }

}
