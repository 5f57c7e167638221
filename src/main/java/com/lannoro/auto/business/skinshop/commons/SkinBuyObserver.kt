/*
 * Runs a skin purchase from a Fragment: it creates a server order, fetches a payment client
 * secret, launches a payment sheet, checks payment status and then downloads the skin package. The
 * singleton is attached as a lifecycle observer, and onCreate must run first because it stores the
 * owner whose lifecycleScope and childFragmentManager every later call uses. In international mode
 * onCreate also registers the payment sheet, whose result callback posts an OverseasPayResultData
 * event carrying the order number saved by createOrder. Network calls run on Dispatchers.IO, and
 * UI work and caller callbacks are switched back to Dispatchers.Main.
 */
package com.lannoro.auto.business.skinshop.commons

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.lannoro.auto.business.skinshop.api.QuerySkinApi
import com.lannoro.auto.business.skinshop.data.OverseasPayResultData
import com.lannoro.auto.business.skinshop.dialogs.SkinDownloadingDialogFragment
import com.lannoro.auto.business.skinshop.service.SkinShopService
import com.lannoro.auto.config.GlobalProperty
import com.lannoro.auto.framework.ext.string
import com.lannoro.auto.framework.utils.TipsToast
import com.lannoro.car.auto.pay.PayConfiguration
import com.lannoro.car.auto.pay.PayLauncherFactory
import com.lannoro.car.auto.pay.overseas.ESOverseasPaymentConfiguration
import com.lannoro.car.auto.pay.overseas.OverseasPayResultCallback
import com.lannoro.vis.applications.eaglauncher.export.MainInApService
import com.lannoro.vis.business.res.R
import com.stripe.android.paymentsheet.PaymentSheet
import com.stripe.android.paymentsheet.PaymentSheetResult
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * Being an object, its fields are shared by every owner it observes: each onCreate replaces the
 * owner and onDestroy resets the sheet and order number, so only one purchase screen can be served
 * at a time.
 */
object SkinBuyObserver : DefaultLifecycleObserver {

    /**
     * Set only in onCreate, and getFragment casts it to Fragment; calling any purchase method
     * before onCreate throws because the lateinit field is uninitialized.
     */
    private lateinit var owner: LifecycleOwner
    /**
     * Stays null unless international mode registered it, and is cleared in onDestroy, in which
     * case launcherPay receives null.
     */
    private var paymentOverseasSheet: PaymentSheet? = null
    /**
     * Written only when createOrder succeeds and read by the sheet result callback, so every
     * posted result carries the most recently created order.
     */
    private var skinOrderNo: String? = null

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        this.owner = owner
        Timber.tag("JKPay--->").i("SkinBuyUtils onCreate")
        if (GlobalProperty.isInternational()) {
            registerPaymentCall(owner as Fragment)
        }
    }

    private fun getFragment() : Fragment{
        return owner as Fragment
    }

    private fun registerPaymentCall(fragment: Fragment) {
        this.paymentOverseasSheet = ESOverseasPaymentConfiguration.registerPaymentIntent(
            fragment,
            object : OverseasPayResultCallback() {
                // Each outcome maps to the event code in the comment below; cancel and fail also
                // show a toast, while completion only posts the event.
                override fun onPaymentSheetResult(paymentSheetResult: PaymentSheetResult) {
                    super.onPaymentSheetResult(paymentSheetResult)
                    // Result codes posted to subscribers: 1 = canceled, 2 = failed, 3 = completed
                    when (paymentSheetResult) {
                        is PaymentSheetResult.Completed -> {
                            Timber.tag("JKPay--->").i("payResult : PaymentSheetResult.Completed")
                            EventBus.getDefault().post(
                                OverseasPayResultData(
                                    3,
                                    skinOrderNo
                                )
                            )
                        }

                        is PaymentSheetResult.Canceled -> {
                            Timber.tag("JKPay--->").i("payResult : PaymentSheetResult.Canceled")
                            TipsToast.showTips(
                                string(
                                    fragment,
                                    R.string.zh_pay_cancel
                                )
                            )
                            EventBus.getDefault().post(
                                OverseasPayResultData(
                                    1,
                                    skinOrderNo
                                )
                            )
                        }

                        is PaymentSheetResult.Failed -> {
                            Timber.tag("JKPay--->")
                                .e("PaymentSheetResult.Failed >>>>>>> ${paymentSheetResult.error.localizedMessage}")
                            TipsToast.showTips(
                                string(
                                    fragment,
                                    R.string.zh_pay_failed
                                )
                            )
                            EventBus.getDefault().post(
                                OverseasPayResultData(
                                    2, skinOrderNo
                                )
                            )
                        }
                    }
                }
            }
        )

    }

    /**
     * The owner field is not cleared here, so it keeps pointing at the destroyed owner until the
     * next onCreate replaces it.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        paymentOverseasSheet = null
        skinOrderNo = null
        Timber.tag("JKPay--->").i("SkinBuyUtils onDestroy")
        super.onDestroy(owner)

    }

    /**
     * Requests a client secret with a fixed amount, name and product id, then launches the
     * registered sheet; if the response has no data it shows the payment-failed toast instead, and
     * callback runs on Main after either branch.
     */
    fun getOverseasPaymentIntentTest(
        lifecycleOwner: LifecycleOwner,
        orderNo: String? = null,
        callback: () -> Unit = {}
    ) {
        // The coroutine lives in the stored owner's scope, while the service call is given the
        // lifecycleOwner argument.
        owner.lifecycleScope.launch(Dispatchers.IO) {
            SkinShopService.getInterPayConfig(lifecycleOwner, orderNo!!, 200, "测试", 10)
                .let {
                    withContext(Dispatchers.Main) {
                        it!!.data?.let { clientSecret ->
                            Timber.tag("JKPay--->").i("get client secret")
                            val paymentConfiguration = PayConfiguration.Builder().apply {
                                merchantDisplayName("Example Merchant Co.")
                                paymentIntentClientSecret(clientSecret)
                            }.build()
                            PayLauncherFactory.buildPayLauncher(paymentConfiguration)
                                ?.launcherPay(paymentOverseasSheet)
                        } ?: TipsToast.showTips(
                            string(getFragment(), R.string.zh_pay_failed)
                        )
                        callback()
                    }
                }
        }

    }


    /**
     * Creates the order on IO and reports on Main: orderByCreateSuccess gets the order number, and
     * orderByCreateFailed runs exactly once on any failure path.
     */
    fun createOrder(
        lifecycleOwner: LifecycleOwner,
        productData: QuerySkinApi.SkinData,
        payType: Int, buyNumber: Int,
        orderByCreateSuccess: (orderNo: String) -> Unit = {},
        orderByCreateFailed: () -> Unit = {}
    ) {
        owner.lifecycleScope.launch(Dispatchers.IO) {
            // The price is passed as discountPrice without rounding here, unlike
            // payOrderForOverseas, which rounds it to an Int.
            val productId = productData.id.toInt()
            val price = productData.discountPrice
            SkinShopService.createOrder(
                lifecycleOwner,
                productId,
                price,
                buyNumber,
                payType
            ).apply {
                withContext(Dispatchers.Main) {
                    // Success needs a non-null response, isSuccess() and a non-null orderNo; a
                    // successful response whose data or orderNo is null still goes to the failure
                    // callback through the isSuccess flag.
                    if (this@apply != null && this@apply.isSuccess()) {
                        var isSuccess = false
                        this@apply.data?.orderNo?.let {
                            skinOrderNo = it
                            orderByCreateSuccess(it)
                            Timber.tag("JkPay---->").i("订单创建成功: $it")
                            isSuccess = true
                        }
                        if (!isSuccess) {
                            orderByCreateFailed()
                            Timber.tag("JkPay---->").e("订单创建失败")
                        }
                    } else {
                        // Failure reason codes "1" to "4" each log their own message, and any
                        // other code or a null response logs nothing; either way
                        // orderByCreateFailed follows.
                        when (this@apply?.data?.failReasonType) {
                            "1" -> {
                                Timber.tag("JkPay---->")
                                    .e("订单创建失败，当前商品已售罄")
                            }

                            "2" -> {
                                Timber.tag("JkPay---->")
                                    .e("订单创建失败，当前商品已下架")
                            }

                            "3" -> {
                                Timber.tag("JkPay---->")
                                    .e("订单创建失败，库存数量有变")
                            }

                            "4" -> {
                                Timber.tag("JkPay---->")
                                    .e("订单创建失败，商品单价发生变更")
                            }
                        }
                        orderByCreateFailed()
                    }

                }
            }

        }
    }

    /**
     * Fetches the client secret for an existing order and launches the registered payment sheet; a
     * null response, an unsuccessful response, a null secret or a null launcher all end in the
     * order-failed toast.
     */
    fun payOrderForOverseas(
        lifecycleOwner: LifecycleOwner,
        orderNo: String, productData: QuerySkinApi.SkinData,
        callback: () -> Unit = {}
    ) {
        owner.lifecycleScope.launch(Dispatchers.IO) {
            // roundToInt rounds to the nearest Int with ties going up, so a discountPrice of 9.5
            // is sent as 10 and 9.4 as 9.
            val realPrice = productData.discountPrice.roundToInt()
            val productName = productData.productName
            val productId = productData.id.toInt()
            SkinShopService.getInterPayConfig(
                lifecycleOwner,
                orderNo,
                realPrice,
                productName,
                productId
            ).also {
                    withContext(Dispatchers.Main) {
                        // Shared by the three failure branches below so they all show the same
                        // toast.
                        val showOrderFailed = {
                            TipsToast.showTips(
                                string(
                                    getFragment(),
                                    R.string.zh_order_create_failed
                                )
                            )
                        }
                        if (it != null && it.isSuccess()) {
                            it.data.let { clientSecretKey ->
                                if (clientSecretKey != null) {
                                    Timber.tag("JKPay--->").i("get client secret")
                                    val paymentConfiguration = PayConfiguration.Builder().apply {
                                        merchantDisplayName("Example Merchant Co.")
                                        paymentIntentClientSecret(clientSecretKey)
                                    }.build()
                                    val payLauncher =
                                        PayLauncherFactory.buildPayLauncher(paymentConfiguration)
                                    if (payLauncher != null) {
                                        payLauncher.launcherPay(paymentOverseasSheet)
                                    } else {
                                        showOrderFailed()
                                    }
                                } else {
                                    showOrderFailed()
                                }
                            }
                        } else {
                            showOrderFailed()
                        }
                        // Runs after every branch; the payment outcome itself arrives later as the
                        // EventBus event from the sheet callback.
                        callback()
                    }
                }
        }
    }

    /**
     * Asks the server for the order's payment status: data equal to 1 reports true and starts the
     * skin download, any other value reports false, and an unsuccessful response shows its respMsg
     * and reports false.
     */
    fun checkOrderStatus(
        lifecycleOwner: LifecycleOwner,
        orderNo: String,
        productUrl: String,
        productCode: String,
        callback: (success: Boolean) -> Unit = {}
    ) {
        owner.lifecycleScope.launch(Dispatchers.IO) {
            // The response is asserted non-null, so a null result from getPayStatus throws inside
            // the coroutine.
            SkinShopService.getPayStatus(lifecycleOwner, orderNo)!!
                .let {
                    if (it.isSuccess()) {
                        withContext(Dispatchers.Main) {
                            if (it.data != null && it.data == 1) {
                                callback(true)
                                // The callback runs before the download starts, and the download
                                // uses the stored owner's childFragmentManager with the default
                                // no-op completion and failure callbacks.
                                downloadSkinZip(getFragment().childFragmentManager, productUrl, productCode)
                            } else {
                                callback(false)
                            }
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            TipsToast.showTips(it.respMsg)
                            callback(false)
                        }
                    }
                }
        }
    }

    /**
     * Creates the downloading dialog through newInstance with the given manager and wires its two
     * callbacks; this method itself runs synchronously and returns without waiting for the
     * download.
     */
    fun downloadSkinZip(
        childFragmentManager: FragmentManager,
        url: String,
        productCode: String,
        downLoadCompleteCallback: () -> Unit = {},
        onDownloadedFailCallback: () -> Unit = {}
    ) {
        val downloadingDialogFragment = SkinDownloadingDialogFragment.newInstance(
            childFragmentManager, url, productCode
        )
        // On success the launcher service is told the skin theme changed, then the dialog is
        // dismissed, then the caller's completion callback runs, in that order.
        downloadingDialogFragment.onDownloadedCallback = {
            MainInApService.get().noticeSkinThemChanged()
            downloadingDialogFragment.dismiss()
            downLoadCompleteCallback()
        }
        // On failure only the caller's callback is forwarded; the dialog is not dismissed here.
        downloadingDialogFragment.onDownloadedFailCallback = {
            onDownloadedFailCallback()
        }
    }
}
