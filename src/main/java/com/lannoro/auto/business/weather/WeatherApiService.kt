/*
 * Fetches weather for a coordinate pair or a city code and hands it to callers through callbacks,
 * keeping one raw and one processed record per query kind in KSPDataStore. queryWeather and
 * queryWeather15 first compare the stored records' day stamps with today(). A fresh processed
 * record ends the call. Otherwise a web service request is made, its JSON "result" is parsed,
 * stamped, stored and mapped into WeatherData. queryWeatherGD runs two HTTP GETs on the IO
 * dispatcher through the shared lazy OkHttp client, converts the live and forecast replies into
 * WeatherData, and calls back on the main dispatcher.
 */
package com.lannoro.auto.business.weather

import android.util.Log
import com.lannoro.auto.business.weather.data.WeatherData
import com.lannoro.auto.business.weather.data.WeatherResultData
import com.lannoro.auto.business.weather.extensions.getPluginWeatherData
import com.lannoro.auto.business.weather.extensions.getPluginWeatherData15
import com.lannoro.auto.business.weather.extensions.getWeatherData
import com.lannoro.auto.business.weather.extensions.getWeatherData15
import com.lannoro.auto.business.weather.extensions.putPluginWeatherData
import com.lannoro.auto.business.weather.extensions.putPluginWeatherData15
import com.lannoro.auto.business.weather.extensions.putWeatherData
import com.lannoro.auto.config.GlobalProperty
import com.lannoro.auto.framework.ext.toJson
import com.lannoro.auto.framework.http.WebSpi
import com.lannoro.auto.http.webservice.XWebService
import com.blankj.utilcode.util.GsonUtils
import com.lannoro.auto.xxutils.datastore.KSPDataStore
import com.lannoro.net.webservice.WbsCallBack
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import timber.log.Timber

/**
 * Holds no per-call state apart from the lazily built client; everything cached between calls
 * lives in KSPDataStore under separate hourly and 15-day keys.
 */
object WeatherApiService {
    /**
     * Today as yyyyMMdd: the stamp a cached record must carry to count as today's.
     */
    private fun today() = Calendar.getInstance().run { get(Calendar.YEAR) * 10000 + (get(Calendar.MONTH) + 1) * 100 + get(Calendar.DAY_OF_MONTH) }

    /**
     * Built on first use and shared by both GET helpers; only the builder defaults are applied.
     */
    private val okhttpClient by lazy {
        OkHttpClient.Builder()
            .build()
    }

    /**
     * 查询天气
     * @param longitude
     * @param latitude
     * @param callback
     */
    fun queryWeather(
        longitude: Double,
        latitude: Double,
        notProcessedCallback: (WeatherResultData?) -> Unit = {},
        callback: (WeatherData) -> Unit = {}
    ) {
        // Read once for both cache checks. The success handler calls today() again, so a reply
        // that arrives after midnight is stamped with the new day.
        val currentDate = today()
        //当原始数据在当天已被查询过，则直接回调已保存的数据
        KSPDataStore.getPluginWeatherData()?.let {
            // A raw hit does not return, so notProcessedCallback can fire here and again after the
            // network reply whenever the processed record is missing or stale.
            if (it.queryTimeD == currentDate) {
                Timber.d("当天已查询过，直接返回数据：$it")
                notProcessedCallback.invoke(it)
            }
        }
        //当处理后的数据在当天已被查询过，则直接回调已保存的数据
        KSPDataStore.getWeatherData()?.let {
            //判断数据中internationalFindTimeDay是否与当前日期相同，若相同，则直接回调当日数据
            if (it.internationalFindTimeDay == currentDate) {
                Timber.d("当天已查询过，直接返回数据：$it")
                // This is the only early exit, and it happens before any request.
                // notProcessedCallback has then received only the cached raw record, or nothing if
                // that record was from another day.
                callback.invoke(it)
                return
            }
        }

        // The coordinates go to the queryWeatherHour service under these two keys, boxed as
        // Doubles in the Any map.
        val apiArgs = HashMap<String, Any>()
        apiArgs["longitude"] = longitude
        apiArgs["latitude"] = latitude
        XWebService.requestCall(
            XWebService.buildServiceBody("queryWeatherHour", apiArgs, WebSpi.VEHICLE),
            object : WbsCallBack {
                override fun onSucceed(data: Any?) {
                    Timber.i("getApplyByClassPage - data: $data")
                    val receivedData = data?.let { it.toString() }
                    // A null reply, or text Gson cannot parse, becomes null here instead of
                    // throwing, and so does every later step that depends on it.
                    val receiverGson = receivedData?.let { json ->
                        try {
                            GsonUtils.getGson().fromJson<JsonObject>(
                                json,
                                object : TypeToken<JsonObject>() {}.type
                            )
                        } catch (e: Exception) {
                            null
                        }
                    }
                    // The "result" object is serialized back to a string with toJson and parsed a
                    // second time into WeatherResultData; a failure in that parse also yields
                    // null.
                    val resultData = receiverGson?.get("result")?.asJsonObject?.let {
                        val weatherStr = it.toJson()
                        try {
                            GsonUtils.getGson().fromJson<WeatherResultData>(
                                weatherStr,
                                object : TypeToken<WeatherResultData>() {}.type
                            )
                        } catch (e: Exception) {
                            null
                        }
                    }

                    //保存原始数据
                    if (resultData != null) {
                        // Setting queryTimeD before storing is what lets the raw-cache check at
                        // the top of the next call match today's stamp.
                        resultData.queryTimeD =
                            today()
                        KSPDataStore.putPluginWeatherData(resultData)
                    }
                    // Invoked even when resultData is null, so a reply that cannot be parsed
                    // reaches the listener the same way as onFailure.
                    notProcessedCallback.invoke(resultData)

                    //处理原始数据
                    resultData?.hourlyFcsts?.firstOrNull()
                        ?.let { bean ->
                            val iconIndex = bean.code
                            // Only the first hourly forecast is mapped. A null or empty
                            // hourlyFcsts leaves callback uncalled and the processed record
                            // unchanged.
                            val weatherText =
                                WeatherInfoService.getWeatherTextByCode(bean.code)
                            val temperature = bean.tempFc.toString()
                            // Strips the 级 unit, so "3级" becomes "3".
                            val windLevel = bean.windClass.replace("级", "")
                            val windDirection = bean.windDir
                            val wet = bean.rh.toString()
                            val uvIndex = bean.uv.toString()
                            val currentDate =
                                today()
                            // Arguments are positional in this order: text, day stamp, icon code,
                            // temperature, wind level, wind direction, UV, humidity.
                            val weatherData = WeatherData(
                                weatherText, currentDate,
                                iconIndex,
                                temperature,
                                windLevel,
                                windDirection, uvIndex, wet
                            )
                            Timber.d("保存已查询的数据：$bean")
                            // 存储处理后的天气数据
                            KSPDataStore.putWeatherData(weatherData)
                            callback.invoke(weatherData)
                        }
                }

                override fun onFailure(errCode: Int, message: String?) {
                    // On failure only the raw listener is told, with null; callback is not
                    // invoked.
                    notProcessedCallback.invoke(null)
                }
            })
    }

    /**
     * 查询15天的天气数据
     * @param longitude
     * @param latitude
     * @param callback
     */
    fun queryWeather15(
        longitude: Double,
        latitude: Double,
        notProcessedCallback: (List<WeatherResultData?>) -> Unit = {},
        callback: (List<WeatherData>) -> Unit = {}
    ) {
        // Uses the same two-level daily cache as queryWeather, but on the separate 15-day records.
        val currentDate = today()
        //当原始数据在当天已被查询过，则直接回调已保存的数据
        KSPDataStore.getPluginWeatherData15()?.let {
            if (it.queryTimeD == currentDate) {
                Timber.d("当天已查询过，直接返回数据：$it")
                // The single stored raw record is wrapped in a one-element list to match the
                // callback's type.
                notProcessedCallback.invoke(listOf(it))
            }
        }

        //当处理后的数据在当天已被查询过，则直接回调已保存的数据
        KSPDataStore.getWeatherData15()?.let {
            //判断首条数据中internationalFindTimeDay是否与当前日期相同，若相同，则直接回调当日数据
            if ((it.firstOrNull()?.internationalFindTimeDay ?: 0) == currentDate) {
                Timber.d("当天已查询过，直接返回数据：$it")
                callback.invoke(it)
                return
            }
        }

        val apiArgs = HashMap<String, Any>()
        apiArgs["longitude"] = longitude
        apiArgs["latitude"] = latitude
        // Same request shape as the hourly query, sent to the queryWeatherDay service.
        XWebService.requestCall(
            XWebService.buildServiceBody("queryWeatherDay", apiArgs, WebSpi.VEHICLE),
            object : WbsCallBack {
                override fun onSucceed(data: Any?) {
                    // Filled once per daily entry; it stays empty when parsing fails or dailyFcsts
                    // is null.
                    val weatherList: MutableList<WeatherData> = mutableListOf()
                    Timber.i("getApplyByClassPage - data: $data")
                    val receivedData = data?.let { it.toString() }
                    val receiverGson = receivedData?.let { json ->
                        try {
                            GsonUtils.getGson().fromJson<JsonObject>(
                                json,
                                object : TypeToken<JsonObject>() {}.type
                            )
                        } catch (e: Exception) {
                            null
                        }
                    }
                    val resultData = receiverGson?.get("result")?.asJsonObject?.let {
                        val weatherStr = it.toJson()
                        try {
                            GsonUtils.getGson().fromJson<WeatherResultData>(
                                weatherStr,
                                object : TypeToken<WeatherResultData>() {}.type
                            )
                        } catch (e: Exception) {
                            null
                        }
                    }

                    //保存原始数据
                    if (resultData != null) {
                        resultData.queryTimeD =
                            today()
                        KSPDataStore.putPluginWeatherData15(resultData)
                    }
                    // Always a one-element list, holding null when parsing failed, whereas
                    // onFailure sends an empty list.
                    notProcessedCallback.invoke(listOf(resultData))

                    //处理数据
                    resultData?.dailyFcsts?.forEach {
                        with(it) {
                            val iconIndex = codeDay
                            val weatherText =
                                WeatherInfoService.getWeatherTextByCode(codeDay)
                            val temperature =
                                ((low + high) / 2).toString()
                            val windLevel = wcDay.replace("级", "")
                            val windDirection = wdDay
                            val wet =
                                ((maxrh + minrh) / 2).toString()
                            val uvIndex = uv.toString()
                            // Every daily entry is stored with the query day. The cache check above
                            // reads the day of the first stored entry.
                            val weatherData = WeatherData(
                                weatherText, currentDate,
                                iconIndex,
                                temperature,
                                windLevel,
                                windDirection, uvIndex, wet
                            )
                            weatherList.add(weatherData)
                        }
                    }
                    // Stored and delivered even when empty. An empty stored list then fails the
                    // first-entry check on the next call.
                    KSPDataStore.putWeatherData(weatherList)
                    callback.invoke(weatherList)
                    Timber.d("保存已查询的数据：$resultData")
                }

                override fun onFailure(errCode: Int, message: String?) {
                    // On failure the raw listener gets an empty list; callback is not invoked.
                    notProcessedCallback.invoke(listOf())
                }
            })
    }

    /**
     * 查询高德地图天气预报
     * @param cityCode 城市ID
     * @param callback 实况天气
     * @param callback2 天气预报
     */
    suspend fun queryWeatherGD(
        cityCode: String,
        callback: (WeatherData) -> Unit,
        callback2: (MutableList<WeatherData>) -> Unit
    ) =
        withContext(Dispatchers.IO) {
            //天气预报
            val gdForecastWeatherDeferred = async { queryGaoDeWeather(cityCode) }
            // Each async is awaited straight away, so the forecast request finishes before the
            // live request starts.
            val gdForecastWeather = gdForecastWeatherDeferred.await()
            //实况天气
            val gdLiveWeatherDeferred = async { queryGaoDeWeatherBase(cityCode) }
            val gdLiveWeather = gdLiveWeatherDeferred.await()
            Timber.d("高德天气 - 15天：${GsonUtils.toJson(gdForecastWeather)}")
            Timber.d("高德天气 - 当前天气：${GsonUtils.toJson(gdLiveWeather)}")
            //处理实况天气
            val liveWeatherData = gdLiveWeather?.get("lives")
                ?.asJsonArray?.takeIf { it.size() > 0 }?.let {
                    // Only the first "lives" entry is used. A missing field becomes an empty
                    // string, so the record can still be built with blanks.
                    val liveObj = it.get(0) as JsonObject
                    val weatherText = liveObj.get("weather")?.asString ?: ""
                    val temperature = liveObj.get("temperature")?.asString ?: ""
                    val windLevel = liveObj.get("windpower")?.asString ?: ""
                    val windDirection = liveObj.get("winddirection")?.asString ?: ""
                    val wet = liveObj.get("humidity")?.asString ?: ""
                    val uvIndex = liveObj.get("uv")?.asString ?: ""
                    val currentDate =
                        today()
                    // No icon index is available from this source, so an empty code is passed.
                    WeatherData(
                        weatherText, currentDate,
                        "",
                        temperature,
                        windLevel,
                        windDirection, uvIndex, wet
                    )
                }

            //处理天气预报数据
            val weatherList: MutableList<WeatherData> = mutableListOf()
            // Reads the casts of the first forecast only. Each cast uses day-side fields and gets
            // day stamp 0 and an empty icon code; fields not passed are left to the WeatherData
            // constructor.
            gdForecastWeather?.get("forecasts")?.asJsonArray?.takeIf { it.size() > 0 }?.get(0)
                ?.asJsonObject
                ?.get("casts")
                ?.asJsonArray?.let {
                    it.forEach {
                        Log.d("插件", "15天天气：${GsonUtils.toJson(gdLiveWeather)}")
                        val weatherText = it.asJsonObject.get("dayweather")?.asString ?: ""
                        val temperature = it.asJsonObject.get("daytemp")?.asString ?: ""
                        val windDirection = it.asJsonObject.get("daywind")?.asString ?: ""
                        val windLevel = it.asJsonObject.get("daypower")?.asString ?: ""
                        val weatherData = WeatherData(
                            weatherText,
                            0,
                            "",
                            temperature,
                            windLevel, windDirection
                        )
                        weatherList.add(weatherData)
                    }
                }

            // Both callbacks run on the main dispatcher after all parsing has finished on IO.
            withContext(Dispatchers.Main) {
                liveWeatherData?.let {
                    // 用实况天气替换当天的预报
                    if (weatherList.isNotEmpty()) {
                        // Index 0 of the forecast list is replaced by live conditions, so
                        // callback2's first entry carries today's stamp. Without live data the
                        // list stays pure forecast and callback is skipped.
                        weatherList[0] = it
                    }
                    callback.invoke(it)
                }
                // Always called, with an empty list when the forecast reply is null or has no
                // casts.
                callback2(weatherList)
            }
        }

    /**
     * 高德天气 (AMap's weather REST, reached through the one host setting)
     * @param cityCode 城市ID
     */
    private suspend fun queryGaoDeWeather(cityCode: String) =
        withContext(Dispatchers.IO) {
            // extensions=all requests the variant whose "forecasts" array queryWeatherGD reads.
            val params =
                "key=YOUR_AMAP_KEY&city=$cityCode&extensions=all&output=JSON"
            try {
                // The blocking execute runs on the IO dispatcher. The URL is the configured root
                // followed directly by "v3/…", so serverRootUrl() must end with a slash.
                val result =
                    okhttpClient.newCall(
                        Request.Builder()
                            .url("${GlobalProperty.serverRootUrl()}v3/weather/weatherInfo?$params").get()
                            .build()
                    ).execute().body?.string()
                // A null body becomes "", which Gson turns into null. Any exception from the
                // network or parsing is caught below and also gives null.
                GsonUtils.fromJson(result ?: "", JsonObject::class.java)
            } catch (e: Exception) {
                null
            }
        }

    /**
     * 高德天气Base接口
     * @param cityCode 城市ID
     */
    private suspend fun queryGaoDeWeatherBase(cityCode: String) =
        withContext(Dispatchers.IO) {
            // Same request as queryGaoDeWeather with extensions=base; the caller reads the "lives"
            // array from this reply.
            val params =
                "key=YOUR_AMAP_KEY&city=$cityCode&extensions=base&output=JSON"
            try {
                val result = okhttpClient.newCall(
                    Request.Builder()
                        .url("${GlobalProperty.serverRootUrl()}v3/weather/weatherInfo?$params").get()
                        .build()
                ).execute().body?.string()
                // As in queryGaoDeWeather, an empty body or a thrown exception both end in a null
                // result for the caller.
                GsonUtils.fromJson(result ?: "", JsonObject::class.java)
            } catch (e: Exception) {
                null
            }
        }
}
