/*
 * Shows a purchase dialog for one skin, where the user sets a quantity, sees the remaining stock
 * and total price, picks a payment method, and places the order. newInstance stores the SkinData
 * in the arguments and shows the dialog. onViewCreated reads it back, draws the price and picks
 * the default payment by region. A buy press with no tag creates an order through SkinBuyObserver,
 * then either pays overseas here (payType 4) or dismisses and opens BuySkinDialogFragment.
 * Overseas results arrive as EventBus events and leave a "status|orderNo" tag on the buy button,
 * which changes what the next press does.
 */
package com.lannoro.auto.business.skinshop.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.lannoro.auto.business.skinshop.api.QuerySkinApi
import com.lannoro.auto.business.skinshop.commons.SkinBuyObserver
import com.lannoro.auto.business.skinshop.data.OverseasPayResultData
import com.lannoro.auto.business.skinshop.extensions.startRotateAnimation
import com.lannoro.auto.business.skinshop.ui.R
import com.lannoro.auto.config.GlobalProperty
import com.lannoro.auto.framework.ext.drawable
import com.lannoro.auto.framework.ext.onClick
import com.lannoro.auto.framework.ext.string
import com.lannoro.auto.framework.utils.TipsToast
import com.blankj.utilcode.util.SizeUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

class BuySkinBeforeDialogFragment : DialogFragment() {

    companion object {

        /**
         * Shows the dialog at once on fm, tagged with the class's simple name, so the returned
         * fragment is already on screen.
         */
        fun newInstance(
            fm: FragmentManager,
            skinData: QuerySkinApi.SkinData
        ): BuySkinBeforeDialogFragment {
            val bundle = Bundle()
            // The key must match the getParcelable call in onViewCreated, which throws when it is
            // absent.
            bundle.putParcelable("skinData", skinData)
            val fragment = BuySkinBeforeDialogFragment()
            fragment.arguments = bundle

            fragment.show(fm, BuySkinBeforeDialogFragment::class.simpleName)
            return fragment
        }
    }

    /**
     * Each lazy view is looked up on first access and then cached, even if it is null. All reads
     * here happen from onViewCreated onward, when view is already set.
     */
    private val btnClose: ImageView? by lazy { view?.findViewById(R.id.btnClose) }
    private val tvBuyNumber: TextView? by lazy { view?.findViewById(R.id.tvBuyNumber) }

    private val tvInStock: TextView? by lazy { view?.findViewById(R.id.tvInStock) }
    private val tvTotalPrice: TextView? by lazy { view?.findViewById(R.id.tvTotalPrice) }
    private val btnAliPay: LinearLayout? by lazy { view?.findViewById(R.id.btnAliPay) }
    private val btnWxPay: LinearLayout? by lazy { view?.findViewById(R.id.btnWxPay) }
    private val visaPayLayout: LinearLayout? by lazy { view?.findViewById(R.id.visaPayLayout) }
    private val btnBuyNow: RelativeLayout? by lazy { view?.findViewById(R.id.btnBuyNowLayout) }

    private val radioGroup: RadioGroup? by lazy { view?.findViewById(R.id.radioGroup) }

    private val chinaPayLayout: LinearLayout? by lazy { view?.findViewById(R.id.chinaPayLayout) }
    private val overseasPayLayout: LinearLayout? by lazy { view?.findViewById(R.id.overseasPayLayout) }

    private val tvBuyLabel: TextView? by lazy { view?.findViewById(R.id.tvBuyLabel) }

    private val loadingPay: ImageView? by lazy { view?.findViewById(R.id.loadingPay) }

    /**
     * Sent to createOrder and checked in pay; onViewCreated overwrites the default so it matches
     * the radio button it checks.
     */
    private var payType = 1  //支付方式 1:微信  2:支付宝  4:visa
    private lateinit var skinData: QuerySkinApi.SkinData

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the bars hide again after the dialog comes back; a swipe only
        // shows them for a while.
        hideSystemBars()
    }

    private fun hideSystemBars() {
        dialog?.window?.let { window ->
            val windowInsetsController =
                WindowCompat.getInsetsController(window, window.decorView)
            windowInsetsController.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // A transparent window background lets the layout's own shape show, with no default frame.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        return inflater.inflate(R.layout.zh_dialog_buy_skin_before, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)

        // Fixes the width at 500dp, converted to pixels, and lets the height wrap the content.
        dialog?.window?.setLayout(SizeUtils.dp2px(500f), WindowManager.LayoutParams.WRAP_CONTENT)

        skinData =
            arguments?.getParcelable<QuerySkinApi.SkinData>("skinData") ?: throw Exception("需要 SkinData 参数")

        // Uses whatever quantity tvBuyNumber shows from the layout.
        calTotalPrice()


        //如果非国际版本 选中微信支付  如果国际版本选中visa支付
        val isDomestic = GlobalProperty.isDomestic()
        chinaPayLayout?.visibility = if (isDomestic) View.VISIBLE else View.GONE
        overseasPayLayout?.visibility = if (isDomestic) View.GONE else View.VISIBLE
        // The checked radio button and payType are set together here and in each payment click
        // handler, so the UI and the value sent to createOrder agree.
        radioGroup?.check(if (isDomestic) R.id.rbWx else R.id.rbVisaPay)
        payType = if (isDomestic) 1 else 4

        click()
    }

    private fun calTotalPrice() {
        val buyNumber = getBuyNumber()
        // Rounds to two decimals, for example discountPrice 9.9 times 3 gives "29.70".
        val price = String.format("%.2f", skinData.discountPrice * buyNumber)
        // Shows the stock left after this purchase, for example stock 10 with quantity 3 shows 7.
        tvInStock?.text = getString(com.lannoro.vis.business.res.R.string.zh_skin_buy_number_2, (skinData.stock - buyNumber).toString())
        // The currency symbol comes from isInternational, while the payment layout comes from
        // isDomestic.
        val text = "${getString(com.lannoro.vis.business.res.R.string.zh_skin_buy_total_price)}${if (GlobalProperty.isInternational()) "$" else "¥"}${price}"
        tvTotalPrice?.text = text

    }

    private fun getBuyNumber(): Int {
        // Falls back to 1 only when the view or its text is null; otherwise the text must parse as
        // an integer.
        return tvBuyNumber?.text?.toString()?.toInt() ?: 1
    }

    private fun setBuyNumber(num: Int) {
        tvBuyNumber?.text = num.toString()
    }


    private fun click() {
        btnClose?.setOnClickListener {
            dismiss()
        }

        btnBuyNow?.onClick(500) {
            // The tag is null until an order result sets it, so the first press creates an order.
            buyOrCreate(it.tag)
        }

        btnWxPay?.setOnClickListener {
            radioGroup?.check(R.id.rbWx)
            payType = 1
        }

        btnAliPay?.setOnClickListener {
            radioGroup?.check(R.id.rbAli)
            payType = 2
        }

        visaPayLayout?.setOnClickListener {
            radioGroup?.check(R.id.rbVisaPay)
            payType = 4
        }

        // Minus stops at 1 and plus stops at skinData.stock; each change redraws stock and total.
        view?.findViewById<View>(R.id.btnminus)?.setOnClickListener {
            val buyNumber = getBuyNumber()
            if (buyNumber > 1) {
                setBuyNumber(buyNumber - 1)
                calTotalPrice()
            }
        }

        view?.findViewById<View>(R.id.btnplus)?.setOnClickListener {
            val buyNumber = getBuyNumber()
            if (buyNumber < skinData.stock) {
                setBuyNumber(buyNumber + 1)
                calTotalPrice()
            }
        }

    }

    /**
     * 买按钮 创建订单
     */
    private fun buyOrCreate(tag: Any? = null) {

        // A tag has the form "status|orderNo". Only status "3" starts the order status check,
        // which dismisses the dialog when done. Tags without "|" and any other status do nothing.
        if (tag != null) {
            val orderData = (tag as String)
            if (orderData.contains("|")) {
                val array = orderData.split("|")
                val orderStatus = array[0]
                val orderNo = array[1]
                if ("3" == orderStatus) {
                    SkinBuyObserver.checkOrderStatus(
                        viewLifecycleOwner,
                        orderNo,
                        skinData.productSkinUrl,
                        skinData.productCode
                    ) { dismiss() }
                }
            }

        } else {
            this.createOrder()
        }

    }

    /**
     * 创建订单
     */
    private fun createOrder() {

        // Disables the buy button while the order request runs; both callbacks below turn loading
        // off again.
        showLoading(true)

        val count = getBuyNumber()
        try {

            SkinBuyObserver.createOrder(viewLifecycleOwner, skinData, payType, count, { orderNo ->
                showLoading(false)
                // Payment only starts after the server has returned an order number.
                pay(orderNo)

            }, {
                TipsToast.showTips("Order creation failed")
                showLoading(false)
            })


        } catch (e: Exception) {
        }
    }

    /**
     * 进入支付界面
     */
    private fun pay(orderNo: String) {

        if (payType == 4) {
            // Overseas payment keeps this dialog open. The final result comes back through
            // onOverseasPaymentResultEvent, not through this call.
            SkinBuyObserver.payOrderForOverseas(
                viewLifecycleOwner,
                orderNo,
                skinData
            ) {
                showLoading(false)
            }

        } else {
            // Hands off to the next dialog with a price worked out the same way as calTotalPrice,
            // so it matches the total shown here.
            dismiss()
            val price = String.format("%.2f", skinData.discountPrice * getBuyNumber())
            BuySkinDialogFragment.newInstance(parentFragmentManager, skinData, orderNo, price)
        }

    }

    /**
     * 显示loading
     */
    private fun showLoading(notShowBuyLabel: Boolean = false) {
        // true means loading: the label is hidden, the spinner shows and rotates, the background
        // changes and the button is disabled. false undoes each of these.
        tvBuyLabel?.visibility = if (notShowBuyLabel) View.GONE else View.VISIBLE
        loadingPay?.visibility = if (notShowBuyLabel) View.VISIBLE else View.GONE
        btnBuyNow?.background =
            drawable(if (notShowBuyLabel) R.drawable.bg_msg_chat_item_other else R.drawable.bg_msg_chat_item_me)
        btnBuyNow?.isEnabled = !notShowBuyLabel
        if (notShowBuyLabel) {
            loadingPay?.startRotateAnimation()
        } else {
            loadingPay?.apply { clearAnimation();visibility = View.GONE }
        }
    }

    private fun reTryPay(orderNo: String?) {
        if (orderNo != null) {
            tvBuyLabel?.text = string(com.lannoro.vis.business.res.R.string.zh_pay_retry_title)
            // Marks the button with status 2; buyOrCreate takes no action for status "2".
            btnBuyNow?.tag = "2|$orderNo"  //重试
        }
    }

    //处理国际支付的回调通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOverseasPaymentResultEvent(paymentResult: OverseasPayResultData) {
        Timber.tag("JKPay--->").i("onOverseasPaymentResultEvent : $paymentResult")
        // Only result 3 is handled; any other value leaves the dialog unchanged.
        when (paymentResult.paymentResult) {
            // 3 : 支付完成
            3 -> {
                tvBuyLabel?.text = string(com.lannoro.vis.business.res.R.string.zh_skin_buy_pay_success)
                // The next buy press then runs checkOrderStatus for this order instead of creating
                // a new one.
                btnBuyNow?.tag = "3|${paymentResult.orderNo}"
                Timber.tag("JKPay--->").i("PaymentResult.PAY_COMPLETE : UI Refresh")
            }

            else -> {}
        }
    }

    override fun onDestroy() {
        // Pairs with the registration in onViewCreated, so events stop reaching this fragment once
        // it is destroyed.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
