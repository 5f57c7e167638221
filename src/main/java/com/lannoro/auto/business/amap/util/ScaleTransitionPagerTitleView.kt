package com.lannoro.auto.business.amap.util

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * A tab title drawn full size while selected and at minScale otherwise.
 */
class ScaleTransitionPagerTitleView(context: Context) : SimplePagerTitleView(context) {
    var minScale = 0.9f

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        scaleX = 1f
        scaleY = 1f
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        scaleX = minScale
        scaleY = minScale
    }
}
