package com.lannoro.auto.business.skinshop.extensions

import okhttp3.MediaType

/**
 * Parsed once. Stays nullable because MediaType.parse returns null for bad input.
 */
private val RetrofitMediaTypeJson = MediaType.parse("application/json; charset=utf-8")

val retrofitMediaTypeJson: MediaType?
    get() = RetrofitMediaTypeJson
