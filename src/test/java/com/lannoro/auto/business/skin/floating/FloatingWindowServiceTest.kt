package com.lannoro.auto.business.skin.floating

import android.app.ActivityManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.lannoro.auto.business.skin.floating.FloatingTestSupport.card
import com.lannoro.auto.business.skin.floating.FloatingTestSupport.cards
import com.lannoro.auto.business.skin.floating.FloatingTestSupport.idle
import com.lannoro.auto.business.skin.floating.FloatingTestSupport.startDock
import com.lannoro.auto.business.skin.floating.FloatingTestSupport.windowViews
import com.lk.plugin.common.ClsNameConstants
import com.lannoro.auto.business.skin.floating.data.FloatingWinLayoutType
import com.lannoro.auto.business.skin.floating.ui.R
import com.lannoro.vis.car.EagvisApplication
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSettings

/** Job 1: the dock service, its start and stop, and its receiver's actions. */
@RunWith(RobolectricTestRunner::class)
@Config(application = EagvisApplication::class, qualifiers = "w1280dp-h720dp-land")
class FloatingWindowServiceTest {

    private val app by lazy { FloatingTestSupport.app() }

    @Test
    fun dockShowsItsCardsTogglesAndClosesOnBroadcast() {
        app
        val controller = startDock()
        assertEquals(2, windowViews().size)
        assertEquals(
            listOf(
                FloatingWinLayoutType.Home, FloatingWinLayoutType.MusicLayout, FloatingWinLayoutType.FMLayout,
                FloatingWinLayoutType.WeatherLayout, FloatingWinLayoutType.Map, FloatingWinLayoutType.WallpaperOneBtn,
                FloatingWinLayoutType.AddBtn, FloatingWinLayoutType.RemoveBtn,
            ),
            cards().items.map { it.layoutType },
        )

        // The toggle follows the finger...
        val toggle = windowViews().first { it.findViewById<View>(R.id.recyclerView) == null }
        val position = toggle.layoutParams as WindowManager.LayoutParams
        val (x, y) = position.x to position.y
        toggle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100f, 200f, 0))
        toggle.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 110f, 195f, 0))
        assertEquals(x + 10 to y - 5, position.x to position.y)

        // ...and slides the bar away, taking its window off, then brings it back.
        toggle.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(1, windowViews().size)
        toggle.performClick()
        idle()
        assertEquals(2, windowViews().size)

        FloatingWindowService.closeFloatingWindowService()
        idle()
        assertTrue(shadowOf(controller.get() as Service).isStoppedBySelf)
        controller.destroy()
        assertTrue(windowViews().isEmpty())
    }

    @Test
    fun weatherUpdateReachesTheWeatherCard() {
        app
        startDock()
        val icon = File(app.filesDir, "sunny.png")
        icon.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        app.sendBroadcast(
            Intent(ClsNameConstants.ActionWeatherUpdate)
                .putExtra(ClsNameConstants.BundleWeatherStr, "Sunny")
                .putExtra(ClsNameConstants.BundleWeatherAirTemperature, "23")
                .putExtra(ClsNameConstants.BundleWeatherBitmapPath, icon.path)
        )
        idle()
        val weather = card(FloatingWinLayoutType.WeatherLayout)
        assertEquals("23℃", weather.findViewById<TextView>(R.id.tvAirTemperature).text.toString())
        assertEquals("Sunny", weather.findViewById<TextView>(R.id.tvWeatherStr).text.toString())
        assertEquals(8, cards().items.first { it.layoutType == FloatingWinLayoutType.WeatherLayout }.weatherBitmap?.width)
    }

    @Test
    fun noWeatherCardWhenTheSkinHidesIt() {
        app
        FloatingWindowService.showWeatherItem = false
        startDock()
        assertFalse(FloatingWinLayoutType.WeatherLayout in cards().items.map { it.layoutType })
    }

    @Test
    fun withoutOverlayPermissionOnlyTheSkinAsksForIt() {
        app
        ShadowSettings.setCanDrawOverlays(false)
        FloatingWindowTransparent.startService(null, true)
        assertNull(shadowOf(app).nextStartedService)
        assertNull(shadowOf(app).nextStartedActivity)

        FloatingWindowTransparent.startService(null, false)
        assertNull(shadowOf(app).nextStartedService)
        val asked = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, asked.action)
        assertEquals("package:${app.packageName}", asked.dataString)
    }

    @Test
    fun stopsWhenAnotherHomeIsOnTop() {
        app
        val controller = startDock()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertFalse(shadowOf(controller.get() as Service).isStoppedBySelf)

        val am = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        shadowOf(am).setTasks(listOf(FloatingTestSupport.homeTask("com.other.launcher")))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(shadowOf(controller.get() as Service).isStoppedBySelf)
    }
}
