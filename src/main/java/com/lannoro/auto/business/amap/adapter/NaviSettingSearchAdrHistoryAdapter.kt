/*
 * Lists history entries as rows showing each entry's end address name and address text, colored by
 * the current night-mode flag. Binding reads the night flag on every call, so onChange only has to
 * redraw all rows for a day/night switch to take effect.
 */
package com.lannoro.auto.business.amap.adapter

import android.content.Context
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.lannoro.auto.business.amap.entity.NaviSettingHistoryEntity
import com.lannoro.auto.business.amap.nightmode.NightModeUtils
import com.lannoro.auto.business.amap.nightmode.interfaces.NightObserver
import com.lannoro.auto.business.sdk.gd.ui.R

class NaviSettingSearchAdrHistoryAdapter(datas:MutableList<NaviSettingHistoryEntity> = mutableListOf()) : BaseQuickAdapter<NaviSettingHistoryEntity, QuickViewHolder>(datas), NightObserver{

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.fragment_navi_setting_search_adr_item, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: NaviSettingHistoryEntity?) {
        item?.run {
            // A null end address gives an empty name and empty content. The content row is hidden
            // only when the address is non-null and empty, so a null address leaves that row
            // visible.
            holder.setText(R.id.tv_adr_name,endAdr?.name ?: "")
                .setText(R.id.tv_adr_content,endAdr?.address?:"")
                .setTextColorRes(R.id.tv_adr_name,if(NightModeUtils.getInstance().isNight) R.color.title_color_night else R.color.title_color_day)
                .setBackgroundResource(R.id.layout, if(NightModeUtils.getInstance().isNight) R.drawable.shape_fof1f2_10_night else R.drawable.shape_10_bg_white_day)
                .setGone(R.id.tv_adr_content,endAdr?.address?.isEmpty() ?: false)
        }
    }

    override fun onChange(isNight: Boolean) {
        notifyDataSetChanged()
    }
}
