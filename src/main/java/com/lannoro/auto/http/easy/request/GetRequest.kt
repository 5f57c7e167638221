package com.lannoro.auto.http.easy.request

import androidx.lifecycle.LifecycleOwner

import com.google.gson.JsonObject

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request

/**
 * GET with the parameters in the query.
 */
class GetRequest(owner: LifecycleOwner) : HttpRequest(owner) {

    override fun build(url: String, params: JsonObject): Request {
        val builder = url.toHttpUrl().newBuilder()
        for ((key, value) in params.entrySet()) {
            builder.addQueryParameter(key, if (value.isJsonPrimitive) value.asString else value.toString())
        }
        return Request.Builder().url(builder.build()).get().build()
    }
}
