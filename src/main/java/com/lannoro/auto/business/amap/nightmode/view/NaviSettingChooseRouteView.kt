package com.lannoro.auto.business.amap.nightmode.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.lannoro.auto.business.amap.util.ColorUtils
import com.lannoro.auto.business.sdk.gd.ui.R

/**
 * 导航设置-路线选择 日夜间模式切换
 * */
class NaviSettingChooseRouteView(var rootView: View?) : BaseView(rootView) {
    override fun changeView(isNight: Boolean) {
        rootView?.let {
            it.findViewById<CardView>(R.id.cardView).setCardBackgroundColor(ColorUtils.getColor(
                if (isNight) R.color.actionbar_bg_night else R.color.actionbar_bg_day
            ))
            it.findViewById<ImageView>(R.id.iv_back).setImageResource(
                if (isNight) R.drawable.actionbar_back_white else R.drawable.actionbar_back_black
            )
            val titleColor = ColorUtils.getColor(if (isNight) R.color.title_color_night else R.color.title_color_day)
            it.findViewById<TextView>(R.id.tv_recommend).setTextColor(titleColor)
            it.findViewById<TextView>(R.id.tv_add_way).setTextColor(titleColor)
        }
    }
}
