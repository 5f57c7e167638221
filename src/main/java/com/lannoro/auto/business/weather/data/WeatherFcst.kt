/*
 * Holds one weather forecast entry that Gson fills from JSON and that can travel between Android
 * components as a Parcelable. Each @SerializedName maps a snake_case JSON key to its camelCase
 * property, so a renamed property keeps parsing only while its annotation stays unchanged. Every
 * constructor parameter has a default, so Kotlin also generates a no-argument constructor; Gson
 * can build the object through it, and any key absent from the JSON keeps its default (0, 0.0 or
 * an empty string). Fields up to wsNight describe a day with separate day and night values, while
 * those after it carry the single-value forecast fields. One class therefore serves both shapes,
 * and whichever group a response lacks stays at defaults.
 */
package com.lannoro.auto.business.weather.data

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class WeatherFcst(
        /*
         * 白天云量百分比
         */
        @SerializedName("clouds_day")
        var cloudsDay: Int = 0,   //int

        /*
         * 夜间云量百分比
         */
        @SerializedName("clouds_night")
        var cloudsNight: Int = 0, //int

        /*
         * 白天天气情况（和和风天气现象代码对应）
         */
        @SerializedName("code_day")
        var codeDay: String = "",

        /*
         * 夜间天气情况（和和风天气现象代码对应）
         */
        @SerializedName("code_night")
        var codeNight: String = "",

        /*
         * 预测日期
         */
        @SerializedName("date")
        var date: String = "",

        /*
         * 最高温度
         */
        @SerializedName("high")
        var high: Int = 0,  //int

        /*
         * 最低温度
         */
        @SerializedName("low")
        var low: Int = 0,   //int

        /*
         * 体感温度
         */
        @SerializedName("feels_like")
        var feelsLike: Int = 0, //int

        /*
         * 今日最大空气湿度（0~100 %）
         */
        @SerializedName("maxrh")
        var maxrh: Int = 0, //int

        /*
         * 今日最小空气湿度（0~100 %）
         */
        @SerializedName("minrh")
        var minrh: Int = 0, //int

        /*
         * 空气湿度（0~100 %）
         */
        @SerializedName("rh")
        var rh: Int = 0,    //int

        /*
         * 降水概率（0~100 %）
         */
        @SerializedName("pop")
        var pop: Int = 0,   //int

        /*
         * 气压（hPa）
         */
        @SerializedName("pressure")
        var pressure: Int = 0, //int

        /*
         * 白天文字描述
         */
        @SerializedName("text_day")
        var textDay: String = "",

        /*
         * 夜间文字描述
         */
        @SerializedName("text_night")
        var textNight: String = "",

        /*
         * 紫外线指数
         */
        @SerializedName("uv")
        var uv: Int = 0,    //int

        /*
         * 能见度（km）
         */
        @SerializedName("vis")
        var vis: Int = 0,   //int

        /*
         * 白天风力
         */
        @SerializedName("wa_day")
        var waDay: Int = 0, //int

        /*
         * 夜间风力
         */
        @SerializedName("wa_night")
        var waNight: Int = 0, //int

        /*
         * 白天风力等级（级）
         */
        @SerializedName("wc_day")
        var wcDay: String = "",

        /*
         * 夜间风力等级（级）
         */
        @SerializedName("wc_night")
        var wcNight: String = "",

        /*
         * 白天风向
         */
        @SerializedName("wd_day")
        var wdDay: String = "",

        /*
         * 夜间风向
         */
        @SerializedName("wd_night")
        var wdNight: String = "",

        /*
         * 星期
         */
        @SerializedName("week")
        var week: String = "",

        /*
         * 白天风速（km/h）
         */
        @SerializedName("ws_day")
        var wsDay: Double = 0.0, //double

        /*
         * 夜间风速（km/h）
         */
        @SerializedName("ws_night")
        var wsNight: Double = 0.0, //double
        //预测数据有以下字段
        /*
         * 云量百分比
         */
        @SerializedName("clouds")
        var clouds: Int = 0,    //int

        /*
         * 天气情况（和和风天气现象代码对应）
         */
        @SerializedName("code")
        var code: String = "",

        /*
         * 数据时间
         */
        @SerializedName("data_time")
        var dataTime: String = "",

        /*
         * 降水量（mm）
         */
        @SerializedName("prec")
        var prec: Double = 0.0,      //double

        /*
         * 温度
         */
        @SerializedName("temp_fc")
        var tempFc: Int = 0,    //int

        /*
         * 文字描述
         */
        @SerializedName("text")
        var text: String = "",

        /*
         * 风向角度
         */
        @SerializedName("wind_angle")
        var windAngle: Int = 0,     //int

        /*
         * 风力等级
         */
        @SerializedName("wind_class")
        var windClass: String = "",
        /*
         * 风向
         */
        @SerializedName("wind_dir")
        var windDir: String = "",
        /*
         * 风速
         */
        @SerializedName("wind_speed")
        var windSpeed: Double = 0.0  //double
) : Parcelable
