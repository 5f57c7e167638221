package com.lannoro.auto.business.pip

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.WindowManager
import com.lannoro.auto.business.dact.log.ELogUtils
import com.lannoro.auto.business.pip.services.FloatingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FloatingServiceTest {
    @Test
    fun overlayButtonIsDrivenByMessagesAndReportsClicks() {
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(FloatingService::class.java).create().get()
        val binder = service.onBind(Intent(app, FloatingService::class.java))
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, FloatingService::class.java), binder)
        var clicks = 0
        AccessibilityCommon.onSelectAppCallback = { clicks++ }

        AccessibilityCommon.bindFloatingService()
        shadowOf(Looper.getMainLooper()).idle()
        val button = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(Context.WINDOW_SERVICE) as WindowManager).views.single()
        assertEquals(View.GONE, button.visibility)
        AccessibilityCommon.pipShowSwitchBtn()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, button.visibility)
        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, clicks)
        AccessibilityCommon.pipHideSwitchBtn()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, button.visibility)
    }

    @Test
    fun logLinesAreWrittenToTheDailyFile() {
        ELogUtils.initLog(true)
        ELogUtils.i(ELogUtils.TAG("Dact"), "dock ready")
        val dir = File(Environment.getExternalStorageDirectory(), "eagvis/log")
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end && dir.listFiles().orEmpty().none { it.readText().contains("dock ready") }) Thread.sleep(20)
        val line = dir.listFiles()!!.single().readLines().single()
        assertTrue(line, line.endsWith("i    MAuto2024_Dact    dock ready"))
    }
}
