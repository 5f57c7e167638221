// Stands for the company backend's weather, about and update calls, and for AMap's weather REST: answered by the backend replacement.
package com.lannoro.stubs.backend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject

import java.time.LocalDate
import java.util.concurrent.ConcurrentHashMap

/** One city of weather.csv. [codes]: weather codes of today and the days after. */
class CityWeather(
    val adcode: String, val city: String, val longitude: Double, val latitude: Double,
    val temperature: Int, val humidity: Int, val windDir: String, val windLevel: Int, val codes: List<String>
)

/** The cities of weather.csv. */
val weatherCities: List<CityWeather> by lazy {
    BackendServer::class.java.getResourceAsStream("weather.csv")!!.bufferedReader(Charsets.UTF_8).readLines()
        .filter { it.isNotBlank() && !it.startsWith("#") }
        .map { line ->
            val f = line.split(',')
            CityWeather(f[0], f[1], f[2].toDouble(), f[3].toDouble(), f[4].toInt(), f[5].toInt(), f[6], f[7].toInt(), f[8].split(' '))
        }
}

/** Texts of the weather codes that weather.csv uses (as the backend and AMap name them). */
private val weatherTexts = mapOf(
    "00" to "晴", "01" to "多云", "02" to "阴", "03" to "阵雨", "07" to "小雨", "08" to "中雨",
    "14" to "小雪", "15" to "中雪", "18" to "雾"
)

/** The city nearest to the given coordinates. */
fun nearestCity(longitude: Double, latitude: Double): CityWeather =
    weatherCities.minByOrNull { (it.longitude - longitude) * (it.longitude - longitude) + (it.latitude - latitude) * (it.latitude - latitude) }!!

/** The city of an adcode: the city's own, or one of its districts (in a municipality, of its province). */
fun cityOf(adcode: String): CityWeather? =
    weatherCities.firstOrNull { it.adcode == adcode } ?: weatherCities.firstOrNull { it.adcode.take(4) == adcode.take(4) }
    ?: weatherCities.firstOrNull { it.adcode.endsWith("0000") && it.adcode.take(2) == adcode.take(2) }

/** Day [day] (0 = today) of [city]: (code, temperature, humidity); each day a degree warmer. */
private fun day(city: CityWeather, day: Int) = Triple(city.codes[day % city.codes.size], city.temperature + day, city.humidity)

/**
 * Adds the weather (web service queryWeatherHour/queryWeatherDay and AMap's `v3/weather/weatherInfo`),
 * about-info, update (forceUpdate) and device QR code handlers.
 */
internal fun BackendServer.installWeatherAndAbout() {
    val gson = Gson()
    soap["queryWeatherHour"] = { call ->
        val city = nearestCity(call.params["longitude"]!!.toDouble(), call.params["latitude"]!!.toDouble())
        val (code, temp, rh) = day(city, 0)
        val hour = JsonObject().apply {
            addProperty("code", code); addProperty("text", weatherTexts[code]); addProperty("temp_fc", temp)
            addProperty("rh", rh); addProperty("uv", 3); addProperty("wind_class", "${city.windLevel}级")
            addProperty("wind_dir", "${city.windDir}风"); addProperty("data_time", "${LocalDate.now()} 08:00")
        }
        weatherResult(hourly = JsonArray().apply { add(hour) })
    }
    soap["queryWeatherDay"] = { call ->
        val city = nearestCity(call.params["longitude"]!!.toDouble(), call.params["latitude"]!!.toDouble())
        val days = JsonArray()
        for (d in city.codes.indices) {
            val (code, temp, rh) = day(city, d)
            days.add(JsonObject().apply {
                addProperty("date", LocalDate.now().plusDays(d.toLong()).toString())
                addProperty("code_day", code); addProperty("code_night", code); addProperty("text_day", weatherTexts[code])
                addProperty("high", temp + 4); addProperty("low", temp - 4)
                addProperty("maxrh", rh + 5); addProperty("minrh", rh - 5); addProperty("uv", 3)
                addProperty("wc_day", "${city.windLevel}级"); addProperty("wd_day", "${city.windDir}风")
            })
        }
        weatherResult(daily = days)
    }
    api["v3/weather/weatherInfo"] = { call ->
        val city = cityOf(call.params["city"] ?: "")
        JsonObject().apply {
            if (city == null) {
                addProperty("status", "0"); addProperty("info", "INVALID_PARAMS")
            } else if (call.params["extensions"] == "all") {
                addProperty("status", "1")
                val casts = JsonArray()
                for (d in city.codes.indices) {
                    val (code, temp, _) = day(city, d)
                    casts.add(JsonObject().apply {
                        addProperty("date", LocalDate.now().plusDays(d.toLong()).toString())
                        addProperty("dayweather", weatherTexts[code]); addProperty("daytemp", "${temp + 4}")
                        addProperty("nighttemp", "${temp - 4}"); addProperty("daywind", city.windDir)
                        addProperty("daypower", "${city.windLevel}")
                    })
                }
                add("forecasts", JsonArray().apply {
                    add(JsonObject().apply { addProperty("city", city.city); addProperty("adcode", city.adcode); add("casts", casts) })
                })
            } else {
                addProperty("status", "1")
                val (code, temp, rh) = day(city, 0)
                add("lives", JsonArray().apply {
                    add(JsonObject().apply {
                        addProperty("city", city.city); addProperty("adcode", city.adcode); addProperty("weather", weatherTexts[code])
                        addProperty("temperature", "$temp"); addProperty("winddirection", city.windDir)
                        addProperty("windpower", "${city.windLevel}"); addProperty("humidity", "$rh")
                    })
                })
            }
        }.toString()
    }
    api["front/device/aboutInfo"] = { call ->
        BackendServer.success(mapOf("coverUrl" to "${rootUrl}about?deviceId=${call.params["deviceId"]}")).toString()
    }
    soap["forceUpdate"] = { call ->
        val release = releases[call.params["packageName"]]
        val newer = release != null && release > (call.params["versionCode"]?.toIntOrNull() ?: 0)
        gson.toJson(mapOf(
            "respCode" to 200,
            "respMsg" to if (newer) "update" else "latest",
            "downUrl" to if (newer) "${rootUrl}apk/${call.params["packageName"]}" else ""
        ))
    }
    soap["getCommQrcodeUrl2023111616"] = { call ->
        gson.toJson(mapOf("respCode" to "200", "qrcodeUrl" to "${rootUrl}qrcode/${call.params["deviceId"]}"))
    }
}

private fun weatherResult(hourly: JsonArray = JsonArray(), daily: JsonArray = JsonArray()): String =
    JsonObject().apply {
        add("result", JsonObject().apply {
            add("hourly_fcsts", hourly); add("daily_fcsts", daily); addProperty("last_update", LocalDate.now().toString())
        })
    }.toString()
