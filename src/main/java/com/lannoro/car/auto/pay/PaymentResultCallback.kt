/*
 * Receives the outcome of a payment as one of the PaymentResult codes.
 */
package com.lannoro.car.auto.pay

interface PaymentResultCallback{
    /**
     * 支付结果回调
     */
    fun onPayResult(@PaymentResult payResult:Int)
}
