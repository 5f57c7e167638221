package com.lannoro.auto.http.easy.listener

/**
 * Result of one request, on the main thread. [T] is the type the answer is read into.
 */
interface OnHttpListener<T> {
    fun onHttpSuccess(result: T)

    fun onHttpFail(e: Throwable?)
}
