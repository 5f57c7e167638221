/*
 * Binds address search results as rows with a name and an optional address line on a day or night
 * background. onChange rebinds every row so a mode switch repaints them.
 */
package com.lannoro.auto.business.amap.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.lannoro.auto.business.amap.entity.SearchAdrResultEntity
import com.lannoro.auto.business.amap.nightmode.NightModeUtils
import com.lannoro.auto.business.amap.nightmode.interfaces.NightObserver
import com.lannoro.auto.business.sdk.gd.ui.R

class NaviSettingSearchAdrAdapter(datas: MutableList<SearchAdrResultEntity> = mutableListOf()) :
    BaseQuickAdapter<SearchAdrResultEntity, QuickViewHolder>(datas), NightObserver {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.fragment_navi_setting_search_adr_item, parent)
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: SearchAdrResultEntity?
    ) {

        // Only the name takes the night-aware color, while the address keeps the layout's own
        // color. A null or blank address hides its line entirely.
        item?.let {
            holder.setText(R.id.tv_adr_name, it.name)
                .setText(R.id.tv_adr_content, it.address)
                .setTextColorRes(
                    R.id.tv_adr_name,
                    if (NightModeUtils.getInstance().isNight()) R.color.title_color_night else R.color.title_color_day
                )
                .setBackgroundResource(
                    R.id.layout,
                    if (NightModeUtils.getInstance().isNight()) R.drawable.shape_fof1f2_10_night else R.drawable.shape_fof1f2_10_day
                )
                .setGone(R.id.tv_adr_content, item.address.isNullOrBlank())
        }
    }

    /**
     * The isNight argument goes unused, because binding reads NightModeUtils directly.
     */
    override fun onChange(isNight: Boolean) {
        notifyDataSetChanged()
    }
}
