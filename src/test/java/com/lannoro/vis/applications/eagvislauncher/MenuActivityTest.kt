package com.lannoro.vis.applications.eagvislauncher

import android.content.Intent
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import com.lannoro.vis.applications.eagvislauncher.ui.App
import com.lannoro.vis.applications.eagvislauncher.ui.MainActivity
import com.lannoro.vis.applications.eagvislauncher.ui.MenuActivity
import com.lannoro.vis.applications.eagvislauncher.util.Pageable
import com.lannoro.vis.applications.resources.R
import com.lannoro.vis.applications.resources.utils.SpUtil

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** All apps, 14 a page: launch, uninstall on long press, and choosing the apps of a desktop card. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class MenuActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        MainActivity.appsMap.clear()
        for (i in 1..20) installLauncherApp("com.example.app%02d".format(i), "App $i")
    }

    @Test
    fun pagesHoldFourteenAppsAndOpenOrUninstallThem() {
        assertEquals(listOf(0, 1, 1, 2, 2), listOf(0, 1, 14, 15, 28).map { Pageable(14, it).pages })
        val menu = Robolectric.buildActivity(MenuActivity::class.java).setup().get()
        val pages = pages(menu)
        assertEquals(2, pages.size)
        assertEquals(14, visibleApps(pages[0]))
        assertEquals(6, visibleApps(pages[1]))

        val first = pages[0].findViewById<ImageView>(R.id.iv_app_image1)
        assertEquals("App 1", pages[0].findViewById<TextView>(R.id.tv_app_text1).text.toString())
        first.performClick()
        assertEquals("com.example.app01.Main", shadowOf(menu).nextStartedActivity.component!!.className)
        first.performLongClick()
        val uninstall = shadowOf(menu).nextStartedActivity
        assertEquals(Intent.ACTION_DELETE, uninstall.action)
        assertEquals("package:com.example.app01", uninstall.dataString)
    }

    @Test
    fun theChooserKeepsTheAppsOfEachCardType() {
        choose(type = 2, slot = R.id.iv_app_image2) // music: App 2
        choose(type = 1, slot = R.id.iv_app_image3) // map: App 3
        val saved = SpUtil.get(app, "AppsMap") as Map<*, *>
        assertEquals(setOf("com.example.app02"), (saved[2] as Map<*, *>).keys)
        assertEquals(setOf("com.example.app03"), (saved[1] as Map<*, *>).keys)

        // choosing it again takes it out
        val menu = Robolectric.buildActivity(MenuActivity::class.java, chooser(2)).setup().get()
        val box = pages(menu)[0].findViewById<CheckBox>(R.id.cb_app_box2)
        assertTrue(box.isChecked)
        pages(menu)[0].findViewById<ImageView>(R.id.iv_app_image2).performClick()
        assertFalse(box.isChecked)
        assertTrue(((SpUtil.get(app, "AppsMap") as Map<*, *>)[2] as Map<*, *>).isEmpty())
    }

    private fun choose(type: Int, slot: Int) {
        val menu = Robolectric.buildActivity(MenuActivity::class.java, chooser(type)).setup().get()
        val page = pages(menu)[0]
        assertEquals(View.VISIBLE, page.findViewById<CheckBox>(R.id.cb_app_box1).visibility)
        page.findViewById<ImageView>(slot).performClick()
    }

    private fun chooser(type: Int) = Intent(app, MenuActivity::class.java).putExtra("chooseApp", true).putExtra("type", type)

    /** The pages in order (the first slot of page n holds app n * 14). */
    private fun pages(menu: MenuActivity): List<View> {
        val pager = menu.findViewById<ViewPager>(R.id.vp_menu)
        return (0 until pager.childCount).map { pager.getChildAt(it) }
            .sortedBy { it.findViewById<ImageView>(R.id.iv_app_image1).tag as Int }
    }

    private fun visibleApps(page: View) =
        (1..14).count { page.findViewById<ImageView>(page.resources.getIdentifier("iv_app_image$it", "id", page.context.packageName)).visibility == View.VISIBLE }
}
