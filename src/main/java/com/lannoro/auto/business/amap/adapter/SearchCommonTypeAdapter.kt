/*
 * Renders a numbered list of points of interest with title, snippet and distance, highlighting one
 * chosen row in blue. changeColorAt stores the chosen index and redraws all rows. onBindViewHolder
 * compares each position to that index and reads the night flag on every bind, and onChange
 * redraws so a day/night switch shows at once.
 */
package com.lannoro.auto.business.amap.adapter

import android.content.Context
import android.view.ViewGroup

import com.amap.api.services.core.PoiItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.lannoro.auto.business.amap.nightmode.NightModeUtils.Companion.getInstance
import com.lannoro.auto.business.amap.nightmode.interfaces.NightObserver
import com.lannoro.auto.business.amap.util.ColorUtils
import com.lannoro.auto.business.amap.util.calculateDistanceWithUnit
import com.lannoro.auto.business.sdk.gd.ui.R

open class SearchCommonTypeAdapter(datas: MutableList<PoiItem> = mutableListOf()) : BaseQuickAdapter<PoiItem, QuickViewHolder>(datas), NightObserver{
    /**
     * The value -1 matches no position, so no row is highlighted until changeColorAt runs.
     */
    private var changePos = -1
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.fragment_search_common_type_rlv_item, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: PoiItem?) {
        item?.run {
            //条目背景
            val layoutBg = if (getInstance().isNight) R.drawable.shape_fof1f2_10_night else R.drawable.shape_10_bg_white_day
            //cl_navi背景
            var clBg = if (getInstance().isNight) R.drawable.shape_10_bg_4b4f57 else R.drawable.shape_10_bg_6e727c
            // On the highlighted row, blue replaces the cl_navi background in both day and night
            // mode.
            if(position == changePos){
                // 需要修改的颜色为蓝色
                clBg = R.drawable.shape_10_bg_blue
            }
            //title颜色
            val titleColor = ColorUtils.getColor(if (getInstance().isNight) R.color.title_color_night else R.color.title_color_day)
            //序号文字颜色
            val numColor = ColorUtils.getColor(if (position == changePos || getInstance().isNight) R.color.title_color_night else R.color.title_color_day)
            //数字背景
            var numBg = if (getInstance().isNight) R.drawable.shape_5_bg_4b4f57 else R.drawable.shape_5_bg_page
            // As with cl_navi, the highlighted row's number background ignores night mode.
            if(position == changePos){
                numBg = R.drawable.shape_5_bg_blue
            }
            // The shown number is one-based, so position 0 displays "1". On the highlighted row
            // the number text uses the night title color, even in day mode. The distance is
            // converted to Double before it is formatted with a unit.
            holder.setText(R.id.tv_num,(position + 1).toString())
                .setText(R.id.tv_title, this.title)
                .setTextColor(R.id.tv_title,titleColor)
                .setTextColor(R.id.tv_num, numColor)
                .setBackgroundResource(R.id.tv_num, numBg)
                .setBackgroundResource(R.id.layout,layoutBg)
                .setBackgroundResource(R.id.cl_navi, clBg)
                .setText(R.id.tv_adr,this.snippet)
                .setText(R.id.tv_distance, this.distance.toDouble().calculateDistanceWithUnit())
        }
    }

    /**
     * Any index outside the list, such as -1, leaves every row unhighlighted. Each call redraws
     * the whole list, not only the old and new rows.
     */
    fun changeColorAt(pos : Int){
        this.changePos = pos
        notifyDataSetChanged()
    }
    override fun onChange(isNight: Boolean) {
        notifyDataSetChanged()
    }


}
