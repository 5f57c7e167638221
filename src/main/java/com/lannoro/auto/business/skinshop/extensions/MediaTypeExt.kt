package com.lannoro.auto.business.skinshop.extensions

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull

/**
 * Parsed once. Stays nullable because toMediaTypeOrNull returns null for bad input.
 */
private val RetrofitMediaTypeJson = "application/json; charset=utf-8".toMediaTypeOrNull()

val retrofitMediaTypeJson: MediaType?
    get() = RetrofitMediaTypeJson
