/*
 * Recolors the more-settings page for day or night: changeView looks up each child of rootView by
 * id and gives it the night or day color resource picked by isNight, passed through
 * ColorUtils.getColor. Four label-and-divider pairs get the same title and line colors, so a new
 * row should follow the same pair pattern.
 */
package com.lannoro.auto.business.amap.nightmode.view

import android.view.View
import android.widget.ScrollView
import android.widget.TextView

import com.lannoro.auto.business.amap.util.ColorUtils
import com.lannoro.auto.business.sdk.gd.ui.R

/**
 * 导航设置-更多设置 日夜间模式切换
 * */
class NaviSettingMoreSettingView(rootView: View?) :BaseView(rootView,true){
    /**
     * Held as a var, so changeView styles whatever view this points at when it runs, and does
     * nothing while it is null.
     */
    var rootView: View? = rootView
    override fun changeView(isNight: Boolean) {
        rootView?.let{
            // Each lookup must find its id in the current layout, since the result is used without
            // a null check and a missing id throws.
            it.findViewById<ScrollView>(R.id.scl_layout).setBackgroundColor(ColorUtils.getColor(
                if (isNight) R.color.pageColor_night else R.color.pageColor_day
            ))
            it.findViewById<TextView>(R.id.tv_home).setTextColor(ColorUtils.getColor(
                if (isNight) R.color.title_color_night else R.color.title_color_day
            ))
            it.findViewById<View>(R.id.line1).setBackgroundColor(ColorUtils.getColor(
                if (isNight) R.color.line_color_night else R.color.line_color_day
            ))

            it.findViewById<TextView>(R.id.tv_company).setTextColor(ColorUtils.getColor(
                if (isNight) R.color.title_color_night else R.color.title_color_day
            ))
            it.findViewById<View>(R.id.line2).setBackgroundColor(ColorUtils.getColor(
                if (isNight) R.color.line_color_night else R.color.line_color_day
            ))

            it.findViewById<TextView>(R.id.tv3).setTextColor(ColorUtils.getColor(
                if (isNight) R.color.title_color_night else R.color.title_color_day
            ))
            it.findViewById<View>(R.id.line3).setBackgroundColor(ColorUtils.getColor(
                if (isNight) R.color.line_color_night else R.color.line_color_day
            ))

            it.findViewById<TextView>(R.id.tv4).setTextColor(ColorUtils.getColor(
                if (isNight) R.color.title_color_night else R.color.title_color_day
            ))
            it.findViewById<View>(R.id.line4).setBackgroundColor(ColorUtils.getColor(
                if (isNight) R.color.line_color_night else R.color.line_color_day
            ))



        }
    }


}
