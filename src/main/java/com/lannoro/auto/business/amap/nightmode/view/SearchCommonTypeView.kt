/*
 * Sets day or night styling on the favorites type-detail page of search: the outer layout and
 * search box switch drawable shapes, the back arrow swaps image, and the type title takes the
 * title color.
 */
package com.lannoro.auto.business.amap.nightmode.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat

import com.lannoro.auto.business.amap.util.ColorUtils
import com.lannoro.auto.business.sdk.gd.ui.R

/**
 * 搜索页-收藏夹 类型详情
 * */
class SearchCommonTypeView(rootView: View?) :BaseView(rootView){
    var rootView: View? = rootView
    override fun changeView(isNight: Boolean) {
        rootView?.let{
            // Unlike the other pages, the outer layout gets a drawable, not a color, so its day
            // and night looks come from the two shape resources.
            it.findViewById<LinearLayoutCompat>(R.id.layout).setBackgroundResource(
                if (isNight) R.drawable.shape_10_bg_white_night else R.drawable.shape_10_bg_page
            )

            it.findViewById<ImageView>(R.id.iv_back).setImageResource(
                if (isNight) R.drawable.actionbar_back_white else R.drawable.actionbar_back_black
            )
            it.findViewById<LinearLayoutCompat>(R.id.ll_search).setBackgroundResource(
                if (isNight) R.drawable.shape_fof1f2_10_night else R.drawable.shape_e6e8ea
            )
            it.findViewById<TextView>(R.id.tv_type).setTextColor(ColorUtils.getColor(
                if (isNight) R.color.title_color_night else R.color.title_color_day
            ))

        }
    }


}
