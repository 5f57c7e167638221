package com.lannoro.car.auto.pay.overseas

import com.stripe.android.paymentsheet.PaymentSheetResult
import com.stripe.android.paymentsheet.PaymentSheetResultCallback

/**
 * onPaymentSheetResult: `Completed` means that payment is complete, or mode was setup.
 * `Canceled` means that the payment was canceled. `Failed` means that an error occurred.
 * @see [com.stripe.android.paymentsheet.PaymentSheetResultCallback]
 */
open class OverseasPayResultCallback : PaymentSheetResultCallback {

    // Does nothing by default; subclasses handle the result.
    override fun onPaymentSheetResult(paymentSheetResult: PaymentSheetResult) {
    }
}
