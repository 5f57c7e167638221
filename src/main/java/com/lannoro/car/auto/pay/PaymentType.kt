/*
 * Int codes choosing the payment channel, stored in PayConfiguration.paymentType;
 * PayLauncherFactory builds a launcher only for VISA_PAY_TYPE.
 */
package com.lannoro.car.auto.pay

@MustBeDocumented
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD)
@Retention(AnnotationRetention.SOURCE)
annotation class PaymentType{
    companion object {
        /* 微信支付 */
        const val WX_PAY_TYPE = 1

        /* 支付宝支付 */
        const val ALI_PAY_TYPE = 2

        /* 海外Visa卡支付 */
        const val VISA_PAY_TYPE = 4
    }

}
