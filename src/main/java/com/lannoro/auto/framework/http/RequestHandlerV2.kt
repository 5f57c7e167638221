package com.lannoro.auto.framework.http

import android.app.Application

import com.lannoro.auto.http.ResponseData
import com.lannoro.auto.http.easy.config.IRequestApi
import com.lannoro.auto.http.easy.config.IRequestHandler
import com.google.gson.Gson
import com.google.gson.JsonParseException

import java.io.IOException
import java.lang.reflect.Type

import okhttp3.Response

/**
 * Reads answers with Gson into the listener's type; a [ResponseData] that is not a success becomes
 * a [ResultException] carrying it.
 */
class RequestHandlerV2(private val application: Application) : IRequestHandler {

    private val gson = Gson()

    override fun requestSucceed(api: IRequestApi, response: Response, type: Type): Any? {
        val text = response.body?.string() ?: ""
        if (!response.isSuccessful) throw IOException("HTTP ${response.code} ${response.message}: ${api.getApi()}")
        if (type == String::class.java) return text
        val result: Any? = try {
            gson.fromJson<Any?>(text, type)
        } catch (e: JsonParseException) {
            throw IOException("unreadable answer of ${api.getApi()}", e)
        }
        if (result is ResponseData<*> && result.isNotSuccess()) throw ResultException(result.respMsg, result)
        return result
    }

    override fun requestFail(api: IRequestApi, e: Throwable): Throwable = e
}
