package com.lannoro.vis.applications.resources

import android.Manifest
import android.content.Intent
import android.support.v4.view.ViewPager
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView

import com.lannoro.vis.applications.eagvislauncher.freshPreferences
import com.lannoro.vis.applications.eagvislauncher.ui.App
import com.lannoro.vis.applications.resources.ui.WelcomeActivity
import com.lannoro.vis.applications.resources.utils.ConfigPreferences

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** First run: guide pages, permissions, the privacy agreement from the assets, then the desktop. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class WelcomeActivityTest {

    @Before
    fun setUp() = freshPreferences()

    @Test
    fun agreeingLeadsToTheDesktop() {
        val activity = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        assertTrue(shadowOf(activity).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.READ_CONTACTS))
        assertEquals(5, activity.findViewById<ViewPager>(R.id.vp_guide).adapter!!.count)

        // the privacy link on the last page
        activity.findViewById<ViewPager>(R.id.vp_guide).currentItem = 4
        shadowOf(activity.mainLooper).idle()
        val privacy = activity.findViewById<TextView>(R.id.tv_privacy)
        (privacy.text as Spanned).getSpans(0, privacy.text.length, ClickableSpan::class.java).single().onClick(privacy)
        val dialog = ShadowDialog.getLatestDialog()
        val agreement = activity.assets.open("serviceTxt.txt").bufferedReader().readLines().joinToString("") { it + "\n" }
        assertEquals(agreement, dialog.findViewById<TextView>(R.id.tv_content).text.toString())

        dialog.findViewById<TextView>(R.id.tv_use).performClick()
        assertFalse(ConfigPreferences.getInstance(activity).getFirstLaunch("launch"))
        val desktop: Intent = shadowOf(activity).nextStartedActivity
        assertEquals("com.lannoro.vis.applications.eagvislauncher.ui.MainActivity", desktop.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun disagreeingClosesTheGuideAndMarksTheDesktopUnused() {
        val activity = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        activity.findViewById<ViewPager>(R.id.vp_guide).currentItem = 4
        shadowOf(activity.mainLooper).idle()
        val privacy = activity.findViewById<TextView>(R.id.tv_privacy)
        (privacy.text as Spanned).getSpans(0, privacy.text.length, ClickableSpan::class.java).single().onClick(privacy)
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_cancle).performClick()
        assertTrue(ConfigPreferences.getInstance(activity).getNotUse("use"))
        assertTrue(ConfigPreferences.getInstance(activity).getFirstLaunch("launch"))
        assertTrue(activity.isFinishing)
    }
}
