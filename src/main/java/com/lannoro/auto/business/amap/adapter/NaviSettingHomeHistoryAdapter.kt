/*
 * Shows each saved destination's name with a divider line under it, colored for day or night mode.
 * onChange re-binds all rows so a theme switch takes effect.
 */
package com.lannoro.auto.business.amap.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.lannoro.auto.business.amap.entity.NaviSettingHistoryEntity
import com.lannoro.auto.business.amap.nightmode.NightModeUtils
import com.lannoro.auto.business.amap.nightmode.interfaces.NightObserver
import com.lannoro.auto.business.amap.util.ColorUtils
import com.lannoro.auto.business.sdk.gd.ui.R

class NaviSettingHomeHistoryAdapter(datas: MutableList<NaviSettingHistoryEntity> = mutableListOf()) :
    BaseQuickAdapter<NaviSettingHistoryEntity, QuickViewHolder>(datas),NightObserver {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.fragment_navi_setting_rlv_home_item, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: NaviSettingHistoryEntity?) {
        item?.let {
            // A null endAdr shows an empty name instead of failing.
            holder.setText(R.id.tv_adr_name, it.endAdr?.name ?: "")
                .setTextColorRes(R.id.tv_adr_name,if(NightModeUtils.instance.isNight)R.color.title_color_night else R.color.title_color_day)
                .setBackgroundColor(R.id.view,ColorUtils.getColor(if(NightModeUtils.instance.isNight)R.color.line_color_night else R.color.line_color_day))
                .setGone(R.id.view, position == (items.size - 1))
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onChange(isNight: Boolean) {
        notifyDataSetChanged()
    }
}
