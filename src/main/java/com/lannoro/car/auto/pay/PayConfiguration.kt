/*
 * Holds the settings for one payment: client secret, merchant name, customer, ephemeral key,
 * delayed-method flag, payment type and result callback. Callers fill a Builder through chained
 * setters, each returning the same builder via apply, and then call build, which passes the
 * builder's current values into a PayConfiguration whose properties are read-only.
 * PayLauncherFactory reads paymentType to choose the launcher that uses this configuration.
 */
package com.lannoro.car.auto.pay

/**
 * The constructor is private, so instances come only from Builder.build.
 */
class PayConfiguration private constructor(val paymentIntentClientSecret: String?, val merchantDisplayName: String?,
                       val customer: String?, val ephemeralKey: String?, val allowsDelayedPaymentMethods: Boolean = false,
                       @param:PaymentType val paymentType:Int = PaymentType.VISA_PAY_TYPE,
                       val onPaymentResultCallback: PaymentResultCallback?) {

    override fun toString(): String {
        return "PayConfiguration(paymentIntentClientSecret=$paymentIntentClientSecret," +
                " merchantDisplayName=$merchantDisplayName, customer=$customer, ephemeralKey=$ephemeralKey," +
                " allowsDelayedPaymentMethods=$allowsDelayedPaymentMethods, paymentType=$paymentType," +
                " onPaymentResultCallback=$onPaymentResultCallback)"
    }

    /**
     * Fields left unset stay null, or false for the delayed-method flag; build does no checks, so
     * missing values reach the launcher as null.
     */
    data class Builder(var paymentIntentClientSecret: String? = null, var merchantDisplayName: String? = null,
                       var customer: String? = null, var ephemeralKey: String? = null,
                       var allowsDelayedPaymentMethods: Boolean = false,
                       @param:PaymentType var paymentType:Int = PaymentType.VISA_PAY_TYPE,
                       var onPaymentResultCallback: PaymentResultCallback? = null) {
        fun paymentIntentClientSecret(paymentIntentClientSecret: String) = apply { this.paymentIntentClientSecret = paymentIntentClientSecret }

        fun merchantDisplayName(merchantDisplayName: String) = apply { this.merchantDisplayName = merchantDisplayName }

        fun customer(customer: String) = apply { this.customer = customer }

        fun ephemeralKey(ephemeralKey: String) = apply { this.ephemeralKey = ephemeralKey }

        fun allowsDelayedPaymentMethods(allowsDelayedPaymentMethods: Boolean) = apply { this.allowsDelayedPaymentMethods = allowsDelayedPaymentMethods }

        fun onPaymentResultCallback(onPaymentResultCallback: PaymentResultCallback) = apply { this.onPaymentResultCallback = onPaymentResultCallback }

        /**
         * Any Int is stored as given, and PayLauncherFactory returns null for every value except
         * VISA_PAY_TYPE.
         */
        fun paymentType(@PaymentType paymentType: Int) = apply { this.paymentType = paymentType }

        fun build() = PayConfiguration(paymentIntentClientSecret, merchantDisplayName,
                customer, ephemeralKey, allowsDelayedPaymentMethods, paymentType, onPaymentResultCallback)
    }
}
