/*
 * Int codes passed to PaymentResultCallback.onPayResult; with source retention, the annotation
 * only marks parameters and fields.
 */
package com.lannoro.car.auto.pay

@MustBeDocumented
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD)
@Retention(AnnotationRetention.SOURCE)
annotation class PaymentResult{
    companion object {

        const val PAY_CANCEL = 1

        const val PAY_FAILED = 2

        const val PAY_COMPLETE = 3
    }

}
