package com.lannoro.auto.http.easy.config

/**
 * The server that [IRequestApi] paths are relative to.
 */
interface IRequestServer {
    /** Root URL ending with '/'. */
    fun getHost(): String
}
