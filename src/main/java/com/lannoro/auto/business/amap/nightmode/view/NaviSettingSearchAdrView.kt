/*
 * Applies day or night styling to the search-address screen: the page background gets a color,
 * while the back arrow and the right-hand box swap whole drawable resources, so their two looks
 * live in separate drawables.
 */
package com.lannoro.auto.business.amap.nightmode.view

import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout

import com.lannoro.auto.business.amap.util.ColorUtils
import com.lannoro.auto.business.sdk.gd.ui.R

/**
 * 导航设置-设置2-搜索地址-UI 日夜间模式切换
 * */
class NaviSettingSearchAdrView(rootView: View?) :BaseView(rootView){
    var rootView: View? = rootView
    override fun changeView(isNight: Boolean) {
        rootView?.let{
            it.findViewById<LinearLayoutCompat>(R.id.layout).setBackgroundColor(ColorUtils.getColor(
                if (isNight) R.color.pageColor_night else R.color.pageColor_day
            ))
            it.findViewById<ImageView>(R.id.iv_back).setImageResource(
                if (isNight) R.drawable.actionbar_back_white else R.drawable.actionbar_back_black
            )
            // The day shape here is shape_e6e8ea; other screens pair the same night shape with
            // different day shapes.
            it.findViewById<ConstraintLayout>(R.id.cl_right).setBackgroundResource(
                if (isNight) R.drawable.shape_fof1f2_10_night else R.drawable.shape_e6e8ea
            )


        }
    }


}
