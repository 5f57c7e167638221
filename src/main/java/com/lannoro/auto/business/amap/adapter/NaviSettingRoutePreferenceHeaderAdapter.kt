/*
 * Renders a single full-width preference card, using the same item layout as the route-preference
 * list. FullSpanAdapterType lets it span every column when it is placed in a grid. Its colors
 * depend only on the entity's isSelected and the current night mode. No exclusion rules apply
 * here, and it never changes isSelected itself.
 */
package com.lannoro.auto.business.amap.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import com.chad.library.adapter.base.BaseSingleItemAdapter
import com.chad.library.adapter.base.fullspan.FullSpanAdapterType
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.lannoro.auto.business.amap.entity.NaviRoutePreferenceTypeEntity
import com.lannoro.auto.business.amap.nightmode.NightModeUtils
import com.lannoro.auto.business.amap.nightmode.interfaces.NightObserver
import com.lannoro.auto.business.amap.util.ColorUtils
import com.lannoro.auto.business.sdk.gd.ui.R

class NaviSettingRoutePreferenceHeaderAdapter(data: NaviRoutePreferenceTypeEntity? = null) :
    BaseSingleItemAdapter<NaviRoutePreferenceTypeEntity, QuickViewHolder>(data),
    FullSpanAdapterType,
    NightObserver {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.fragment_navi_setting_choose_route_preference_item, parent)
    }

    /**
     * A null item, such as the constructor's default, binds nothing.
     */
    override fun onBindViewHolder(holder: QuickViewHolder, item: NaviRoutePreferenceTypeEntity?) {
        item?.let {
            var defaultBgColor =
                if (NightModeUtils.getInstance().isNight()) ColorUtils.getColor(R.color.color_282A32) else ColorUtils.getColor(
                    R.color.color_f4f4f4
                )
            // When selected, the card is blue with white text in both themes. When not, it uses
            // the theme's grey card and title color.
            if (it.isSelected)
                defaultBgColor = ColorUtils.getColor(R.color.blue)

            val defaultTextColor =
                if (NightModeUtils.getInstance().isNight()) ColorUtils.getColor(R.color.title_color_night) else ColorUtils.getColor(
                    R.color.title_color_day
                )
            val textColor = if (it.isSelected)
                ColorUtils.getColor(R.color.white)
            else
                defaultTextColor

            holder
                .setText(R.id.title, it.name)
                .setTextColor(R.id.title, textColor)
            holder.getView<CardView>(R.id.layout).setCardBackgroundColor(defaultBgColor)
        }
    }

    /**
     * Rebinds the single card so its colors follow the new mode.
     */
    override fun onChange(isNight: Boolean) {
        notifyDataSetChanged()
    }
}
