package com.lannoro.auto.business.skinshop

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView

import com.beltedex.cn.api.ServiceHelper
import com.lannoro.auto.business.skinshop.activities.SkinShopActivity
import com.lannoro.auto.business.skinshop.component.CarouselLayoutManager
import com.lannoro.auto.business.skinshop.export.SkinBridgeService
import com.lannoro.auto.business.skinshop.fragments.ShopMallFragment
import com.lannoro.auto.business.skinshop.ui.R
import com.lannoro.auto.config.BsData
import com.lannoro.auto.config.debugtool.DevLabTools
import com.lannoro.auto.framework.http.ApiServer
import com.lannoro.auto.framework.http.RequestHandlerV2
import com.lannoro.auto.framework.utils.TipsToast
import com.lannoro.auto.http.easy.XHttpConfig
import com.lannoro.auto.http.webservice.XWebService
import com.lannoro.auto.config.GlobalProperty
import com.lannoro.auto.skin.assemble.commons.AssembleManager
import com.blankj.utilcode.util.Utils
import com.lannoro.auto.xxutils.datastore.KSPDataStore
import com.lannoro.stubs.backend.BackendServer
import com.lannoro.vis.applications.eaglauncher.export.MainInAp
import com.lannoro.vis.utils.EagDevice

import java.io.File
import java.security.MessageDigest

import kotlinx.coroutines.runBlocking

import okhttp3.OkHttpClient

import org.junit.After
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SkinShopTest {

    private val server = BackendServer().start()
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var deviceId: String

    @Before
    fun setUp() = start(international = false)

    @After
    fun tearDown() = server.stop()

    /** As the application starts: utils, environment, HTTP, web service, module registry, skin folder. */
    private fun start(international: Boolean) {
        Utils.init(app)
        TipsToast.init(app)
        deviceId = EagDevice.getDeviceId(app)
        DevLabTools.init(app, deviceId, BsData(envType = if (international) 2 else 1))
        XHttpConfig.with(OkHttpClient()).setServer(ApiServer()).setHandler(RequestHandlerV2(app)).into()
        XWebService.initWebService(GlobalProperty.vehicleWebServiceRootUrl) {}
        ServiceHelper.init(app, false, false)
        AssembleManager.initialization(app).getAssembleDir().listFiles()?.forEach { it.delete() }
        KSPDataStore.removeData("UsingPluginId", "")
        KSPDataStore.removeData("SkinType", 0)
        switched = 0
        // the launcher's own skins, listed in the mall once MainActivity has loaded them
        ShopMallFragment.skinTestList.clear()
    }

    private var switched = 0

    /** Skin-changed notices so far: the launcher's MainInAp restarts MainActivity with SwitchSkinExtra. */
    private fun skinChanges(): Int {
        while (true) {
            val started = shadowOf(app).nextStartedActivity ?: return switched
            if (started.getIntExtra(MainInAp.ExtraSwitchSkin, 0) == MainInAp.SwitchSkin) switched++
        }
    }

    @Test
    fun skinMallListsTheServersSkinsWithBuyOrUse() {
        // opened through the module bridge, as other modules do
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        SkinBridgeService.get().callSkinMallPage(host)
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(SkinShopActivity::class.java.name, intent.component?.className)
        val shop = Robolectric.buildActivity(SkinShopActivity::class.java, intent).setup().get()

        val cards = cards(shop)
        assertEquals(setOf("Aurora", "Starlight", "Ocean"), cards.keys)
        // the list was asked for with the user the vehicle info named
        val uid = server.skinShop.vehicleUids.getValue(deviceId)
        assertEquals(uid.toString(), server.received.last { it.name == "front/product/list" }.params["userId"])
        // free -> Use, priced and not bought -> Buy
        assertTrue(cards.getValue("Aurora").findViewById<View>(R.id.btnDownloadedUsing).isShown)
        assertFalse(cards.getValue("Aurora").findViewById<View>(R.id.btnNeedBuy).isShown)
        assertTrue(cards.getValue("Starlight").findViewById<View>(R.id.btnNeedBuy).isShown)
        assertEquals("9.9", cards.getValue("Starlight").findViewById<TextView>(R.id.tvSkinPrice).text.toString())
    }

    @Test
    fun useOfAFreeSkinDownloadsAndAppliesIt() {
        val shop = openShop()
        cards(shop).getValue("Aurora").findViewById<View>(R.id.btnDownloadedUsing).performClick()
        await { shop.isFinishing }

        val skinKey = md5("SKIN101$deviceId")
        assertEquals("placeholder skin package SKIN101", File(AssembleManager.getAssembleDir(), "$skinKey.skin").readText())
        assertEquals(skinKey to 2, runBlocking { ShopMallFragment.getUsingPluginId() })
        assertEquals(1, skinChanges())
    }

    @Test
    fun failedDownloadClosesTheDialogAndAppliesNothing() {
        server.files.remove("files/skins/SKIN101.skin")
        val shop = openShop()
        cards(shop).getValue("Aurora").findViewById<View>(R.id.btnDownloadedUsing).performClick()
        await { ShadowToast.getLatestToast() != null }

        assertTrue(ShadowToast.getTextOfLatestToast().contains("404"))
        assertTrue(mall(shop).childFragmentManager.fragments.isEmpty())
        assertFalse(shop.isFinishing)
        assertEquals(emptyList<String>(), AssembleManager.getAssembleDir().list()!!.toList())
        assertEquals("default", runBlocking { ShopMallFragment.getUsingPluginId() }.first)
    }

    @Test
    fun buyingCreatesAnUnpaidOrderThatUnlocksNothing() {
        val shop = openShop()
        val before = buy(shop, "Starlight")
        click(before, R.id.btnplus)
        click(before, R.id.btnBuyNowLayout)
        val pay = awaitDialog(shop, "BuySkinDialogFragment")
        await { pay.requireView().findViewById<android.widget.ImageView>(R.id.tvSkinBuyQR).drawable != null }

        val order = server.skinShop.orders.values.single()
        assertEquals(2, order.buyCount)
        assertEquals(1, order.payType)
        assertEquals("19.80", pay.requireView().findViewById<TextView>(R.id.tvSkinPrice).text.toString())
        click(pay, R.id.btnCheckPayStatus)
        await { ShadowToast.getLatestToast() != null }
        assertEquals(app.getString(com.lannoro.vis.business.res.R.string.zh_skin_buy_pay_not_pay), ShadowToast.getTextOfLatestToast())
        assertEquals(emptyList<String>(), AssembleManager.getAssembleDir().list()!!.toList())
        assertEquals(0, skinChanges())
    }

    @Test
    fun overseasCardPaymentLeavesTheOrderUnpaid() {
        start(international = true)
        val shop = openShop()
        click(buy(shop, "Starlight"), R.id.btnBuyNowLayout)
        await { ShadowToast.getLatestToast() != null }

        val order = server.skinShop.orders.values.single()
        assertEquals(4, order.payType)
        assertEquals(order.orderNo, server.received.last { it.name == "front/order/interPayConfig" }.params["orderNo"])
        assertEquals(app.getString(com.lannoro.vis.business.res.R.string.zh_pay_failed), ShadowToast.getTextOfLatestToast())
        assertFalse(order.orderNo in server.skinShop.paidOrders)
        assertEquals(emptyList<String>(), AssembleManager.getAssembleDir().list()!!.toList())
    }

    @Test
    fun paidOrderDownloadsTheSkinWhichThenIsUsable() {
        var shop = openShop()
        click(buy(shop, "Starlight"), R.id.btnBuyNowLayout)
        val pay = awaitDialog(shop, "BuySkinDialogFragment")
        // the payment itself is outside the app: the test marks the order paid
        server.skinShop.paidOrders += server.skinShop.orders.keys.single()
        click(pay, R.id.btnCheckPayStatus)
        await { skinChanges() == 1 }

        val skinKey = md5("SKIN102$deviceId")
        assertTrue(File(AssembleManager.getAssembleDir(), "$skinKey.skin").isFile)
        // the shop now offers it for use, and using it needs no second download
        shop = openShop()
        centre(shop, "Starlight").findViewById<View>(R.id.btnDownloadedUsing).performClick()
        await { shop.isFinishing }
        assertEquals(skinKey to 2, runBlocking { ShopMallFragment.getUsingPluginId() })
    }

    @Test
    fun quantityStaysWithinStockAndASoldOutSkinGetsNoOrder() {
        val shop = openShop()
        val before = buy(shop, "Starlight")
        repeat(8) { click(before, R.id.btnplus) }
        assertEquals("5", before.requireView().findViewById<TextView>(R.id.tvBuyNumber).text.toString())
        click(before, R.id.btnClose)

        val soldOut = buy(shop, "Ocean")
        click(soldOut, R.id.btnplus)
        assertEquals("1", soldOut.requireView().findViewById<TextView>(R.id.tvBuyNumber).text.toString())
        click(soldOut, R.id.btnBuyNowLayout)
        await { ShadowToast.getLatestToast() != null }
        assertEquals("Order creation failed", ShadowToast.getTextOfLatestToast())
        assertEquals("1", server.received.last { it.name == "front/order/create" }.params["buyCount"])
        assertTrue(server.skinShop.orders.isEmpty())
    }

    private fun openShop(): SkinShopActivity {
        val shop = Robolectric.buildActivity(SkinShopActivity::class.java).setup().get()
        cards(shop)
        return shop
    }

    private fun mall(shop: SkinShopActivity) =
        shop.supportFragmentManager.fragments.filterIsInstance<ShopMallFragment>().single()

    /** The laid-out skin cards by skin name, once the list has arrived. */
    private fun cards(shop: SkinShopActivity): Map<String, View> {
        val list = mall(shop).requireView().findViewById<RecyclerView>(R.id.shopRecyclerView)
        await { (list.adapter?.itemCount ?: 0) >= 3 && list.childCount >= 3 }
        return (0 until list.childCount).map { list.getChildAt(it) }
            .associateBy { it.findViewById<TextView>(R.id.tvSkinName).text.toString() }
    }

    /** Scrolls the skin's card to the centre of the carousel: the card. */
    private fun centre(shop: SkinShopActivity, name: String): View {
        val list = mall(shop).requireView().findViewById<RecyclerView>(R.id.shopRecyclerView)
        val position = list.getChildAdapterPosition(cards(shop).getValue(name))
        list.scrollToPosition(position)
        await { (list.layoutManager as CarouselLayoutManager).centerItemPosition == position && !list.isLayoutRequested }
        return cards(shop).getValue(name)
    }

    /** Centres the skin and taps its Buy button: the purchase dialog. */
    private fun buy(shop: SkinShopActivity, name: String): DialogFragment {
        centre(shop, name).findViewById<View>(R.id.btnNeedBuy).performClick()
        return awaitDialog(shop, "BuySkinBeforeDialogFragment")
    }

    private fun awaitDialog(shop: SkinShopActivity, tag: String): DialogFragment {
        var dialog: DialogFragment? = null
        await {
            dialog = shop.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?
            dialog?.view != null
        }
        return dialog!!
    }

    private fun click(dialog: DialogFragment, id: Int) {
        dialog.requireView().findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun md5(text: String) =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }
}
