/*
 * Recolours a shared action bar for day or night mode. It looks up four child views of the
 * receiver and gives each one the matching colour or icon.
 */
package com.lannoro.auto.business.amap.util

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.lannoro.auto.business.sdk.gd.ui.R

//初始化actionbar
fun View.initActionBar(isNight: Boolean) {
    // Each lookup expects the receiver to contain this id. If the view is missing, findViewById
    // returns null and the call on it throws.
    findViewById<ConstraintLayout>(R.id.actionbar_layout).setBackgroundColor(if (isNight) ColorUtils.getColor(R.color.actionbar_bg_night) else ColorUtils.getColor(R.color.actionbar_bg_day))
    findViewById<TextView>(R.id.title).setTextColor(if (isNight) ColorUtils.getColor(R.color.title_color_night) else ColorUtils.getColor(R.color.title_color_day))
    findViewById<ImageView>(R.id.iv_back).setImageResource(if (isNight) R.drawable.actionbar_back_white else  R.drawable.actionbar_back_black)
    findViewById<View>(R.id.line).setBackgroundColor(if (isNight) ColorUtils.getColor(R.color.line_color_night) else ColorUtils.getColor(R.color.line_color_day))
}
