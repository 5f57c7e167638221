/*
 * Colors the plate-number details screen for day or night: a page background, four text views in
 * the title color and one divider in the line color, each looked up afresh from rootView on every
 * changeView call. BaseView gets true as its second argument here, as in the more-settings view,
 * unlike the edit screen.
 */
package com.lannoro.auto.business.amap.nightmode.view

import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat

import com.lannoro.auto.business.amap.util.ColorUtils
import com.lannoro.auto.business.sdk.gd.ui.R

/**
 * 导航设置-设置车牌号详情 日夜间模式切换
 * */
class NaviSettingSetCarInfoView(rootView: View?) : BaseView(rootView, true) {
    var rootView: View? = rootView
    override fun changeView(isNight: Boolean) {
        rootView?.let {
            // Every id from ll_layout to line1 must exist in the inflated layout; a missing one
            // throws before the remaining views are recolored, leaving the screen half-switched.
            it.findViewById<LinearLayoutCompat>(R.id.ll_layout).setBackgroundColor(
                ColorUtils.getColor(
                    if (isNight) R.color.pageColor_night else R.color.pageColor_day
                )
            )
            it.findViewById<TextView>(R.id.tv1).setTextColor(ColorUtils.getColor(
                if (isNight) R.color.title_color_night else R.color.title_color_day
            ))
            it.findViewById<TextView>(R.id.tv2).setTextColor(ColorUtils.getColor(
                if (isNight) R.color.title_color_night else R.color.title_color_day
            ))
            it.findViewById<TextView>(R.id.tv_province).setTextColor(ColorUtils.getColor(
                if (isNight) R.color.title_color_night else R.color.title_color_day
            ))
            it.findViewById<TextView>(R.id.tv_car_no).setTextColor(ColorUtils.getColor(
                if (isNight) R.color.title_color_night else R.color.title_color_day
            ))
            it.findViewById<View>(R.id.line1).setBackgroundColor(ColorUtils.getColor(
                if (isNight) R.color.line_color_night else R.color.line_color_day
            ))



        }
    }


}
