/*
 * Binds a list of NaviSettingHomeTypeEntity rows, each showing a name, an optional icon and a day
 * or night background. Colors are not stored: NightModeUtils is read on each bind, so onChange
 * only has to rebind every row through notifyDataSetChanged for a theme switch to show.
 */
package com.lannoro.auto.business.amap.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.lannoro.auto.business.amap.entity.NaviSettingHomeTypeEntity
import com.lannoro.auto.business.amap.nightmode.NightModeUtils
import com.lannoro.auto.business.amap.nightmode.interfaces.NightObserver
import com.lannoro.auto.business.sdk.gd.ui.R

open class NaviSettingHomeTypeAdapter(datas: MutableList<NaviSettingHomeTypeEntity> = mutableListOf()) :
    BaseQuickAdapter<NaviSettingHomeTypeEntity, QuickViewHolder>(datas), NightObserver {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.fragment_navi_setting_home_rlv_type_item, parent)
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: NaviSettingHomeTypeEntity?
    ) {

        // A null item leaves the recycled view untouched, keeping whatever text and colors it last
        // held.
        item?.let {
            holder.setText(R.id.title, it.name)
                .setTextColorRes(
                    R.id.title,
                    if (NightModeUtils.getInstance().isNight()) R.color.title_color_night else R.color.title_color_day
                )
                .setBackgroundResource(
                    R.id.layout,
                    if (NightModeUtils.getInstance().isNight()) R.drawable.shape_fof1f2_10_night else R.drawable.shape_fof1f2_10_day
                )
            // An icon value of -1 marks an entry with no icon. Its view is hidden and
            // setImageResource is skipped, so -1 is not passed as a resource id here.
            holder.setGone(R.id.icon, item.imageResourceIcon == -1)
            if (item.imageResourceIcon != -1)
                holder.setImageResource(R.id.icon, item.imageResourceIcon)
        }
    }

    /**
     * The isNight argument goes unused, because binding reads the current mode itself.
     */
    override fun onChange(isNight: Boolean) {
        notifyDataSetChanged()
    }
}
