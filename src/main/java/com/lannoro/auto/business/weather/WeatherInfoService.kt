/*
 * Maps weather descriptions and codes to drawable icons, decoded bitmaps and localized display
 * text, reading resources through the shared application instance. getImageBitmap asks getIcon for
 * a drawable id, and getIcon picks one of three icon tables by the type argument. It matches the
 * weather string exactly against each entry's names, falling back to a default drawable.
 * getCodeByText and getWeatherTextByCode translate between description text, numeric code strings
 * and string resources. Nothing is cached, so every call repeats the lookup.
 */
package com.lannoro.auto.business.weather

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log

import com.lannoro.auto.business.weather.service.R
import com.blankj.utilcode.util.GsonUtils
import com.lannoro.plugin.skin.res.R as PlR
import com.lannoro.vis.car.EagvisApplication

object WeatherInfoService {
    /**
     * Selectors for the icon table in getIcon; any value other than 0 or 1 is treated like
     * WeatherType2.
     */
    const val WeatherType0: Int = 0
    const val WeatherType1: Int = 1
    const val WeatherType2: Int = 2

    private fun getIcon(weather: String, type: Int = WeatherType0): Int {
        Log.d("插件", "获取天气图标 - Name: " + weather)

        val icons = when (type) {
            WeatherType0 -> {
                weatherIcons0
            }

            WeatherType1 -> {
                weatherIcons1
            }

            else -> {
                weatherIcons2
            }
        }

        // First icon entry whose weather names contain an exact match
        val first = icons.firstOrNull { pair -> pair.first.any { it == weather } }
        Log.d("插件", "获取天气文字下标对应的天气图标: " + GsonUtils.toJson(first))
        // With no match, WeatherType2 falls back to its own default icon, while WeatherType0,
        // WeatherType1 and any other value use the t0 default.
        return if (first != null) first.second else if (type == WeatherType2) R.drawable.ic_weather_t2_q else R.drawable.ic_weather_t0_q
    }

    fun getImageBitmap(weather: String, type: Int = WeatherType0): Bitmap? {
        val resources = EagvisApplication.getInstance().resources
        val icon = getIcon(weather, type)
        // If decoding throws, the stack trace is printed and the t0 default icon is decoded
        // instead, whatever type was requested.
        try {
            return BitmapFactory.decodeResource(resources, icon)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return BitmapFactory.decodeResource(resources, R.drawable.ic_weather_t0_q)
    }

    /**
     * Scans pairs in order and returns the code of the first pair whose names equal text exactly;
     * an empty string comes back when nothing matches.
     */
    fun getCodeByText(text: String): String {
        WeatherCodeAndText.forEach { pair ->
            if (pair.first.any { it == text }) return pair.second
        }
        return ""
    }

    fun getWeatherTextByCode(code: String): String {
        // Codes are compared as exact strings, so "5" does not match "05". Unknown codes such as
        // "36" fall to the else branch and get the same text as "00".
        return when (code) {
            "00" -> getText(PlR.string.pl_weither_q)
            "01" -> getText(PlR.string.pl_weither_dyx)
            "02" -> getText(PlR.string.pl_weither_y)
            "03" -> getText(PlR.string.pl_weither_zyx)
            "04" -> getText(PlR.string.pl_weither_lzy)
            "05" -> getText(PlR.string.pl_weither_lzybb)

            "06" -> getText(PlR.string.pl_weither_yjx)
            "07" -> getText(PlR.string.pl_weither_xy)
            "08" -> getText(PlR.string.pl_weither_zy)
            "09" -> getText(PlR.string.pl_weither_dyr)
            "10" -> getText(PlR.string.pl_weither_by)
            "11" -> getText(PlR.string.pl_weither_dby)
            "12" -> getText(PlR.string.pl_weither_tdby)

            "13" -> getText(PlR.string.pl_weither_zxs)
            "14" -> getText(PlR.string.pl_weither_xx)
            "15" -> getText(PlR.string.pl_weither_zx)
            "16" -> getText(PlR.string.pl_weither_dx)
            "17" -> getText(PlR.string.pl_weither_bx)
            "18" -> getText(PlR.string.pl_weither_w)

            "19" -> getText(PlR.string.pl_weither_dy)

            "20" -> getText(PlR.string.pl_weither_scb)
            "21" -> getText(PlR.string.pl_weither_xdzy)
            "22" -> getText(PlR.string.pl_weither_zddy)
            "23" -> getText(PlR.string.pl_weither_ddby)
            "24" -> getText(PlR.string.pl_weither_byddby)
            "25" -> getText(PlR.string.pl_weither_dbydtdby)

            "26" -> getText(PlR.string.pl_weither_xdzx)
            "27" -> getText(PlR.string.pl_weither_zddx)
            "28" -> getText(PlR.string.pl_weither_ddbx)

            "29" -> getText(PlR.string.pl_weither_fc)
            "30" -> getText(PlR.string.pl_weither_ys)
            "31" -> getText(PlR.string.pl_weither_qscb)
            "32" -> getText(PlR.string.pl_weither_nw)
            "33" -> getText(PlR.string.pl_weither_ljf)
            "34" -> getText(PlR.string.pl_weither_rgcx)
            "35" -> getText(PlR.string.pl_weither_qw)
            "49" -> getText(PlR.string.pl_weither_qnw)

            "53" -> getText(PlR.string.pl_weither_m)
            "54" -> getText(PlR.string.pl_weither_zdm)
            "55" -> getText(PlR.string.pl_weither_zzdm)
            "56" -> getText(PlR.string.pl_weither_yzm)
            "57" -> getText(PlR.string.pl_weither_dw)
            "58" -> getText(PlR.string.pl_weither_tqnw)

            "301" -> getText(PlR.string.pl_weither_yy)
            "302" -> getText(PlR.string.pl_weither_x)
            else -> getText(PlR.string.pl_weither_q)
        }
    }

    /**
     * Resolves through the application's resources, so the text follows that context's current
     * locale.
     */
    private fun getText(resId: Int): String {
        return EagvisApplication.getInstance().resources.getString(resId)
    }
}
