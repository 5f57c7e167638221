package com.lannoro.vis.applications.eagvislauncher

import android.Manifest
import android.graphics.drawable.BitmapDrawable
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.ImageView

import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.igexin.sdk.PushManager
import com.lannoro.geuisdk.services.PushService
import com.lannoro.stubs.backend.BackendServer
import com.lannoro.vis.applications.eagvislauncher.fragment.BindDeviceFragment
import com.lannoro.vis.applications.eagvislauncher.fragment.ScanConnectFragment
import com.lannoro.vis.applications.eagvislauncher.ui.App
import com.lannoro.vis.applications.resources.R
import com.lannoro.vis.applications.resources.fragment.WeChatFragment
import com.lannoro.vis.applications.resources.utils.EagvisDevice
import com.lannoro.vis.common.TestLan
import com.lannoro.vis.utils.EagDevice

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The drawer's QR codes: binding (device id + push cid), connecting (the car's address), WeChat (from the server). */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class QrDialogsTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun qrCodesCarryWhatThePhoneNeeds() {
        TestLan.init()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        PushManager.getInstance().initialize(app, PushService::class.java)
        val cid = PushManager.getInstance().getClientid(app)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        val bind = BindDeviceFragment()
        val bindView = show(host, bind)
        val uid = EagvisDevice.getUniqueID(app)
        await { bind.onGlobalLayout(); qr(bindView).contains(uid) } // the id is read in the background
        assertEquals("""{"iccid":"","mac":"$uid","cid":"$cid","EAGVIS":"mac"}""", qr(bindView))

        val connect = ScanConnectFragment()
        val connectView = show(host, connect)
        connect.onGlobalLayout()
        assertEquals("""{"iccid":"","eagvisIp":"127.0.0.1","EAGVIS":"eagvisip"}""", qr(connectView))

        // WeChat: the server makes the code for this push id and device
        val server = BackendServer().start()
        try {
            val weChatView = show(host, WeChatFragment())
            await { weChatView.findViewById<View>(R.id.ivProgress).visibility == View.GONE }
            val call = server.received.single { it.name == "getCommQrcodeUrl" }
            assertEquals(cid, call.params["cid"])
            assertEquals(EagDevice.getUniqueID(app), call.params["uniqueIdentifier"])
        } finally {
            server.stop()
        }
    }

    private fun show(host: FragmentActivity, dialog: DialogFragment): View {
        dialog.show(host.supportFragmentManager, null)
        shadowOf(host.mainLooper).idle()
        return dialog.view!!
    }

    /** The text of the QR code shown in the dialog. */
    private fun qr(view: View): String {
        val bitmap = ((view.findViewById<ImageView>(R.id.iv_tdc).drawable ?: return "") as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val image = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))
        return QRCodeReader().decode(image, mapOf(DecodeHintType.PURE_BARCODE to true)).text
    }
}
