/*
 * Binds the cruise-setting toggles as cards. Each card's title and icon come from its row
 * position, not from the entity. The entity only supplies isSelected, which chooses between a
 * blue-outlined background and a plain one. Day or night styling is resolved on every bind from
 * NightModeUtils, and onChange triggers a full rebind so a theme switch repaints all cards.
 */
package com.lannoro.auto.business.amap.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.lannoro.auto.business.amap.entity.NaviSettingMoreSettingCruiseEntity
import com.lannoro.auto.business.amap.nightmode.NightModeUtils
import com.lannoro.auto.business.amap.nightmode.interfaces.NightObserver
import com.lannoro.auto.business.amap.util.ColorUtils
import com.lannoro.auto.business.amap.util.ResourceUtils
import com.lannoro.auto.business.amap.util.SkxDrawableHelper
import com.lannoro.auto.business.sdk.gd.ui.R

open class NaviSettingMoreSettingCruiseAdapter(datas: MutableList<NaviSettingMoreSettingCruiseEntity> = mutableListOf()) :
    BaseQuickAdapter<NaviSettingMoreSettingCruiseEntity, QuickViewHolder>(datas),
    NightObserver {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.fragment_navi_setting_config_rlv_cruise_item, parent)
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: NaviSettingMoreSettingCruiseEntity?
    ) {
        item?.let {
            // Both backgrounds are resolved up front, so the selection check below only picks
            // between them. At night, a selected card gets the night outline and an unselected
            // card gets the night grey shape.
            val selectedDrawableRes =
                if (NightModeUtils.getInstance().isNight()) R.drawable.shape_10_bg_blue_line_night else R.drawable.shape_10_bg_blue_line_day
            val normalDrawableRes =
                if (NightModeUtils.getInstance().isNight()) R.drawable.shape_fof1f2_10_night else R.drawable.shape_10_bg_white_day
            // At night the icon is tinted white through SkxDrawableHelper. By day the drawable is
            // used untinted.
            holder.setText(R.id.title, getTitle(position))
                .setTextColorRes(
                    R.id.title,
                    if (NightModeUtils.getInstance().isNight()) R.color.title_color_night else R.color.title_color_day
                )  // 日夜间文本变化
                .setImageDrawable(R.id.icon, if (NightModeUtils.getInstance().isNight()) SkxDrawableHelper.tintDrawable(getIcon(position),
                    ColorUtils.getColor(R.color.white)
                ) else getIcon(position))
                .setBackgroundResource(
                    R.id.layout,
                    if (!it.isSelected) normalDrawableRes else selectedDrawableRes
                )

        }
    }

    /**
     * Only positions 0 to 2 have a title. A fourth or later row would show empty text.
     */
    private fun getTitle(pos: Int): String {
        return when (pos) {
            0 -> "前方路况"
            1 -> "电子眼播报"
            2 -> "安全提醒"
            else -> ""
        }
    }

    /**
     * Positions outside 0 to 2 fall back to the traffic-light icon, so extra rows reuse row 0's
     * icon while their title stays empty.
     */
    private fun getIcon(pos: Int): Drawable {
        val icon = when (pos) {
            0 -> R.drawable.icon_traffic_light
            1 -> R.drawable.icon_camera
            2 -> R.drawable.icon_safe
            else -> R.drawable.icon_traffic_light
        }
        return ResourceUtils.getDrawable(icon)
    }

    override fun onChange(isNight: Boolean) {
        notifyDataSetChanged()
    }
}
