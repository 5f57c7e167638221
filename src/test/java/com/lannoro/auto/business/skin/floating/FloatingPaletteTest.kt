package com.lannoro.auto.business.skin.floating

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import com.lannoro.auto.business.skin.floating.FloatingTestSupport.card
import com.lannoro.auto.business.skin.floating.FloatingTestSupport.composeRoot
import com.lannoro.auto.business.skin.floating.FloatingTestSupport.idle
import com.lannoro.auto.business.skin.floating.FloatingTestSupport.startDock
import com.lannoro.auto.business.skin.floating.FloatingTestSupport.texts
import com.lannoro.auto.business.skin.floating.data.FloatingWinLayoutType
import com.lannoro.auto.business.skin.floating.dialogs.ColorCardTapHandler
import com.lannoro.auto.business.skin.floating.dialogs.FloatingItemColorDataList
import com.lannoro.auto.business.skin.floating.dialogs.FloatingTransItemColorSelector
import com.lannoro.auto.business.skin.floating.dialogs.alphaSliderStoreAlpha
import com.lannoro.auto.xxutils.datastore.KSPDataStore
import com.lannoro.vis.car.EagvisApplication
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 3: the colour palette, in the dock's window and as a dialog. */
@RunWith(RobolectricTestRunner::class)
@Config(application = EagvisApplication::class, qualifiers = "w1280dp-h720dp-land")
class FloatingPaletteTest {

    private val app by lazy { FloatingTestSupport.app() }

    private fun homeCardColors(): IntArray = (card(FloatingWinLayoutType.Home).background as GradientDrawable).colors!!

    @Test
    fun paletteColourAndAlphaReachTheDock() {
        app
        KSPDataStore.putData("TransColorDataId", -1)
        KSPDataStore.putData("TransAlpha", 153)
        startDock()
        FloatingWindowService.openColorPalette()
        idle()
        assertTrue("Theme colour" in texts(composeRoot()))

        val yellow = FloatingItemColorDataList[2]
        ColorCardTapHandler(MainScope(), yellow).invoke(Offset.Zero)
        idle()
        assertArrayEquals(intArrayOf(Color.argb(153, 255, 212, 101), Color.argb(153, 249, 206, 65)), homeCardColors())
        assertTrue(yellow.selected)

        runBlocking { alphaSliderStoreAlpha(100.7f) }
        idle()
        assertArrayEquals(intArrayOf(Color.argb(100, 255, 212, 101), Color.argb(100, 249, 206, 65)), homeCardColors())

        // Tapping the chosen card again takes the colour back to black.
        ColorCardTapHandler(MainScope(), yellow).invoke(Offset.Zero)
        idle()
        assertArrayEquals(intArrayOf(Color.argb(100, 0, 0, 0), Color.argb(100, 0, 0, 0)), homeCardColors())
    }

    @Test
    fun paletteDialogShowsTheSameChoice() {
        app
        KSPDataStore.putData("TransColorDataId", -1)
        KSPDataStore.putData("TransAlpha", 153)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = FloatingTransItemColorSelector.showNow(activity.supportFragmentManager)
        idle()
        val root = composeRoot(dialog.dialog!!.window!!.decorView)
        assertTrue(texts(root).containsAll(listOf("Theme colour", "Cancel", "OK")))

        // a colour and an alpha are tried, then cancelled: the choice from before is stored again
        ColorCardTapHandler(MainScope(), FloatingItemColorDataList[2]).invoke(Offset.Zero)
        runBlocking { alphaSliderStoreAlpha(80f) }
        idle { KSPDataStore.getData("TransColorDataId", -1) == 2 }
        fun find(node: SemanticsNode): SemanticsNode? =
            if ("Cancel" in node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }) node
            else node.children.firstNotNullOfOrNull { find(it) }
        val cancel = find(root)!!.boundsInRoot.center
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            dialog.dialog!!.window!!.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, it, cancel.x, cancel.y, 0))
            idle()
        }
        idle { KSPDataStore.getData("TransColorDataId", 0) == -1 }
        assertEquals(-1, KSPDataStore.getData("TransColorDataId", 0))
        assertEquals(153, KSPDataStore.getData("TransAlpha", 0))
    }
}
