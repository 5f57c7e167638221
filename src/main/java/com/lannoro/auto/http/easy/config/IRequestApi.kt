package com.lannoro.auto.http.easy.config

/**
 * One API call: its path relative to the server host (or a full URL); its fields are the parameters.
 */
interface IRequestApi {
    fun getApi(): String
}
