package com.lannoro.auto.business.amap.nightmode.view

import android.view.View
import android.widget.TextView

import com.lannoro.auto.business.amap.util.ColorUtils
import com.lannoro.auto.business.sdk.gd.ui.R

/**
 * 导航设置-更多类型 日夜间模式切换
 * */
class MoreCommonTypeView(var rootView: View?) : BaseView(rootView, true) {
    override fun changeView(isNight: Boolean) {
        rootView?.let {
            it.findViewById<View>(R.id.rlv_list).setBackgroundColor(ColorUtils.getColor(
                if (isNight) R.color.pageColor_night else R.color.pageColor_day
            ))
            it.findViewById<View>(R.id.ll_search).setBackgroundResource(
                if (isNight) R.drawable.shape_fof1f2_10_night else R.drawable.shape_e6e8ea
            )
            it.findViewById<TextView>(R.id.tv_type).setTextColor(ColorUtils.getColor(
                if (isNight) R.color.title_color_night else R.color.title_color_day
            ))
        }
    }
}
