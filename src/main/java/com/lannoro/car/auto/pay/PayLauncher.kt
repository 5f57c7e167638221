package com.lannoro.car.auto.pay

import com.stripe.android.paymentsheet.PaymentSheet

/**
 * Starts one payment with a [PayConfiguration]; PayLauncherFactory picks the launcher by payment
 * type.
 */
abstract class PayLauncher {

    /**
     * Presents the payment on [paymentIntent], the sheet registered by the screen; with none,
     * nothing is presented.
     */
    abstract fun launcherPay(paymentIntent: PaymentSheet?)
}
