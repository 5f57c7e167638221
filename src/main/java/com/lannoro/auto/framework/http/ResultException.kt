package com.lannoro.auto.framework.http

import com.lannoro.auto.http.ResponseData

/**
 * The server answered, but not with success; [mData] is its answer.
 */
class ResultException(message: String?, val mData: ResponseData<*>) : Exception(message)
