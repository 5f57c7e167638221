// Stands for Stripe's Android SDK (billing, not to be reached from here): the publishable key setup.
package com.stripe.android

import android.content.Context

/**
 * Keeps the publishable key the app was set up with.
 */
class PaymentConfiguration private constructor(val publishableKey: String, val stripeAccountId: String?) {

    companion object {
        @Volatile
        private var instance: PaymentConfiguration? = null

        @JvmStatic
        @JvmOverloads
        fun init(context: Context, publishableKey: String, stripeAccountId: String? = null) {
            instance = PaymentConfiguration(publishableKey, stripeAccountId)
        }

        @JvmStatic
        fun getInstance(context: Context): PaymentConfiguration =
            checkNotNull(instance) { "PaymentConfiguration was not initialized" }
    }
}
