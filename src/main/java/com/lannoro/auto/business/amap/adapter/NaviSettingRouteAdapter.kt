/*
 * Lists candidate AMapNaviPath routes, each as a card showing travel time, route labels, distance
 * and toll. changeColorAt highlights one row in blue by storing its position and rebinding the
 * whole list. onChange rebinds the same way, so theme colors are read again from NightModeUtils.
 */
package com.lannoro.auto.business.amap.adapter

import android.content.Context
import android.view.ViewGroup
import com.amap.api.navi.model.AMapNaviPath
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.lannoro.auto.business.amap.nightmode.NightModeUtils
import com.lannoro.auto.business.amap.nightmode.interfaces.NightObserver
import com.lannoro.auto.business.amap.util.TimeUtils
import com.lannoro.auto.business.amap.util.calculateDistanceWithUnit
import com.lannoro.auto.business.sdk.gd.ui.R

open class NaviSettingRouteAdapter(datas: MutableList<AMapNaviPath> = mutableListOf()) :
    BaseQuickAdapter<AMapNaviPath, QuickViewHolder>(datas), NightObserver {

    /**
     * -1 matches no adapter position, so no row is highlighted until changeColorAt is called.
     */
    private var changePos = -1

    open fun changeColorAt(pos: Int) {
        changePos = pos
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.fragment_navi_setting_rlv_choose_route_item, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: AMapNaviPath?) {
        item?.let {
            // The toll appears only for a positive cost, e.g. 12 gives "￥12". Otherwise it is
            // empty, and the content line ends in the two separating spaces.
            val charge = if (it.tollCost > 0) "￥" + it.tollCost else ""

            val distance = item.allLength.toDouble().calculateDistanceWithUnit()

            // allTime is treated as seconds (it is multiplied by 1000 below). 3599 is the last
            // value under an hour, so 4500 takes the hour pattern and 1800 takes minutes only.
            val pattern = if (item.allTime > 3599) "H时mm分钟" else "mm分钟"

            val time = if (it.allTime > 0) TimeUtils.millis2String(it.allTime * 1000L, pattern) else ""

            val bgRes =
                if (NightModeUtils.getInstance().isNight()) R.drawable.shape_fof1f2_10_night else R.drawable.shape_10_bg_white_day

            // The highlighted row turns its time, labels and content blue. The background ignores
            // highlighting.
            var itemTextColor =
                if (NightModeUtils.getInstance().isNight()) R.color.title_color_night else R.color.title_color_day
            if (position == changePos) {
                itemTextColor = R.color.blue
            }
            val labelColor = if (position == changePos) R.color.blue else R.color.txt_note
            holder.setText(R.id.tv_route_time, time)
                .setText(R.id.tv_route_type, it.labels)
                .setText(R.id.tv_route_content, "$distance  $charge")
                .setTextColorRes(R.id.tv_route_time, itemTextColor)
                .setTextColorRes(R.id.tv_route_type, labelColor)
                .setTextColorRes(R.id.tv_route_content, labelColor)
                .setBackgroundResource(R.id.layout, bgRes)
        }
    }

    override fun onChange(isNight: Boolean) {
        notifyDataSetChanged()
    }
}
