package com.lannoro.auto.business.amap.nightmode.view

import android.view.View
import android.widget.ScrollView
import android.widget.TextView

import com.lannoro.auto.business.amap.util.ColorUtils
import com.lannoro.auto.business.sdk.gd.ui.R

/**
 * 导航设置-设置 日夜间模式切换
 * */
class NaviSettingConfigView(var rootView: View?) : BaseView(rootView, true) {
    override fun changeView(isNight: Boolean) {
        rootView?.let {
            it.findViewById<ScrollView>(R.id.scl_layout).setBackgroundColor(ColorUtils.getColor(
                if (isNight) R.color.pageColor_night else R.color.pageColor_day
            ))
            val titleColor = ColorUtils.getColor(if (isNight) R.color.title_color_night else R.color.title_color_day)
            listOf(R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7, R.id.tv8, R.id.tv9, R.id.tv10).forEach { id ->
                it.findViewById<TextView>(id).setTextColor(titleColor)
            }
        }
    }
}
