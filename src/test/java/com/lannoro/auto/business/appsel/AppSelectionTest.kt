package com.lannoro.auto.business.appsel

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lannoro.auto.business.appropriate.export.AppropriateBridgeService
import com.lannoro.auto.business.select.app.dialog.ui.R
import com.lannoro.auto.business.service.appropriate.BoardAppService
import com.lannoro.auto.business.skin.floating.FloatingTestSupport
import com.lannoro.auto.business.skin.floating.FloatingTestSupport.card
import com.lannoro.auto.business.skin.floating.FloatingTestSupport.idle
import com.lannoro.auto.business.skin.floating.FloatingTestSupport.installApp
import com.lannoro.auto.business.skin.floating.FloatingTestSupport.startDock
import com.lannoro.auto.business.skin.floating.data.FloatingWinLayoutType
import com.lannoro.auto.xxutils.xbean.ELAppInfoData
import com.lannoro.vis.car.EagvisApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import com.lannoro.auto.config.BsData
import com.lannoro.auto.config.debugtool.DevLabTools
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 5: the app pickers (type codes), the app lists by category, the blacklists and local entries, and the all-apps page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = EagvisApplication::class, qualifiers = "w1280dp-h720dp-land")
class AppSelectionTest {

    private val app by lazy { FloatingTestSupport.app() }

    @Before
    fun install() {
        app
        // the platform an earlier test's launcher start chose stays in the JVM: this one is the default, not the public platform
        DevLabTools.configData = BsData()
        listOf("com.autonavi.amapauto", "com.netease.cloudmusic", "android.car.app.radio", "com.android.dialer", "com.android.settings", "com.example.notes")
            .forEach { installApp(it) }
    }

    private fun packages(list: List<ELAppInfoData>) = list.map { it.appPackage }

    private fun FragmentActivity.pickerList(): List<String> {
        val dialog = supportFragmentManager.findFragmentByTag(AppSelectDialogFragment::class.java.name) as AppSelectDialogFragment
        val list = dialog.dialog!!.findViewById<RecyclerView>(R.id.recyclerView)
        FloatingTestSupport.idle { (list.adapter as? SelectAppListAdapter)?.items?.isNotEmpty() == true }
        return packages((list.adapter as SelectAppListAdapter).items)
    }

    @Test
    fun launcherAppsByCategory() = runBlocking {
        assertEquals(listOf("com.autonavi.amapauto"), packages(BoardAppService.queryMapApps()))
        assertEquals(listOf("com.netease.cloudmusic"), packages(BoardAppService.queryMusicApps()))
        assertEquals(listOf("android.car.app.radio"), packages(BoardAppService.queryFMApps()))
        assertEquals(listOf("com.android.dialer"), packages(BoardAppService.queryPhoneApps()))
        assertEquals(6, BoardAppService.queryInstallApps().size)
    }

    @Test
    fun pipBlacklistAndLocalEntries() = runBlocking {
        val installed = BoardAppService.queryInstallApps()
        assertEquals(
            setOf("com.autonavi.amapauto", "com.netease.cloudmusic", "com.android.dialer", "com.example.notes"),
            packages(AppBoardConfigUtils.getPipSupportAppList(installed)).toSet(),
        )

        val withLocal = AppBoardConfigUtils.getCommonApList(installed, true)
        assertEquals("local.page.skin.mall", withLocal[0].appPackage)
        assertTrue(withLocal[0].isLocalApp && withLocal[1].isLocalApp)
        assertEquals(installed.size + 2, withLocal.size)
        assertEquals(emptyList<ELAppInfoData>(), AppBoardConfigUtils.getCommonApList(emptyList(), false))
    }

    @Test
    fun musicPickerPutsLocalMusicFirstAndReportsTheChoice() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val picker = AppSelectDialogFragment.chooseMusicApp(activity.supportFragmentManager)
        var chosen: ELAppInfoData? = null
        picker.onSelected = { chosen = it }
        idle()
        val window = picker.dialog!!
        assertEquals("Choose a music app", window.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals(View.GONE, window.findViewById<View>(R.id.btnClosePiP).visibility)
        assertEquals(listOf(AppSelectConst.LocalMusicPackageName, "com.netease.cloudmusic"), activity.pickerList())

        window.findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle()
        assertEquals("com.netease.cloudmusic", chosen?.appPackage)
        assertNull(activity.supportFragmentManager.findFragmentByTag(AppSelectDialogFragment::class.java.name))
    }

    @Test
    fun pipPickerCanCloseThePipAndLeavesOutBlacklistedApps() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val picker = AppSelectDialogFragment.choosePiPApp(activity.supportFragmentManager)
        var closed = false
        picker.onClosePiP = { closed = true }
        idle()
        assertFalse("com.android.settings" in activity.pickerList())
        assertTrue("com.autonavi.amapauto" in activity.pickerList())
        picker.dialog!!.findViewById<View>(R.id.btnClosePiP2).performClick()
        idle()
        assertTrue(closed)
        assertNull(activity.supportFragmentManager.findFragmentByTag(AppSelectDialogFragment::class.java.name))
    }

    @Test
    fun builderPickerListsMapAppsAndCloses() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var closed = false
        val dialog = SelectAppDialog.Builder(activity, AppSelectConst.SelectAppTypeMap)
            .setOnCloseSelectAppDialogCallback { closed = true }
            .create()
        dialog.show()
        idle()
        assertEquals("Choose a map app", dialog.findViewById<TextView>(R.id.tvTitle)!!.text.toString())
        val list = dialog.findViewById<RecyclerView>(R.id.recyclerView)!!.adapter as SelectAppListAdapter
        assertEquals(listOf("com.autonavi.amapauto"), packages(list.items))
        dialog.findViewById<View>(R.id.closePipLayout)!!.performClick()
        assertTrue(closed)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun homeCardOpensTheAllAppsPage() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        startDock()
        card(FloatingWinLayoutType.Home).performClick()
        idle()
        val all = activity.pickerList()
        assertEquals("local.page.skin.mall", all.first())
        assertTrue(all.containsAll(listOf("com.example.notes", "com.netease.cloudmusic")))

        // A page that can't hold the dialog shows nothing.
        val plain = Robolectric.buildActivity(Activity::class.java).setup().get()
        AppropriateBridgeService.get().callAppropriateListPage(plain)
        idle()
    }
}
