package com.lannoro.auto.business.amap.nightmode.view

import android.view.View

import androidx.cardview.widget.CardView

import com.lannoro.auto.business.amap.util.ColorUtils
import com.lannoro.auto.business.sdk.gd.ui.R

/**
 * 导航设置-路线偏好 日夜间模式切换
 * */
class NaviSettingChooseRoutePreferenceView(var rootView: View?) : BaseView(rootView, true) {
    override fun changeView(isNight: Boolean) {
        rootView?.let {
            it.findViewById<CardView>(R.id.layout).setCardBackgroundColor(ColorUtils.getColor(
                if (isNight) R.color.pageColor_night else R.color.pageColor_day
            ))
        }
    }
}
