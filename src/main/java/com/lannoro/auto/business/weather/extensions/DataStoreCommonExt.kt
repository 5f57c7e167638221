/*
 * Saves two WeatherResultData snapshots in KSPDataStore as JSON strings under separate keys, one
 * for plugin weather and one for 15-day data. Each getter reverses its putter: it returns null
 * when nothing is stored or when the stored JSON can't be parsed.
 */
package com.lannoro.auto.business.weather.extensions

import androidx.datastore.preferences.core.stringPreferencesKey
import com.lannoro.auto.business.weather.data.WeatherResultData
import com.blankj.utilcode.util.GsonUtils
import com.lannoro.auto.xxutils.datastore.KSPDataStore
import com.google.gson.reflect.TypeToken

/**
 * Only the key's name string is used, as a plain key for putData and getData.
 */
private val pluginWeatherDataKey = stringPreferencesKey("pluginWeatherData")

/**
 *  存储一份KsPDataStore的拓展
 */
fun KSPDataStore.putPluginWeatherData(pluginWeatherData: WeatherResultData) {
    putData(pluginWeatherDataKey.name, GsonUtils.toJson(pluginWeatherData))
}

/**
*  获取一份KsPDataStore的拓展
*/
fun KSPDataStore.getPluginWeatherData(): WeatherResultData? {
    // Empty string is the default when the key is absent, and the next branch returns null for it
    // without attempting a parse.
    val result = getData(pluginWeatherDataKey.name,"")
    return when{
        "" == result -> {
            null
        }
        else -> {
            try {
                // Any exception from malformed or mismatched JSON is swallowed, and the caller
                // just gets null.
                GsonUtils.getGson().fromJson(result, object : TypeToken<WeatherResultData>() {}.type)
            }catch (e:Exception){
                null
            }
        }
    }
}

private val pluginWeatherData15Key = stringPreferencesKey("pluginWeatherData15")

/**
 *  存储一份KsPDataStore的拓展 未来15天数据
 */
fun KSPDataStore.putPluginWeatherData15(list: WeatherResultData?) {
    putData(pluginWeatherData15Key.name, GsonUtils.toJson(list))
}

/**
 *  获取一份KsPDataStore的拓展 未来15天数据
 */
fun KSPDataStore.getPluginWeatherData15(): WeatherResultData? {
    // Same read path as getPluginWeatherData, but under the 15-day key.
    val result = getData(pluginWeatherData15Key.name,"")
    return when{
        "" == result -> {
            null
        }
        else -> {
            try {
                GsonUtils.getGson().fromJson(result, object : TypeToken<WeatherResultData>() {}.type)
            }catch (e:Exception){
                null
            }
        }
    }
}
