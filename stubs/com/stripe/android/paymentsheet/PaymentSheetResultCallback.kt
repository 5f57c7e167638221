// Stands for Stripe's Android SDK (billing, not to be reached from here): the payment sheet's result callback.
package com.stripe.android.paymentsheet

fun interface PaymentSheetResultCallback {
    fun onPaymentSheetResult(paymentSheetResult: PaymentSheetResult)
}
