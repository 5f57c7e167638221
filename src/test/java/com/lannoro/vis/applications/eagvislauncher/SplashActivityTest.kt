package com.lannoro.vis.applications.eagvislauncher

import com.lannoro.vis.applications.eagvislauncher.ui.App
import com.lannoro.vis.applications.eagvislauncher.ui.MainActivity
import com.lannoro.vis.applications.eagvislauncher.ui.SplashActivity
import com.lannoro.vis.applications.resources.ui.WelcomeActivity
import com.lannoro.vis.applications.resources.utils.ConfigPreferences

import java.time.Duration

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The splash leads to the guide on the first run, to the desktop afterwards. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SplashActivityTest {

    @Before
    fun setUp() = freshPreferences()

    @Test
    fun firstRunShowsTheGuideThenTheDesktop() {
        assertEquals(WelcomeActivity::class.java.name, next())
        ConfigPreferences.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).saveFirstLaunch("launch", false)
        assertEquals(MainActivity::class.java.name, next())
    }

    private fun next(): String {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(splash.mainLooper).idleFor(Duration.ofSeconds(1))
        assertTrue(splash.isFinishing)
        return shadowOf(splash).nextStartedActivity.component!!.className
    }
}
