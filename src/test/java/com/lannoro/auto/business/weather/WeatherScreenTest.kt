package com.lannoro.auto.business.weather

import android.Manifest
import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.lifecycleScope
import androidx.appcompat.app.AppCompatActivity

import com.beltedex.cn.api.ServiceHelper
import com.lannoro.auto.business.weather.activities.WeatherActivity
import com.lannoro.auto.business.weather.data.WeatherData
import com.lannoro.auto.business.weather.export.WeatherBridgeService
import com.lannoro.auto.business.weather.ui.R
import com.lannoro.auto.framework.BaseAutoApplication
import com.lannoro.auto.http.webservice.XWebService
import com.blankj.utilcode.util.GsonUtils
import com.lannoro.auto.xxutils.datastore.KSPDataStore
import com.lannoro.stubs.backend.BackendServer

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseAutoApplication::class)
class WeatherScreenTest {

    private val server = BackendServer().start()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        ServiceHelper.init(app, false, false)
        XWebService.initWebService(server.rootUrl + "services/") {}
        listOf("getWeatherData", "getWeatherData15", "pluginWeatherData", "pluginWeatherData15")
            .forEach { KSPDataStore.removeData(it, "") }
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun screenShowsTheWeatherOfTheCurrentLocation() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        WeatherBridgeService.get().callWeatherPage(caller)
        val screen = Robolectric.buildActivity(WeatherActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        val text = screen.findViewById<TextView>(R.id.tvWeatherText)

        // before a fix: the fixed start city (Beijing)
        await { text.text.takeIf { it.contains("晴") } }
        // a GPS fix in Shanghai
        fix(31.1945, 121.3206)
        await { text.text.takeIf { it.contains("多云") } }
        assertEquals("18℃\n多云", text.text.toString())
        assertEquals("上海市", screen.findViewById<TextView>(R.id.tvLocation).text.toString())
        assertEquals("风力 2\n 湿度 62%", screen.findViewById<TextView>(R.id.tvOtherWeatherInfo).text.toString())
        val days = screen.findViewById<LinearLayout>(R.id.container15)
        await { days.takeIf { it.childCount == 5 && (it.getChildAt(1).findViewById<TextView>(R.id.tvTemperature)).text.startsWith("23") } }

        // another fix within 5 minutes: no new query
        val queries = server.received.count { it.name == "v3/weather/weatherInfo" }
        fix(39.9087, 116.3975)
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(queries, server.received.count { it.name == "v3/weather/weatherInfo" })
        assertEquals("18℃\n多云", text.text.toString())
    }

    @Test
    fun bridgeAnswersJson() {
        val bridge = WeatherBridgeService.get()
        var now: String? = null
        var days: String? = null
        bridge.queryWeather(121.47, 31.23) { now = it }
        bridge.queryWeather15(121.47, 31.23) { days = it }
        assertEquals("18", GsonUtils.fromJson(await { now }, WeatherData::class.java).airTemperature)
        assertEquals(5, GsonUtils.fromJson(await { days }, Array<WeatherData>::class.java).size)

        val owner = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var live: String? = null
        var forecast: String? = null
        bridge.queryWeatherGD(owner.lifecycleScope, "440100", { live = it }, { forecast = it })
        assertEquals("小雨", GsonUtils.fromJson(await { live }, WeatherData::class.java).weather)
        assertEquals(5, GsonUtils.fromJson(await { forecast }, Array<WeatherData>::class.java).size)
        assertTrue(bridge.getImageBitmap("小雨")!!.sameAs(WeatherInfoService.getImageBitmap("07")))
    }

    private fun fix(latitude: Double, longitude: Double) {
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            time = System.currentTimeMillis()
        })
    }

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
