package com.lannoro.auto.http.easy

import com.lannoro.auto.http.easy.config.IRequestHandler
import com.lannoro.auto.http.easy.config.IRequestServer

import okhttp3.OkHttpClient

/**
 * Global setup of [XHttp]: `XHttpConfig.with(client).setServer(..).setHandler(..).into()`.
 * A request that fails on the network is sent again up to retryCount times, retryTime ms apart.
 */
class XHttpConfig private constructor(val client: OkHttpClient) {

    lateinit var requestServer: IRequestServer
        private set
    lateinit var requestHandler: IRequestHandler
        private set
    var retries = 0
        private set
    var retryDelay = 2000L
        private set

    fun setServer(server: IRequestServer): XHttpConfig = apply { requestServer = server }

    fun setHandler(handler: IRequestHandler): XHttpConfig = apply { requestHandler = handler }

    fun setRetryCount(count: Int): XHttpConfig = apply { retries = count }

    fun setRetryTime(millis: Long): XHttpConfig = apply { retryDelay = millis }

    /** Makes this the configuration of all later requests. */
    fun into() {
        check(::requestServer.isInitialized && ::requestHandler.isInitialized) { "server and handler are required" }
        instance = this
    }

    companion object {
        @Volatile
        private var instance: XHttpConfig? = null

        @JvmStatic
        fun with(client: OkHttpClient): XHttpConfig = XHttpConfig(client)

        @JvmStatic
        fun getInstance(): XHttpConfig = checkNotNull(instance) { "XHttpConfig.into() has not been called" }
    }
}
