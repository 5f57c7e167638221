package com.lannoro.auto.framework.http

import com.lannoro.auto.config.GlobalProperty
import com.lannoro.auto.http.easy.config.IRequestServer

/**
 * The backend's HTTP API host.
 */
class ApiServer : IRequestServer {
    override fun getHost(): String = GlobalProperty.serverRootUrl()
}
