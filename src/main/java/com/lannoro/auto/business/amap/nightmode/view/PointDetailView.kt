/*
 * Switches the point-detail screen between day and night in one pass over its child views.
 * Containers get either a background color (card, outer layout, scroll area, divider) or a whole
 * drawable shape (door list, time-and-call box, search box), and text views get the title color.
 * Two icons, iv3 and iv1, are chosen from NightModeUtils' current state instead of the isNight
 * argument, so they can disagree with the rest of the screen if the two differ.
 */
package com.lannoro.auto.business.amap.nightmode.view

import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.lannoro.auto.business.amap.nightmode.NightModeUtils
import com.lannoro.auto.business.amap.util.ColorUtils
import com.lannoro.auto.business.sdk.gd.ui.R

/**
 * 选点详情 日夜间模式适配控件
 * */
class PointDetailView(rootView: View?) :BaseView(rootView){
    var rootView: View? = rootView
    override fun changeView(isNight: Boolean) {
        rootView?.let{
            // The card's color goes through setCardBackgroundColor, the CardView method for its
            // fill, and uses the action-bar colors rather than the page colors.
            it.findViewById<CardView>(R.id.cardView).setCardBackgroundColor(ColorUtils.getColor(
                if (isNight) R.color.actionbar_bg_night else R.color.actionbar_bg_day
            ))
            it.findViewById<LinearLayoutCompat>(R.id.layout).setBackgroundColor(ColorUtils.getColor(
                if (isNight) R.color.pageColor_night else R.color.pageColor_day
            ))
            // At night the scroll area uses color_1F2127 instead of pageColor_night, so it does
            // not match the outer layout's night color; by day both use pageColor_day.
            it.findViewById<ScrollView>(R.id.scl_layout).setBackgroundColor(ColorUtils.getColor(
                if (isNight) R.color.color_1F2127 else R.color.pageColor_day
            ))

            it.findViewById<TextView>(R.id.tv_title).setTextColor(ColorUtils.getColor(
               if (isNight) R.color.title_color_night else R.color.title_color_day
                ))
            it.findViewById<TextView>(R.id.tv_type).setTextColor(ColorUtils.getColor(
                if (isNight) R.color.title_color_night else R.color.title_color_day
            ))
            it.findViewById<RecyclerView>(R.id.rlv_door).setBackgroundResource(
                if (isNight) R.drawable.shape_fof1f2_10_night else R.drawable.shape_10_bg_white_day
            )

            it.findViewById<ConstraintLayout>(R.id.cl_time_call).setBackgroundResource(
                if (isNight) R.drawable.shape_fof1f2_10_night else R.drawable.shape_10_bg_white_day
            )
            // Example: changeView(false) while NightModeUtils reports night gives day text colors
            // but icon_time_white here.
            it.findViewById<ImageView>(R.id.iv3).setImageResource(
                if (NightModeUtils.getInstance().isNight()) R.drawable.icon_time_white else R.drawable.icon_time
            )
            it.findViewById<TextView>(R.id.tv_time).setTextColor(ColorUtils.getColor(
                if (isNight) R.color.title_color_night else R.color.title_color_day
            ))
            it.findViewById<TextView>(R.id.tv3).setTextColor(ColorUtils.getColor(
                if (isNight) R.color.title_color_night else R.color.title_color_day
            ))
            it.findViewById<TextView>(R.id.tv_call).setTextColor(ColorUtils.getColor(
                if (isNight) R.color.title_color_night else R.color.title_color_day
            ))

            it.findViewById<View>(R.id.line).setBackgroundColor(ColorUtils.getColor(
                if (isNight) R.color.line_color_night else R.color.line_color_day
            ))

            // The search box uses its own night shape, shape_363842_10, not the shared night shape
            // given to the door list and the time-and-call box.
            it.findViewById<ConstraintLayout>(R.id.cl_search).setBackgroundResource(
                if (isNight) R.drawable.shape_363842_10 else R.drawable.shape_10_bg_page
            )
            it.findViewById<ImageView>(R.id.iv1).setImageResource(
                if (NightModeUtils.getInstance().isNight()) R.drawable.icon_search_white else R.drawable.icon_search_black
            )
            it.findViewById<TextView>(R.id.tv1).setTextColor(ColorUtils.getColor(
                if (isNight) R.color.title_color_night else R.color.title_color_day
            ))


        }
    }


}
