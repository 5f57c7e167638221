package com.lannoro.vis.applications.eagvislauncher

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.TextView

import com.lannoro.vis.applications.eagvislauncher.ui.App
import com.lannoro.vis.applications.eagvissettings.R
import com.lannoro.vis.applications.eagvissettings.ui.SettingActivity
import com.lannoro.vis.applications.resources.skinfunction.skin.SkinInit

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The old skin engine: with a skin on, inflated layouts take the skin's values from assets/<skin>/. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SkinEngineTest {

    @Before
    fun setUp() = namedNetworks()

    @Test
    fun aSkinRestylesTheLayoutAndNoSkinLeavesItPlain() {
        assertFalse(SkinInit.getInstance().IsOpenSkin()) // App set the engine up: no skin chosen yet
        val plain = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        assertEquals(plain.getColor(R.color.oldlauncher_text), plain.findViewById<TextView>(R.id.tv_setting_switch).currentTextColor)
        assertEquals(plain.getColor(R.color.oldlauncher_bg), (plain.findViewById<android.view.View>(R.id.ll_setting).background as ColorDrawable).color)

        SkinInit.getInstance().setOpenSkin("1")
        val skinned = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        assertEquals(Color.parseColor("#FFF1C40F"), skinned.findViewById<TextView>(R.id.tv_setting_switch).currentTextColor)
        // the skin's colors.xml gives oldlauncher_bg another value
        assertEquals(Color.parseColor("#FF3B2A10"), (skinned.findViewById<android.view.View>(R.id.ll_setting).background as ColorDrawable).color)
    }
}
