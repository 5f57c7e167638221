package com.lannoro.vis.applications.eaglauncher

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lannoro.auto.business.appsel.AppSelectDialogFragment
import com.lannoro.auto.business.skin.floating.FloatingTestSupport
import com.lannoro.auto.business.skin.floating.FloatingWindowService
import com.lannoro.auto.business.skin.floating.data.FloatingWinLayoutType
import com.lannoro.auto.business.skinshop.api.SkinsSourceType
import com.lannoro.auto.business.skinshop.commons.LoadPluginApk
import com.lannoro.auto.skin.assemble.commons.AssembleManager
import com.lannoro.auto.xxutils.datastore.KSPDataStore
import com.lannoro.skin.sample.SampleSkinFragment
import com.lannoro.stubs.backend.BackendServer
import com.lannoro.vis.applications.eaglauncher.export.MainInAp
import com.lannoro.vis.applications.eaglauncher.export.MainInApService
import com.lannoro.vis.applications.eaglauncher.pluginskins.SkinPluginMusicControlImpl
import com.lannoro.vis.applications.eaglauncher.pluginskins.SkinPluginOtherInformationGetImpl
import com.lannoro.vis.applications.eaglauncher.pluginskins.SkinPluginStartPageImpl
import com.lannoro.vis.applications.eaglauncher.pluginskins.SkinPluginUnidirectionalBridgeImpl
import com.lannoro.vis.applications.eaglauncher.pluginskins.extensions.pushChooseWallpaperPathToSkin
import com.lannoro.vis.business.res.R
import com.gq.basic.common.DataStoreCommon
import com.lk.plugin.common.ClsNameConstants
import com.lk.plugin.common.PluginContextX
import com.lk.plugin.data.PlAppData
import com.lk.plugin.skin.HomeFragment
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp-land", shadows = [ShadowSkinDexFile::class])
class SkinsTest {

    private val server = BackendServer().start()
    private val app = RuntimeEnvironment.getApplication()
    private val container = com.lannoro.auto.business.pip.ui.R.id.fragmentContainer

    @Before
    fun setUp() {
        KSPDataStore.removeData("UsingPluginId", "")
        KSPDataStore.removeData("SkinType", 0)
        KSPDataStore.removeData(ClsNameConstants.DataStoreKey.SelectedMapAppPackage.name, "")
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun firstStartCopiesTheDefaultSkinAndShowsItsHomeFragment() {
        val main = start()
        val skin = File(app.filesDir, "skins/default.skin")
        assertArrayEquals(app.assets.open("default.skin").readBytes(), skin.readBytes())
        val home = home(main)
        assertTrue(home.label.text.startsWith("Default skin "))
        // the four bridges and the skin's own resources were handed over before the fragment came in
        assertTrue(PluginContextX.skinPluginStartPage is SkinPluginStartPageImpl)
        assertTrue(PluginContextX.unidirectionalBridge is SkinPluginUnidirectionalBridgeImpl)
        assertTrue(PluginContextX.skinPluginMusicControl is SkinPluginMusicControlImpl)
        assertTrue(PluginContextX.skinPluginOtherInformationGet is SkinPluginOtherInformationGetImpl)
        val res = PluginContextX.pluginResources
        assertEquals("Default skin", res.getString(res.getIdentifier("skin_name", "string", "com.lk.plugin.skin")))
        // the skin asked the host through its bridge
        assertEquals("international: false", home.info.text.toString())
    }

    @Test
    fun codeSkinIsFoundByItsAnnotationAndBuiltWithTheDsl() {
        useSkin("sample", SkinsSourceType.CODE_SOURCE_SKIN)
        val main = start()
        val skin = main.supportFragmentManager.findFragmentByTag(AssembleManager.AssembleFragmentTag)
        assertTrue(skin is SampleSkinFragment)
        val texts = texts(skin!!.requireView())
        assertEquals(listOf("Sample code skin", "Tap", "taps: 0"), texts)
        click(skin.requireView(), "Tap")
        idle()
        assertEquals("taps: 1", texts(skin.requireView()).last())
        // a skin id without a file loads nothing
        assertEquals(false to "Not find Skin", AssembleManager.switchSkin("missing", main.supportFragmentManager, container))
        assertTrue(main.supportFragmentManager.findFragmentById(container) === skin)
    }

    @Test
    fun skinChangeNoticeSwitchesTheRunningLauncherWithAToast() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        home(controller.get())
        useSkin("sample", SkinsSourceType.CODE_SOURCE_SKIN)
        notice(controller)
        await { ShadowToast.getTextOfLatestToast() == app.getString(R.string.zh_skin_using___) }
        assertTrue(controller.get().supportFragmentManager.findFragmentById(container) is SampleSkinFragment)

        // a skin file that is no skin: the switch fails (the compose loader's folder is fixed at its first use)
        File(com.lk.plugin.common.LoadPluginApk.PluginSkinsFolder, "broken.skin").writeText("not a skin")
        useSkin("broken", SkinsSourceType.COMPOSE_SOURCE_SKIN)
        notice(controller)
        await { ShadowToast.getTextOfLatestToast() == app.getString(R.string.pl_switch_skin_faile) }
    }

    @Test
    fun skinButtonsOpenTheSavedAppOrTheChooserThatSavesIt() {
        installApp("com.autonavi.amapauto")
        val main = start()
        val home = home(main)
        // nothing saved yet: the chooser; its pick is saved and opened
        click(home.requireView(), "Map")
        await { main.supportFragmentManager.findFragmentByTag(AppSelectDialogFragment::class.java.name) != null }
        val picker = main.supportFragmentManager.findFragmentByTag(AppSelectDialogFragment::class.java.name) as AppSelectDialogFragment
        val list = picker.dialog!!.findViewById<RecyclerView>(com.lannoro.auto.business.select.app.dialog.ui.R.id.recyclerView)
        await { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        await { shadowOf(app).nextStartedActivity?.component?.packageName == "com.autonavi.amapauto" }
        assertEquals("com.autonavi.amapauto/", savedMapApp())
        // then a click opens the saved app at once
        click(home.requireView(), "Map")
        await { shadowOf(app).nextStartedActivity?.component?.packageName == "com.autonavi.amapauto" }
        // a long click always asks
        home.requireView().find("Music")!!.performLongClick()
        await { main.supportFragmentManager.findFragmentByTag(AppSelectDialogFragment::class.java.name) != null }

        val bridge = PluginContextX.unidirectionalBridge!!
        runBlocking {
            assertEquals(false, bridge.pluginInvoke("getIsYunLianOs", emptyArray()))
            assertTrue((bridge.pluginInvoke("getInstalledAppList", emptyArray()) as List<*>)
                .any { (it as PlAppData).appPkg == "com.autonavi.amapauto" })
            assertNull(bridge.pluginInvoke("noSuchKey", emptyArray()))
        }
    }

    @Test
    fun mapChoiceOfTheDockOpensFromTheSkinAndTheSkinsFromTheDock() {
        FloatingTestSupport.installApp("com.autonavi.amapauto")
        val main = start()
        val home = home(main)
        // the dock, as the skin opens it
        ShadowSettings.setCanDrawOverlays(true)
        runBlocking { PluginContextX.unidirectionalBridge!!.pluginInvoke("OpenFloatingWindow", arrayOf("Transparency", true)) }
        val dock = generateSequence { shadowOf(app).nextStartedService }.first { it.component?.className == FloatingWindowService::class.java.name }
        Robolectric.buildService(FloatingWindowService::class.java, dock).create().startCommand(0, 1)
        FloatingTestSupport.idle()

        // picked in the dock: the skin's Map button opens it
        FloatingTestSupport.card(FloatingWinLayoutType.Map).performLongClick()
        FloatingTestSupport.idle()
        assertTrue(FloatingTestSupport.clickText(FloatingTestSupport.composeRoot(), "com.autonavi.amapauto"))
        FloatingTestSupport.idle()
        click(home.requireView(), "Map")
        await { shadowOf(app).nextStartedActivity?.component?.packageName == "com.autonavi.amapauto" }

        // picked from the skin's long press: the dock's map card opens it
        home.requireView().find("Map")!!.performLongClick()
        await { main.supportFragmentManager.findFragmentByTag(AppSelectDialogFragment::class.java.name) != null }
        val picker = main.supportFragmentManager.findFragmentByTag(AppSelectDialogFragment::class.java.name) as AppSelectDialogFragment
        val list = picker.dialog!!.findViewById<RecyclerView>(com.lannoro.auto.business.select.app.dialog.ui.R.id.recyclerView)
        await { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        await { savedMapApp() == "com.autonavi.amapauto/" && shadowOf(app).nextStartedActivity != null }
        FloatingTestSupport.card(FloatingWinLayoutType.Map).performClick()
        FloatingTestSupport.idle()
        assertEquals("com.autonavi.amapauto", shadowOf(app).nextStartedActivity.component?.packageName)
    }

    @Test
    fun skinStartsAnExternalAppOnTheMainDisplay() {
        installApp("com.example.notes")
        home(start())
        val startPage = PluginContextX.skinPluginStartPage!!
        startPage.startExternalActivityPageV2(PlAppData("Notes", null, appPkg = "com.example.notes"))
        assertEquals("com.example.notes", shadowOf(app).nextStartedActivity.component!!.packageName)
        // an app that is gone opens nothing and leaves the launcher running
        startPage.startExternalActivityPageV2(PlAppData("Gone", null, appPkg = "com.example.gone"))
        assertTrue(generateSequence { shadowOf(app).nextStartedActivity }.none { it.component?.packageName == "com.example.gone" })
    }

    @Test
    fun hostReachesTheSkinThroughItsCallback() {
        val home = home(start())
        PluginContextX.pushChooseWallpaperPathToSkin("/wallpaper.png")
        assertEquals("PushChooseWallpaperPathToSkin" to "/wallpaper.png", home.lastHostInvoke)
        assertTrue(MainInApService.get().isBuiltInPage(SkinPluginStartPageImpl.PkgGdSdkMap))
    }

    private fun savedMapApp() = runBlocking {
        DataStoreCommon.getDataStore(app).data.first()[ClsNameConstants.DataStoreKey.SelectedMapAppPackage]
    }

    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun home(main: MainActivity): HomeFragment {
        await { main.supportFragmentManager.findFragmentById(container) is HomeFragment }
        return main.supportFragmentManager.findFragmentById(container) as HomeFragment
    }

    /** As the skin shop does: the skin's file in files/skins, then it is the one in use. */
    private fun useSkin(id: String, type: Int) {
        val file = File(AssembleManager.getAssembleDir(), "$id.skin")
        javaClass.getResourceAsStream("/skins/$id.skin")?.use { input -> file.outputStream().use { input.copyTo(it) } }
        runBlocking { LoadPluginApk.putUsingPluginId(id, type) }
    }

    private fun notice(controller: ActivityController<MainActivity>) {
        MainInApService.get().noticeSkinThemChanged()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(MainInAp.SwitchSkin, intent.getIntExtra(MainInAp.ExtraSwitchSkin, 0))
        controller.newIntent(intent)
    }

    private fun installApp(pkg: String) {
        val pm = shadowOf(app.packageManager)
        pm.installPackage(PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = pkg }
        })
        val main = ComponentName(pkg, "$pkg.Main")
        pm.addActivityIfNotPresent(main)
        pm.addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }

    private fun texts(view: View): List<String> =
        if (view is TextView) listOf(view.text.toString())
        else if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList()

    private fun View.find(text: String): View? = if (this is TextView && this.text == text) this
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(text) } }

    private fun click(root: View, text: String) = root.find(text)!!.performClick()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }
}
