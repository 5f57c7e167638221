/*
 * Holds a payment status and an optional order number. toString prints both and shows null when
 * orderNo is unset.
 */
package com.lannoro.auto.business.skinshop.data

/**
 * 海外版支付结果
 */
class OverseasPayResultData(
    //支付状态
    var paymentResult:Int,
    //订单号
    var orderNo:String?=null
){
    override fun toString(): String {
        return "OverseasPayResultData(paymentResult=$paymentResult, orderNo=$orderNo)"
    }
}
