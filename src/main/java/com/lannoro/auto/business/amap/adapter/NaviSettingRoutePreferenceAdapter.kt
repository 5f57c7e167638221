/*
 * Shows route-preference choices as cards and enforces exclusions between them. changeColorAt
 * records the position just toggled. On each later bind, any other row that the rules list as
 * conflicting with it is cleared in the backing items. onChange only rebinds, so the day or night
 * colors are read again.
 */
package com.lannoro.auto.business.amap.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.lannoro.auto.business.amap.entity.NaviRoutePreferenceTypeEntity
import com.lannoro.auto.business.amap.nightmode.NightModeUtils
import com.lannoro.auto.business.amap.nightmode.interfaces.NightObserver
import com.lannoro.auto.business.amap.util.ColorUtils
import com.lannoro.auto.business.sdk.gd.ui.R
import java.util.HashMap

open class NaviSettingRoutePreferenceAdapter(
    private val rules: HashMap<Int, List<Int>>,
    datas: MutableList<NaviRoutePreferenceTypeEntity> = mutableListOf()
) :
    BaseQuickAdapter<NaviRoutePreferenceTypeEntity, QuickViewHolder>(datas),
    NightObserver {

    // -2 means no item has been changed yet
    private var changePos = -2


    /**
     * Exclusions are applied as rows are bound, so a row outside the visible range keeps its old
     * flag until it is scrolled in and bound.
     */
    open fun changeColorAt(pos: Int) {
        changePos = pos
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.fragment_navi_setting_choose_route_preference_item, parent)
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: NaviRoutePreferenceTypeEntity?
    ) {

        item?.let {
            // The toggled row always shows its own flag. Other rows are tested against the rules
            // only once a change has been recorded.
            val isSelect = if (position == changePos) {
                it.isSelected
            } else {
                if (changePos != -2) {
                    if (!canSelect(position)) {
                        // Clears the flag in the data list itself, not just in the view, so it
                        // stays cleared on later binds and for anyone reading items.
                        items[position].isSelected = false
                        false
                    } else {
                        it.isSelected
                    }
                } else {
                    it.isSelected
                }
            }

            var defaultBgColor =
                if (NightModeUtils.getInstance().isNight()) ColorUtils.getColor(R.color.color_282A32) else ColorUtils.getColor(
                    R.color.color_f4f4f4
                )
            // Selected cards get a blue background with white text in both themes.
            if (isSelect)
                defaultBgColor = ColorUtils.getColor(R.color.blue)

            val defaultTextColor =
                if (NightModeUtils.getInstance().isNight()) ColorUtils.getColor(R.color.title_color_night) else ColorUtils.getColor(
                    R.color.title_color_day
                )
            val textColor = if (isSelect)
                ColorUtils.getColor(R.color.white)
            else
                defaultTextColor

            holder
                .setText(R.id.title, it.name)
                .setTextColor(R.id.title, textColor)
            holder.getView<CardView>(R.id.layout).setCardBackgroundColor(defaultBgColor)
        }
    }


    // The rules map a 1-based changed position to the 1-based positions that exclude it
    private fun canSelect(pos: Int): Boolean {
        // Returns false if any listed position equals pos+1, and true if the key is absent. For
        // example, with rules {2: [3, 4]} and changePos 1, pos 2 gives 3, which matches, so the
        // result is false.
        return rules[changePos + 1]?.map { mutual ->
            mutual != (pos + 1)
        }?.none { true != it } ?: true
    }

    override fun onChange(isNight: Boolean) {
        notifyDataSetChanged()
    }
}
