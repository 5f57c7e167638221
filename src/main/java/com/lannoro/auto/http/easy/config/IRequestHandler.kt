package com.lannoro.auto.http.easy.config

import java.lang.reflect.Type

import okhttp3.Response

/**
 * Turns the server's answers into results. Runs on a network thread.
 */
interface IRequestHandler {
    /** The result of type [type] read from [response]; throws when the answer is a failure. */
    fun requestSucceed(api: IRequestApi, response: Response, type: Type): Any?

    /** The error handed to the listener for [e]. */
    fun requestFail(api: IRequestApi, e: Throwable): Throwable
}
