// Stands for Stripe's Android SDK (billing, not to be reached from here): the card payment sheet; it never takes a payment.
package com.stripe.android.paymentsheet

import android.os.Handler
import android.os.Looper

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment

/**
 * A payment sheet that takes no payment: presenting it answers [PaymentSheetResult.Failed] on the
 * main thread, so the payment intent stays unpaid.
 */
class PaymentSheet private constructor(private val callback: PaymentSheetResultCallback) {

    constructor(activity: ComponentActivity, callback: PaymentSheetResultCallback) : this(callback)

    constructor(fragment: Fragment, callback: PaymentSheetResultCallback) : this(callback)

    class CustomerConfiguration(val id: String, val ephemeralKeySecret: String)

    class Configuration @JvmOverloads constructor(
        val merchantDisplayName: String,
        val customer: CustomerConfiguration? = null,
        val allowsDelayedPaymentMethods: Boolean = false
    )

    @JvmOverloads
    fun presentWithPaymentIntent(paymentIntentClientSecret: String, configuration: Configuration? = null) {
        Handler(Looper.getMainLooper()).post {
            callback.onPaymentSheetResult(
                PaymentSheetResult.Failed(IllegalStateException("card payment is not available"))
            )
        }
    }
}
