/*
 * Carries daily and hourly forecast lists and a last-update string, read from snake_case JSON keys
 * by Gson and parcelable; queryTimeD starts at -1 and can be reassigned.
 */
package com.lannoro.auto.business.skin.floating.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PluginWeatherData(
    @SerializedName("daily_fcsts") val dailyFcsts: List<PluginWeatherFcst>,
    @SerializedName("hourly_fcsts") val hourlyFcsts: List<PluginWeatherFcst>,
    @SerializedName("last_update") val lastUpdate: String,
    var queryTimeD: Int = -1,
) : Parcelable
