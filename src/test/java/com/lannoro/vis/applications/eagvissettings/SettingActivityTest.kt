package com.lannoro.vis.applications.eagvissettings

import android.os.Environment
import android.widget.Button
import android.widget.TextView

import com.lannoro.vis.applications.eagvislauncher.namedNetworks
import com.lannoro.vis.applications.eagvislauncher.ui.App
import com.lannoro.vis.applications.eagvissettings.ui.SettingActivity
import com.lannoro.vis.applications.resources.utils.SpUtil
import com.lannoro.vis.applications.resources.widget.SwitchButton

import java.io.File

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

/** The settings screen: hotspot/Wi-Fi switches ask the AP control service; the skin choice is kept. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SettingActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = namedNetworks()

    @Test
    fun switchesAskTheApServiceAndTheSkinChoiceIsKept() {
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()

        activity.findViewById<SwitchButton>(R.id.switch_ap).isChecked = true
        val sent = shadowOf(app).broadcastIntents.last()
        assertEquals("com.welvelia.terminal.apcontroller.SETTING_AP", sent.action)
        assertEquals("open_ap", sent.getStringExtra("data"))
        assertTrue(SpUtil.getBoolean(app, "SWITCH_AP", false))
        assertEquals("Eagvis-00", activity.findViewById<TextView>(R.id.tv_ap_name).text.toString())
        activity.findViewById<SwitchButton>(R.id.switch_wifi).isChecked = true
        assertEquals("open_wifi", shadowOf(app).broadcastIntents.last().getStringExtra("data"))

        // the yellow skin: its file is there, the choice is stored and shown
        File(Environment.getExternalStorageDirectory(), "EAGVIS/Skin").apply { mkdirs() }.resolve("YellowClassic.skin").writeText("skin")
        activity.findViewById<TextView>(R.id.tv_setting_skin).performClick()
        shadowOf(activity.mainLooper).idle()
        activity.findViewById<Button>(R.id.set_night_skin).performClick()
        assertEquals("1", SpUtil.getString(app, "themeFlag"))
        assertEquals(activity.getString(R.string.yellow_classic_c), activity.findViewById<Button>(R.id.set_night_skin).text.toString())
        // the blue skin's file is missing: nothing changes
        activity.findViewById<Button>(R.id.set_cool_skin).performClick()
        assertEquals("1", SpUtil.getString(app, "themeFlag"))
    }
}
