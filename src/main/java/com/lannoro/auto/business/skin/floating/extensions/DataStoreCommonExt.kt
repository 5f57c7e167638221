/*
 * Stores floating-panel settings in KSPDataStore under fixed key names: transparency alpha,
 * transparent colour id, navigation data, and current and 15-day weather. Objects are stored as
 * JSON from the shared Gson and parsed back on read, and unreadable values become null. Each
 * setting is read once or through a callback that collects a flow, so writers and readers must use
 * the same key name.
 */
package com.lannoro.auto.business.skin.floating.extensions

import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

import com.lannoro.auto.business.skin.floating.data.PlNavigationData
import com.lannoro.auto.business.skin.floating.data.PluginWeatherData
import com.blankj.utilcode.util.GsonUtils
import com.lannoro.auto.xxutils.datastore.KSPDataStore
import com.google.gson.reflect.TypeToken

/**
 * 物理面板透明色的值
 */
const val FloatingItemDefaultAlpha = (255 * 0.60f).toInt()

/**
 * 物理面板透明色的表示
 */
private val TransColorDataId = intPreferencesKey("TransColorDataId")
private val TransAlpha = intPreferencesKey("TransAlpha")

/**
 * 城市天气数据
 */
private val pluginWeatherDataKey = stringPreferencesKey("pluginWeatherData")

/**
 * 15天城市天气数据
 */
private val pluginWeatherData15Key = stringPreferencesKey("pluginWeatherData15")

/**
 * 设置透明色透明度
 */

suspend fun KSPDataStore.putTransparentColorAlpha(alpha: Int) {
    putData(TransAlpha.name, alpha)
}

/**
 * 获取透明色透明度
 */

suspend fun KSPDataStore.getTransparentColorAlpha(): Int {
    // Falls back to FloatingItemDefaultAlpha, 153 (60% of 255 truncated), when nothing has been
    // stored.
    return getData(TransAlpha.name, FloatingItemDefaultAlpha)
}

/**
 * 获取透明色透明度(流)
 */

suspend fun KSPDataStore.getTransparentColorAlpha(alpha: (Int) -> Unit) {
    // collect suspends the calling coroutine for as long as the flow emits, and alpha is called
    // with every value.
    getDataWithFlow(TransAlpha.name, FloatingItemDefaultAlpha).collect {
        alpha(it)
    }
}


/**
 * 设置透明颜色
 */

suspend fun KSPDataStore.putTransparentColorDataId(id: Int) {
    putData(TransColorDataId.name, id)
}


/**
 * 获取透明颜色
 */

suspend fun KSPDataStore.getTransparentColorDataId(): Int {
    // Returns -1 when no colour id has been stored.
    return getData(TransColorDataId.name, -1)
}


suspend fun KSPDataStore.getTransparentColorDataId(callback: (Int) -> Unit) {
    getDataWithFlow(TransColorDataId.name, -1).collect {
        callback(it)
    }
}


/**
 * 设置导航数据
 */
suspend fun KSPDataStore.putPlNavigationData(plNavigationData: PlNavigationData?) {
    // This key name must match the one read in getPlNavigationData, and Gson writes a null
    // argument as the text null.
    KSPDataStore.putData(
        stringPreferencesKey("putPlNavigationData").name,
        GsonUtils.getGson().toJson(plNavigationData)
    )
}

/**
 * 获取导航数据
 */
suspend fun KSPDataStore.getPlNavigationData(callback: (PlNavigationData?) -> Unit) {
    getDataWithFlow(stringPreferencesKey("putPlNavigationData").name, "").collect {
        // An empty stored string or JSON that cannot be parsed reaches the callback as null.
        callback(it.toEntityDataByGson<PlNavigationData>())
    }
}

/**
 * 设置城市天气数据
 */
suspend fun KSPDataStore.putPluginWeatherData(pluginWeatherData: PluginWeatherData) {
    putData(pluginWeatherDataKey.name, GsonUtils.getGson().toJson(pluginWeatherData))
}

/**
 * 获取城市天气数据
 */
suspend fun KSPDataStore.getPluginWeatherData(): PluginWeatherData? {
    val data = getData(pluginWeatherDataKey.name, "")
    return try {
        // A missing entry or a parse failure both end as null.
        GsonUtils.getGson().fromJson(data, object : TypeToken<PluginWeatherData>() {}.type)
    } catch (e: Exception) {
        null
    }
}

/**
 * 设置15天城市天气数据
 */
suspend fun KSPDataStore.putPluginWeatherData15(list: List<PluginWeatherData>) {
    putData(pluginWeatherData15Key.name, GsonUtils.getGson().toJson(list))
}

/**
 * 获取15天城市天气数据
 */
suspend fun KSPDataStore.getPluginWeatherData15(): List<PluginWeatherData>? {
    val data = getData(pluginWeatherData15Key.name, "")
    return try {
        GsonUtils.getGson().fromJson(data, object : TypeToken<List<PluginWeatherData>>() {}.type)
    } catch (e: Exception) {
        null
    }
}
