package com.lannoro.vis.applications.eagvisresmanager

import android.content.Intent
import android.os.Environment
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.GridView
import android.widget.ListView
import com.lannoro.vis.applications.eagvisresmanager.fragment.PictureFragment
import com.lannoro.vis.applications.eagvisresmanager.ui.FileActivity
import com.lannoro.vis.applications.eagvislauncher.ui.App
import com.lannoro.vis.common.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

/** The file manager's picture grid: ten a page, a tapped one opened through the file provider, selected ones deleted. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class FileManagerTest {

    @Test
    fun picturesAreListedInPagesOpenedAndDeleted() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val dir = File(Environment.getExternalStorageDirectory(), "EAGVIS/Pictures")
        val pictures = (0 until 11).map { File(dir, "p%02d.jpg".format(it)) } + File(dir, "trip/p11.PNG") + File(dir, "a.b.png")
        (pictures + File(dir, "notes.txt")).forEach { it.parentFile!!.mkdirs(); it.writeBytes(ByteArray(16)) }

        val activity = Robolectric.buildActivity(FileActivity::class.java).setup().get()
        activity.findViewById<ListView>(R.id.lv_music_menu).performItemClick(null, 2, 2)
        lateinit var pager: ViewPager
        waitUntil {
            activity.findViewById<View>(R.id.text_vis_i)?.let { pager = (it.parent as View).findViewById(R.id.viewpager) }
            activity.findViewById<View>(R.id.ivProgress)?.visibility == View.GONE && pager.adapter!!.count == 2
        }
        // the pages the pager shows: ten pictures, then three
        val pages = {
            pager.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
            (0 until pager.childCount).map { pager.getChildAt(it) as GridView }.sortedByDescending { it.adapter.count }
        }
        assertEquals(listOf(10, 3), pages().map { it.adapter.count })

        // the second page's second picture is the twelfth found
        pager.currentItem = 1
        pages()[1].performItemClick(null, 1, 1)
        lateinit var open: Intent
        waitUntil { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { open = it } != null }
        assertEquals(Intent.ACTION_VIEW, open.action)
        assertEquals("image/*", open.type)
        val twelfth = FileActivity.photoBean[11].photoPath.removePrefix(Environment.getExternalStorageDirectory().path + "/EAGVIS/")
        assertEquals("content://com.lannoro.vis.fileprovider/eagvis/$twelfth", open.data.toString())

        // long press: choose two on the first page, delete them
        val first = pages()[0]
        first.onItemLongClickListener.onItemLongClick(first, null, 0, 0)
        val bar = activity.findViewById<View>(R.id.relative_layout)
        assertEquals(View.VISIBLE, bar.visibility)
        for (i in 0..1) first.adapter.getView(i, null, first).findViewById<View>(R.id.item_img).performClick()
        val chosen = PictureFragment.photoRemov.map { File(it.photoPath) }
        assertEquals(2, chosen.toSet().size)
        activity.findViewById<View>(R.id.lin_remove_yes).performClick()

        assertFalse(chosen.any { it.exists() })
        assertEquals(11, pictures.count { it.exists() })
        assertEquals(listOf(10, 1), pages().map { it.adapter.count })
        assertEquals(View.GONE, bar.visibility)
    }
}
