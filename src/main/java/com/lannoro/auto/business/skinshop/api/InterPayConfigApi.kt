package com.lannoro.auto.business.skinshop.api

import com.lannoro.auto.http.easy.config.IRequestApi

/**
 * Card payment (overseas) of an order: the server answers the payment intent's client secret.
 */
class InterPayConfigApi : IRequestApi {

    override fun getApi(): String {
        return "front/order/interPayConfig"
    }

    var orderNo: String? = null

    var discountPrice: Int? = null

    var productId: Int? = null

    var productName: String? = null

    var eagCode: String? = null

    var userType: Int? = null
}
