/*
 * Formats navigation distances in metres, switching to kilometres from 1000 on, with one function
 * for the unit and one for the number.
 */
package com.lannoro.auto.business.skin.floating.extensions

import android.annotation.SuppressLint
import com.lannoro.auto.business.skin.floating.common.SFAppContext
import com.lannoro.vis.business.res.R

/**
 * 导航米,转换成公里数
 *
 * @param onlyEnglish 仅仅是英文
 */
@SuppressLint("StringFormatMatches")
fun Float.navMetersTKilometersOnlyUnitExt(onlyEnglish: Boolean = false): String {
    // The fixed labels m and Km are used only for a non-CN locale with onlyEnglish set; otherwise
    // the text comes from string resources.
    val isChina = SFAppContext.application.resources.configuration.locale.country.equals("CN")
    return if (this.toInt() < 1000) {
        if (onlyEnglish && !isChina) "m" else SFAppContext.application.getString(R.string.pl_text_nav_m)
    } else {
        if (onlyEnglish && !isChina) "Km" else SFAppContext.application.getString(R.string.pl_kilometer)
    }
}

/**
 * 导航米,转换成公里数,仅限只有数字
 */
fun Float.navMetersTKilometersOnlyNumberExt(): String {
    return if (this.toInt() < 1000) {
        "${this.toInt()}"
    } else {
        // For example, 1234.7f is truncated to 1234 and printed as 1.2, with the decimal separator
        // taken from the default locale.
        String.format("%.1f", (this.toInt() / (1000.0f)))
    }
}
