/*
 * Supplies a single footer row whose delete-all text is colored and given a background for the
 * current day or night mode. onChange re-binds the footer so it follows theme switches.
 */
package com.lannoro.auto.business.amap.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseSingleItemAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.lannoro.auto.business.amap.nightmode.NightModeUtils
import com.lannoro.auto.business.amap.nightmode.interfaces.NightObserver
import com.lannoro.auto.business.sdk.gd.ui.R

class NaviSettingHistoryFooterAdapter :
    BaseSingleItemAdapter<Any, QuickViewHolder>(),NightObserver {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.fragment_navi_setting_rlv_history_adr_footer, parent)
    }
    /**
     * The item is ignored. Only colors and background are set, and both are read from
     * NightModeUtils on each bind.
     */
    override fun onBindViewHolder(holder: QuickViewHolder, item: Any?) {
        val colorRes = if(NightModeUtils.instance.isNight)R.color.title_color_night else R.color.title_color_day
        val bgRes = if(NightModeUtils.instance.isNight)R.drawable.shape_fof1f2_10_night else R.drawable.shape_10_bg_white_day
        holder.setTextColorRes(R.id.tv_del_all,colorRes)
            .setBackgroundResource(R.id.tv_del_all,bgRes)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onChange(isNight: Boolean) {
        notifyDataSetChanged()
    }

}
