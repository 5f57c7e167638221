/*
 * Gives other modules one entry point for weather features: opening the weather screen, fetching
 * current, 15-day or city-code weather through WeatherApiService, and loading a weather icon
 * bitmap. Each query passes its result to querySuccess, which converts it to a JSON string before
 * it reaches the caller's callback. As a result, callers only handle strings and never see the
 * data classes. The city-code query is the only one that runs in a coroutine scope, which the
 * caller supplies.
 */
package com.lannoro.auto.business.weather.export

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.lifecycle.LifecycleCoroutineScope
import com.lannoro.auto.business.weather.WeatherApiService
import com.lannoro.auto.business.weather.WeatherInfoService
import com.lannoro.auto.business.weather.activities.WeatherActivity
import com.blankj.utilcode.util.GsonUtils
import com.beltedex.cn.annotation.MMExportService
import kotlinx.coroutines.launch

@MMExportService(isPrLoad = false, moduleName = "WeatherModel")
class WeatherBridge : WeatherBridgeService(), IWeatherBridge {
    override fun callWeatherPage(context: Context) {
        context.startActivity(Intent(context, WeatherActivity::class.java))
    }

    override fun queryWeather(longitude: Double, latitude: Double, callback: (String) -> Unit) {
        WeatherApiService.queryWeather(longitude, latitude) { querySuccess(it, callback) }
    }

    override fun queryWeather15(longitude: Double, latitude: Double, callback: (String) -> Unit) {
        WeatherApiService.queryWeather15(longitude, latitude) { querySuccess(it, callback) }
    }


    override fun queryWeatherGD(
        lifecycleCoroutineScope: LifecycleCoroutineScope,
        cityCode: String,
        callback: (String) -> Unit,
        callback2: (String) -> Unit
    ) {
        // Launching in the caller's lifecycle scope ties the request to that lifecycle, so the
        // work is cancelled when the lifecycle is destroyed.
        lifecycleCoroutineScope.launch {
            // The two result handlers are routed to callback and callback2 separately, and each
            // receives its own result as JSON.
            WeatherApiService.queryWeatherGD(
                cityCode,
                { querySuccess(it, callback) },
                { querySuccess(it, callback2) })
        }
    }

    override fun getImageBitmap(weather: String): Bitmap? {
        return WeatherInfoService.getImageBitmap(weather)
    }

    /**
     * 将查询结果转成JSON后回调
     */
    private fun querySuccess(data: Any, callback: (String) -> Unit) {
        // Because data is typed Any, whatever type the API layer returns is serialized with the
        // shared GsonUtils instance.
        callback(GsonUtils.toJson(data))
    }
}
