package com.lannoro.net.webservice

/**
 * Result of one web-service call, on the main thread.
 */
interface WbsCallBack {
    /** [data] is the text the method returned (null when it returned none). */
    fun onSucceed(data: Any?)

    fun onFailure(errCode: Int, msg: String?)
}
