package com.lannoro.car.auto.pay.overseas

import android.content.Context

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment

import com.stripe.android.PaymentConfiguration
import com.stripe.android.paymentsheet.PaymentSheet

/**
 * Thin wrapper so callers set up and create Stripe PaymentSheet without depending on the Stripe
 * classes directly.
 */
object ESOverseasPaymentConfiguration {

    /**
     * configures PayEngine with your PublishableKey
     * @param context the [Context] used to-do PayEngine的初始化.
     * @param publishableKey your PublishableKey
     * @param stripeAccountId used for the Stripe-Account header
     */
    @JvmStatic
    fun init(context: Context, publishableKey: String, stripeAccountId: String? = null) {
        // Must run before any PaymentSheet is presented. A null stripeAccountId means no
        // Stripe-Account header is sent.
        PaymentConfiguration.init(context = context, publishableKey = publishableKey, stripeAccountId = stripeAccountId)
    }

    /**
     * PaymentSheet registers an activity result launcher, so this must be called before the
     * activity reaches STARTED, typically in onCreate.
     */
    @JvmStatic
    fun registerPaymentIntent(activity: ComponentActivity, paymentResultCallback: OverseasPayResultCallback): PaymentSheet{
        return PaymentSheet(activity, paymentResultCallback)
    }

    @JvmStatic
    fun registerPaymentIntent(fragment: Fragment, paymentResultCallback: OverseasPayResultCallback): PaymentSheet{
        return PaymentSheet(fragment, paymentResultCallback)
    }
}
