package com.lannoro.auto.business.amap.nightmode.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.lannoro.auto.business.amap.util.ColorUtils
import com.lannoro.auto.business.sdk.gd.ui.R

/**
 * 导航设置-首页 日夜间模式切换
 * */
class NaviSettingHomeView(var rootView: View?) : BaseView(rootView) {
    override fun changeView(isNight: Boolean) {
        rootView?.let {
            val cardBg = if (isNight) R.drawable.shape_10_bg_white_night else R.drawable.shape_10_bg_white_day
            it.findViewById<View>(R.id.ll_top).setBackgroundResource(cardBg)
            it.findViewById<View>(R.id.ll_btm).setBackgroundResource(cardBg)
            it.findViewById<View>(R.id.ll_search).setBackgroundResource(
                if (isNight) R.drawable.shape_fof1f2_10_night else R.drawable.shape_e6e8ea
            )
            it.findViewById<ImageView>(R.id.iv1).setImageResource(
                if (isNight) R.drawable.icon_search_white else R.drawable.icon_search_black
            )
            val titleColor = ColorUtils.getColor(if (isNight) R.color.title_color_night else R.color.title_color_day)
            listOf(R.id.tv1, R.id.tv_home, R.id.tv_company, R.id.tv_more_setting).forEach { id ->
                it.findViewById<TextView>(id).setTextColor(titleColor)
            }
            it.findViewById<View>(R.id.line).setBackgroundColor(ColorUtils.getColor(
                if (isNight) R.color.line_color_night else R.color.line_color_day
            ))
        }
    }
}
