package com.lannoro.auto.http.easy.request

import androidx.lifecycle.LifecycleOwner

import com.google.gson.JsonObject

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * POST with the parameters as a JSON body.
 */
class PostRequest(owner: LifecycleOwner) : HttpRequest(owner) {

    override fun build(url: String, params: JsonObject): Request =
        Request.Builder().url(url)
            .post(params.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
            .build()
}
