/*
 * Presents a payment sheet from a PayConfiguration's fields. launcherPay builds an optional
 * customer configuration, adds the merchant name and the delayed-payment flag, then presents the
 * passed sheet with the intent's client secret; that sheet can be one from
 * ESOverseasPaymentConfiguration.registerPaymentIntent.
 */
package com.lannoro.car.auto.pay.overseas

import android.text.TextUtils

import com.lannoro.car.auto.pay.PayConfiguration
import com.lannoro.car.auto.pay.PayLauncher
import com.stripe.android.paymentsheet.PaymentSheet

class OverseasPaymentLauncher(
    private val configuration: PayConfiguration,
) : PayLauncher(){

    override fun launcherPay(paymentIntent: PaymentSheet?) {
        // customer configuration only when both customer and ephemeral key are set
        val customerConfig: PaymentSheet.CustomerConfiguration? = if (!TextUtils.isEmpty(configuration.customer) && !TextUtils.isEmpty(configuration.ephemeralKey)) {
            PaymentSheet.CustomerConfiguration(configuration.customer!!, configuration.ephemeralKey!!)
        } else {
            null
        }

        val paymentSheetConfig = PaymentSheet.Configuration(
            merchantDisplayName = configuration.merchantDisplayName!!,
            customer = customerConfig,
            allowsDelayedPaymentMethods = configuration.allowsDelayedPaymentMethods
        )

        // With a null sheet nothing is shown and no error is raised.
        if (paymentIntent != null) {
            paymentIntent.presentWithPaymentIntent(
                paymentIntentClientSecret = configuration.paymentIntentClientSecret!!,
                configuration = paymentSheetConfig
            )
        }
    }
}
