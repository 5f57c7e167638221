/*
 * Builds the order-status path from orderNo and userType, which must be set before getApi is
 * called.
 */
package com.lannoro.auto.business.skinshop.api

import com.lannoro.auto.http.easy.annotation.HttpIgnore
import com.lannoro.auto.http.easy.config.IRequestApi

class QueryPayStatusApi : IRequestApi {

    @HttpIgnore
    var orderNo: String? = null

    @HttpIgnore
    var userType: Int? = null

    override fun getApi(): String {
        return "front/order/orderStatus/$orderNo/$userType"
    }

}
