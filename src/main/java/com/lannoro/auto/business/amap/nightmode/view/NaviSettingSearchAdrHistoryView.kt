/*
 * Switches the search-address history page between day and night by setting the background color
 * of its layout child; with a null rootView the call does nothing.
 */
package com.lannoro.auto.business.amap.nightmode.view

import android.view.View

import androidx.appcompat.widget.LinearLayoutCompat

import com.lannoro.auto.business.amap.util.ColorUtils
import com.lannoro.auto.business.sdk.gd.ui.R

/**
 * 导航设置-设置2-搜索地址历史 日夜间模式切换
 * */
class NaviSettingSearchAdrHistoryView(rootView: View?) :BaseView(rootView){
    var rootView: View? = rootView
    override fun changeView(isNight: Boolean) {
        rootView?.let{
            it.findViewById<LinearLayoutCompat>(R.id.layout).setBackgroundColor(ColorUtils.getColor(
                if (isNight) R.color.pageColor_night else R.color.pageColor_day
            ))

        }
    }


}
