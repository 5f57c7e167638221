/*
 * Restyles the plate-number editing screen for day or night on each changeView call: background
 * color, back arrow and input box drawable, then title color for the province label and the plate
 * input field. Nothing is remembered between calls, so calling again with the other flag sets
 * every one of these views back.
 */
package com.lannoro.auto.business.amap.nightmode.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout

import com.lannoro.auto.business.amap.util.ColorUtils
import com.lannoro.auto.business.amap.util.HideSoftInputEditText
import com.lannoro.auto.business.sdk.gd.ui.R

/**
 * 导航设置-设置车牌号 日夜间模式切换
 * */
class NaviSettingSetCarInfoEditView(rootView: View?) :BaseView(rootView){
    var rootView: View? = rootView
    override fun changeView(isNight: Boolean) {
        rootView?.let{
            it.findViewById<LinearLayoutCompat>(R.id.ll_layout).setBackgroundColor(ColorUtils.getColor(
                if (isNight) R.color.pageColor_night else R.color.pageColor_day
            ))
            it.findViewById<ImageView>(R.id.iv_back).setImageResource(
                if (isNight) R.drawable.actionbar_back_white else R.drawable.actionbar_back_black
            )
            it.findViewById<ConstraintLayout>(R.id.cl).setBackgroundResource(
                if (isNight) R.drawable.shape_fof1f2_10_night else R.drawable.shape_10_bg_e2e3ea
            )
            it.findViewById<TextView>(R.id.tv_province).setTextColor(ColorUtils.getColor(
                if (isNight) R.color.title_color_night else R.color.title_color_day
            ))
            // The input field takes the same title color as tv_province, so typed plate text
            // matches the label in both modes.
            it.findViewById<HideSoftInputEditText>(R.id.et_car_no).setTextColor(ColorUtils.getColor(
                if (isNight) R.color.title_color_night else R.color.title_color_day
            ))



        }
    }


}
