/*
 * Shows sub-points of a place as rows, with one row highlighted and night-mode-aware colors.
 * changeColorAt records the highlighted index and redraws every row, and onBindViewHolder compares
 * each position to it; onChange redraws so colors follow the current night flag.
 */
package com.lannoro.auto.business.amap.adapter

import android.content.Context
import android.view.ViewGroup

import com.amap.api.services.poisearch.SubPoiItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.lannoro.auto.business.amap.nightmode.NightModeUtils.Companion.getInstance
import com.lannoro.auto.business.amap.nightmode.interfaces.NightObserver
import com.lannoro.auto.business.sdk.gd.ui.R

open class PointDetailAdapter(datas: MutableList<SubPoiItem> = mutableListOf()) : BaseQuickAdapter<SubPoiItem, QuickViewHolder>(datas), NightObserver {

    /**
     * Index of the highlighted row. The value -1 matches no position, so nothing is highlighted
     * until changeColorAt is called, and only this class can change it.
     */
    var changePos = -1
        private set

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.fragment_point_detail_item, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: SubPoiItem?) {
        item?.run {
            val selectedBackground = if (getInstance().isNight) R.drawable.shape_303746_10 else R.drawable.shape_10_bg_d9e6fc
            val unselectedBackground = if (getInstance().isNight) R.drawable.shape_363842_10 else R.drawable.shape_10_bg_page
            // With changePos 2, only the third row gets the selected background and a blue title;
            // every other row gets the unselected background and the day or night title color.
            val backgroundRes = if (position != changePos) unselectedBackground else selectedBackground
            val colorRes = if (getInstance().isNight) R.color.title_color_night else R.color.title_color_day
            holder.setText(R.id.tv_adr_name, subName)
                .setTextColorRes(R.id.tv_adr_name, if (position == changePos) R.color.blue else colorRes)
                .setBackgroundResource(R.id.layout, backgroundRes)
                .setGone(R.id.tv_adr_content, true)
        }
    }

    fun changeColorAt(pos: Int) {
        changePos = pos
        notifyDataSetChanged()
    }

    override fun onChange(isNight: Boolean) {
        notifyDataSetChanged()
    }
}
