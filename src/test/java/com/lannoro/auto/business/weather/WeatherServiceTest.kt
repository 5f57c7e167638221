package com.lannoro.auto.business.weather

import android.graphics.BitmapFactory
import android.os.Looper

import com.lannoro.auto.business.weather.data.WeatherData
import com.lannoro.auto.business.weather.data.WeatherResultData
import com.lannoro.auto.business.weather.extensions.putWeatherData
import com.lannoro.auto.business.weather.service.R
import com.lannoro.auto.framework.BaseAutoApplication
import com.lannoro.auto.http.webservice.XWebService
import com.lannoro.auto.xxutils.datastore.KSPDataStore
import com.lannoro.stubs.backend.BackendServer

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseAutoApplication::class)
class WeatherServiceTest {

    private val server = BackendServer().start()

    @Before
    fun setUp() {
        XWebService.initWebService(server.rootUrl + "services/") {}
        listOf("getWeatherData", "getWeatherData15", "pluginWeatherData", "pluginWeatherData15")
            .forEach { KSPDataStore.removeData(it, "") }
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun backendWeatherIsQueriedOncePerDay() {
        // Shanghai's coordinates: the replacement's nearest city
        var now: WeatherData? = null
        WeatherApiService.queryWeather(121.47, 31.23) { now = it }
        await { now }
        assertEquals(WeatherData("多云", today(), "01", "18", "2", "东南风", "3", "62"), now)
        var days: List<WeatherData>? = null
        WeatherApiService.queryWeather15(121.47, 31.23) { days = it }
        assertEquals(listOf("多云", "小雨", "中雨", "多云", "晴"), await { days }.map { it.weather })
        assertEquals("18", days!![0].airTemperature)

        // the same day: both come from the cache, without a request
        var cached: WeatherData? = null
        var cached15: List<WeatherData>? = null
        WeatherApiService.queryWeather(121.47, 31.23) { cached = it }
        WeatherApiService.queryWeather15(121.47, 31.23) { cached15 = it }
        assertEquals(now, cached)
        assertEquals(days, cached15)
        assertEquals(1, server.received.count { it.name == "queryWeatherHour" })
        assertEquals(1, server.received.count { it.name == "queryWeatherDay" })
    }

    @Test
    fun weatherSavedOnTheSameDayNumberOfAnEarlierMonthIsAskedForAgain() {
        val dayNumber = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH)
        KSPDataStore.putWeatherData(WeatherData("晴", dayNumber))
        var now: WeatherData? = null
        WeatherApiService.queryWeather(121.47, 31.23) { now = it }
        assertEquals("多云", await { now }.weather)
        assertEquals(1, server.received.count { it.name == "queryWeatherHour" })
    }

    @Test
    fun aFailedQueryReportsNoData() {
        server.soap.remove("queryWeatherHour")
        var raw: WeatherResultData? = WeatherResultData(listOf(), listOf(), "")
        var now: WeatherData? = null
        WeatherApiService.queryWeather(121.47, 31.23, notProcessedCallback = { raw = it }) { now = it }
        await { server.received.isEmpty() && raw == null }
        assertNull(now)
    }

    @Test
    fun amapWeatherGoesToTheReplacement() {
        var live: WeatherData? = null
        var forecast: List<WeatherData>? = null
        MainScope().launch { WeatherApiService.queryWeatherGD("110000", { live = it }, { forecast = it }) }
        await { forecast }
        assertEquals("晴", live!!.weather)
        assertEquals("12", live!!.airTemperature)
        assertEquals("35", live!!.humidity)
        assertEquals(listOf("晴", "多云", "阴", "晴", "小雨"), forecast!!.map { it.weather })
        assertEquals(live, forecast!![0])

        // a city the service doesn't know: no live weather, an empty forecast
        live = null
        forecast = null
        MainScope().launch { WeatherApiService.queryWeatherGD("999999", { live = it }, { forecast = it }) }
        assertEquals(listOf<WeatherData>(), await { forecast })
        assertNull(live)
    }

    @Test
    fun weatherTextsAndCodesMapToIcons() {
        val res = RuntimeEnvironment.getApplication().resources
        assertTrue(WeatherInfoService.getImageBitmap("小雨")!!.sameAs(BitmapFactory.decodeResource(res, R.drawable.ic_weather_t0_xy)))
        assertTrue(WeatherInfoService.getImageBitmap("07")!!.sameAs(BitmapFactory.decodeResource(res, R.drawable.ic_weather_t0_xy)))
        assertTrue(WeatherInfoService.getImageBitmap("大雪", WeatherInfoService.WeatherType1)!!
            .sameAs(BitmapFactory.decodeResource(res, R.drawable.ic_weather_t1_dx)))
        assertFalse(WeatherInfoService.getImageBitmap("小雨")!!.sameAs(BitmapFactory.decodeResource(res, R.drawable.ic_weather_t0_q)))
        // unknown: the sunny icon of the set
        assertTrue(WeatherInfoService.getImageBitmap("?", WeatherInfoService.WeatherType2)!!
            .sameAs(BitmapFactory.decodeResource(res, R.drawable.ic_weather_t2_q)))
        assertEquals("21", WeatherInfoService.getCodeByText("小到中雨"))
        assertEquals("", WeatherInfoService.getCodeByText("?"))
        assertEquals("雷阵雨", WeatherInfoService.getWeatherTextByCode("04"))
        assertEquals("晴", WeatherInfoService.getWeatherTextByCode("99"))
    }

    private fun today() = java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.ROOT).format(java.util.Date()).toInt()

    private fun <T> await(value: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }
}
