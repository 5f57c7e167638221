/*
 * Shows a payment QR code for one skin order, lets the user check whether it was paid, and on
 * payment hands off to a download dialog. newInstance packs the skin data, order number and price
 * into arguments and shows the dialog. onViewCreated reads them back, fills in price and currency,
 * and fetches the QR code on the IO dispatcher, switching to Main for UI updates. A status check
 * that returns 1 starts downloadSkin, whose callbacks either close both dialogs or re-enable the
 * check button.
 */
package com.lannoro.auto.business.skinshop.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder
import com.lannoro.auto.business.skinshop.api.QuerySkinApi
import com.lannoro.auto.business.skinshop.data.EBRefreshSkinListData
import com.lannoro.auto.business.skinshop.service.SkinShopService
import com.lannoro.auto.business.skinshop.ui.R
import com.lannoro.auto.config.GlobalProperty
import com.lannoro.auto.framework.ext.dp2px
import com.lannoro.auto.framework.utils.TipsToast
import com.blankj.utilcode.util.SizeUtils
import com.lannoro.vis.applications.eaglauncher.export.MainInApService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import androidx.core.view.WindowInsetsControllerCompat

class BuySkinDialogFragment : DialogFragment() {

    private lateinit var skinData: QuerySkinApi.SkinData
    /**
     * These lazy lookups read view on first use and cache the result, so touching them before
     * onCreateView returns would cache null for good.
     */
    private val tvSkinPrice by lazy { view?.findViewById<TextView>(R.id.tvSkinPrice) }
    private val tvSkinBuyQR by lazy { view?.findViewById<ImageView>(R.id.tvSkinBuyQR) }
    private val tvPhoneScan by lazy { view?.findViewById<TextView>(R.id.tvPhoneScan) }
    private val btnCheckPayStatus by lazy { view?.findViewById<View>(R.id.btnCheckPayStatus) }
    private val tvPrUnit by lazy { view?.findViewById<TextView>(R.id.tvPun) }
    private lateinit var orderNo: String

    companion object {
        fun newInstance(
            fm: FragmentManager,
            skinData: QuerySkinApi.SkinData,
            orderNo: String,
            payPrice: String
        ): BuySkinDialogFragment {
            val bundle = Bundle()
            bundle.putParcelable("skinData", skinData)
            bundle.putString("payPrice", payPrice)
            bundle.putString("orderNo", orderNo)
            val fragment = BuySkinDialogFragment()
            fragment.arguments = bundle
            // The factory also shows the dialog, tagged with the class simple name, so callers
            // must not call show again.
            fragment.show(fm, BuySkinDialogFragment::class.simpleName)
            return fragment
        }
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart, so the system bars are hidden here each time the
        // dialog starts.
        hideSystemBars()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The title feature is requested here, before the inflated view is put into the dialog.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        val view = inflater.inflate(R.layout.zh_dialog_buy_skin, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Width is fixed at 400dp and height wraps the content.
        dialog?.window?.setLayout(SizeUtils.dp2px(400f), LinearLayout.LayoutParams.WRAP_CONTENT)
        // Missing skin data is a hard error, because downloadSkin later needs its URL and product
        // code.
        val data = arguments?.getParcelable<QuerySkinApi.SkinData>("skinData") ?: let {
            throw Exception("需要 SkinData 参数")
        }
        this.skinData = data
        tvPrUnit?.text = if (GlobalProperty.isInternational())"$" else"¥"
        val payPrice = arguments?.getString("payPrice")
        tvSkinPrice?.text = payPrice ?: ""
        // orderNo must be present, or this throws, and it must be set before querySkinPayQr, since
        // both network calls read it.
        this.orderNo = arguments?.getString("orderNo")!!
        querySkinPayQr()

        view.findViewById<View>(R.id.btnCancel)
            .setOnClickListener {
                // Cancelling posts a refresh event so a skin list can reload before the dialog
                // closes.
                EventBus.getDefault().post(EBRefreshSkinListData())
                dismiss()
            }

        btnCheckPayStatus?.setOnClickListener {
            checkPayStatus()
        }
    }

    override fun onResume() {
        super.onResume()
        // Back presses and outside taps are ignored, so only Cancel or a finished download closes
        // the dialog.
        isCancelable = false
    }

    private fun querySkinPayQr() {
        lifecycleScope.launch(Dispatchers.IO) {
            val res = SkinShopService.getPayQrCode(viewLifecycleOwner, orderNo)
            // On a failed response, the server message is shown and the QR image stays empty.
            if (!res.isSuccess()) {
                withContext(Dispatchers.Main) {
                    TipsToast.showTips(res.respMsg)
                }
                return@launch
            }
            val payType = res.data?.payType
            val qrCodeUrl = res.data?.qrCodeUrl
            try {
                // The QR bitmap is a 110dp square, encoded off the main thread and then set on
                // Main.
                val size = dp2px(110f)
                val bitmap = QRCodeEncoder.syncEncodeQRCode(qrCodeUrl, size)
                withContext(Dispatchers.Main) {
                    tvSkinBuyQR?.setImageBitmap(bitmap)
                    // payType 1 is WeChat, anything else Alipay
                    tvPhoneScan?.text =
                        if (payType != null && payType == 1) getString(com.lannoro.vis.business.res.R.string.zh_dialog_scan_qr_buy_wx) else getString(
                            com.lannoro.vis.business.res.R.string.zh_dialog_scan_qr_buy_zfb
                        )
                }
            } catch (e: Exception) {
                // Encoding errors are only logged, which leaves the QR image blank.
                e.printStackTrace()
            }
        }
    }

    private fun checkPayStatus() {
        // The button is disabled to block duplicate requests, and every path that does not start a
        // download re-enables it.
        btnCheckPayStatus?.isClickable = false
        lifecycleScope.launch(Dispatchers.IO) {
            val res = SkinShopService.getPayStatus(viewLifecycleOwner, orderNo)
            if (res.isSuccess()) {
                withContext(Dispatchers.Main) {
                    // Only a status of exactly 1 counts as paid; null or any other value shows the
                    // not-paid tip.
                    if (res.data == null || res.data != 1) {
                        TipsToast.showTips(getString(com.lannoro.vis.business.res.R.string.zh_skin_buy_pay_not_pay))
                        btnCheckPayStatus?.isClickable = true
                        return@withContext
                    }
                    // When the order is paid, the button stays disabled while the download runs.
                    downloadSkin()
                }
            } else {
                withContext(Dispatchers.Main) {
                    TipsToast.showTips(res.respMsg)
                    btnCheckPayStatus?.isClickable = true
                }
            }
        }
    }

    private fun downloadSkin() {
        val productSkinUrl = skinData.productSkinUrl
        val skinDownloadingDialogFragment = SkinDownloadingDialogFragment.newInstance(
            childFragmentManager,
            productSkinUrl,
            skinData.productCode
        )
        // On success, the theme-change notice is sent, then the download dialog is closed, then
        // this one.
        skinDownloadingDialogFragment.onDownloadedCallback = {
            MainInApService.get().noticeSkinThemChanged()
            skinDownloadingDialogFragment.dismiss()
            dismiss()
        }
        // On failure, the button is re-enabled so the user can check again, which re-runs the
        // status query and the download.
        skinDownloadingDialogFragment.onDownloadedFailCallback = {
            btnCheckPayStatus?.isClickable = true
        }
    }

    private fun hideSystemBars() {
        dialog?.window?.let { window ->
            val windowInsetsController =
                WindowCompat.getInsetsController(window, window.decorView)
            // The bars stay hidden but can be shown briefly with a swipe.
            windowInsetsController.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
        }
    }
}
