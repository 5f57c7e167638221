package com.lannoro.auto.business.skin.floating

import android.content.Intent
import com.gq.basic.common.DirCommon
import com.lannoro.auto.business.skin.floating.FloatingTestSupport.card
import com.lannoro.auto.business.skin.floating.FloatingTestSupport.cards
import com.lannoro.auto.business.skin.floating.FloatingTestSupport.clickText
import com.lannoro.auto.business.skin.floating.FloatingTestSupport.composeRoot
import com.lannoro.auto.business.skin.floating.FloatingTestSupport.idle
import com.lannoro.auto.business.skin.floating.FloatingTestSupport.installApp
import com.lannoro.auto.business.skin.floating.FloatingTestSupport.startDock
import com.lannoro.auto.business.skin.floating.FloatingTestSupport.texts
import com.lannoro.auto.business.skin.floating.FloatingTestSupport.windowViews
import com.lk.plugin.common.ClsNameConstants
import com.lannoro.auto.business.skin.floating.data.FloatingWinLayoutType
import com.lannoro.auto.xxutils.datastore.KSPDataStore
import com.lannoro.vis.car.EagvisApplication
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Job 4: the app picker overlay: the app of a card, and the common apps. */
@RunWith(RobolectricTestRunner::class)
@Config(application = EagvisApplication::class, qualifiers = "w1280dp-h720dp-land")
class SelectAppDropTest {

    private val app by lazy { FloatingTestSupport.app() }
    private val commonAppsKey = "DataStoreKeyCommonApps"

    private fun commonApps() = cards().items.filter { it.layoutType == FloatingWinLayoutType.OtherAppBtn }.map { it.plAppData!!.appPkg }

    private fun pick(text: String) {
        assertTrue(clickText(composeRoot(), text))
        idle()
    }

    @Test
    fun pickerChoosesTheMusicApp() {
        app
        installApp("com.netease.cloudmusic")
        startDock()
        FloatingWindowService.openSelectAppDrop(FloatingWindowService.SelectAppTypeMusic)
        idle()
        pick("com.netease.cloudmusic")
        assertEquals(2, windowViews().size)
        assertEquals(
            "com.netease.cloudmusic/com.netease.cloudmusic.Main",
            KSPDataStore.getData(ClsNameConstants.DataStoreKey.SelectedMusicAppPackage.name, ""),
        )

        // Local music switches the card to the player's own controls.
        FloatingWindowService.openSelectAppDrop(FloatingWindowService.SelectAppTypeMusic)
        idle()
        pick("Local music")
        assertEquals("Phone/", KSPDataStore.getData(ClsNameConstants.DataStoreKey.SelectedMusicAppPackage.name, ""))
        assertTrue(cards().items.first { it.layoutType == FloatingWinLayoutType.MusicLayout }.isSelectedLocalMusicPanel)
    }

    @Test
    fun pickerAddsReplacesAndRemovesCommonApps() {
        app
        installApp("com.example.notes")
        installApp("com.example.maps")
        KSPDataStore.putData(commonAppsKey, "")
        startDock()

        card(FloatingWinLayoutType.AddBtn).performClick()
        idle()
        assertTrue(texts(composeRoot()).containsAll(listOf("Please choose an app", "Skin mall", "com.example.notes")))
        pick("com.example.notes")
        assertEquals(2, windowViews().size)
        assertEquals(listOf("com.example.notes"), commonApps())
        assertTrue(KSPDataStore.getData(commonAppsKey, "").contains("\"appPkg\":\"com.example.notes\""))
        assertTrue(File(DirCommon.getFilesDirFile("app_logo"), "com.example.notes_com.example.notes.Main.png").length() > 0)

        // The same app again only tells so.
        card(FloatingWinLayoutType.AddBtn).performClick()
        idle()
        pick("com.example.notes")
        assertEquals("com.example.notes Already exists", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("com.example.notes"), commonApps())

        // A long press on a common app replaces it in place.
        card(FloatingWinLayoutType.OtherAppBtn).performLongClick()
        idle()
        pick("com.example.maps")
        assertEquals(listOf("com.example.maps"), commonApps())

        card(FloatingWinLayoutType.RemoveBtn).performClick()
        idle()
        assertEquals(emptyList<String>(), commonApps())
        assertEquals("[]", KSPDataStore.getData(commonAppsKey, ""))
    }

    @Test
    fun commonAppsNoLongerInstalledAreDropped() {
        app
        installApp("com.example.notes")
        KSPDataStore.putData(
            commonAppsKey,
            """[{"appLabel":"gone","appPkg":"com.example.gone","startActivityClassName":"com.example.gone.Main","appLogoLocalPath":""},""" +
                """{"appLabel":"notes","appPkg":"com.example.notes","startActivityClassName":"com.example.notes.Main","appLogoLocalPath":""}]""",
        )
        startDock()
        app.sendBroadcast(Intent("com.skin.vis.refresh.common.apps"))
        idle()
        assertEquals(listOf("com.example.notes"), commonApps())
    }
}
