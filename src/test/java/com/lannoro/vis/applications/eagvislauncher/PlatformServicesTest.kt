package com.lannoro.vis.applications.eagvislauncher

import android.content.Intent

import com.lannoro.vis.applications.eagvislauncher.service.Incubate
import com.lannoro.vis.applications.eagvislauncher.ui.App
import com.lannoro.vis.applications.eagvislauncher.ui.BootBroadcastReceiver

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Boot starts the desktop; the desktop starts and stops the platform's services. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class PlatformServicesTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun bootOpensTheDesktopAndTheDesktopRunsThePlatformServices() {
        BootBroadcastReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        var desktop: Intent? = null
        await { desktop = shadowOf(app).nextStartedActivity; desktop != null } // 5 s after boot
        assertEquals("com.lannoro.vis.applications.eagvislauncher.ui.MainActivity", desktop!!.component!!.className)

        Incubate().startEagvisService(app, false)
        assertEquals(listOf("ApplicationService", "CommunicationService", "ApControlService", "VehicleLocationService"),
            generateSequence { shadowOf(app).nextStartedService }.map { it.component!!.shortClassName.substringAfterLast('.') }.toList())
        Incubate().stopEagvisService(app, false)
        assertEquals(8, generateSequence { shadowOf(app).nextStoppedService }.count())
    }
}
