package com.lannoro.auto.http.easy.request

import androidx.lifecycle.LifecycleOwner

import com.lannoro.auto.http.easy.XHttpConfig
import com.lannoro.auto.http.easy.annotation.HttpIgnore
import com.lannoro.auto.http.easy.config.IRequestApi
import com.lannoro.auto.http.easy.lifecycle.HttpLifecycle
import com.lannoro.auto.http.easy.listener.OnHttpListener
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject

import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

/**
 * A request of an [IRequestApi] to the configured server; the api object's fields (null ones and
 * [HttpIgnore] ones left out) are the parameters.
 */
abstract class HttpRequest(private val owner: LifecycleOwner) {

    private var api: IRequestApi? = null

    fun api(api: IRequestApi): HttpRequest {
        this.api = api
        return this
    }

    /** The okhttp request for [url] carrying [params]. */
    protected abstract fun build(url: String, params: JsonObject): Request

    /**
     * Sends the request; the answer is read (by the configured handler) into the listener's type
     * argument and handed to [listener] on the main thread.
     */
    fun <T> request(listener: OnHttpListener<T>) {
        val api = checkNotNull(api) { "api() has not been called" }
        val config = XHttpConfig.getInstance()
        val path = api.getApi()
        val url = if (path.startsWith("http")) path else config.requestServer.getHost() + path
        val life = HttpLifecycle(owner)
        val request = try {
            build(url, GSON.toJsonTree(api).let { if (it.isJsonObject) it.asJsonObject else JsonObject() })
        } catch (e: IllegalArgumentException) {
            life.finish { listener.onHttpFail(config.requestHandler.requestFail(api, e)) }
            return
        }
        send(config, life, config.client.newCall(request), config.retries, api, resultType(listener), listener)
    }

    private fun <T> send(
        config: XHttpConfig, life: HttpLifecycle, call: Call, retries: Int,
        api: IRequestApi, type: Type, listener: OnHttpListener<T>
    ) {
        life.call = call
        call.enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                val result = try {
                    response.use { config.requestHandler.requestSucceed(api, it, type) }
                } catch (e: Exception) {
                    life.finish { listener.onHttpFail(config.requestHandler.requestFail(api, e)) }
                    return
                }
                @Suppress("UNCHECKED_CAST")
                life.finish { listener.onHttpSuccess(result as T) }
            }

            override fun onFailure(call: Call, e: IOException) {
                if (retries > 0 && !call.isCanceled()) {
                    HttpLifecycle.MAIN.postDelayed({
                        send(config, life, call.clone(), retries - 1, api, type, listener)
                    }, config.retryDelay)
                } else {
                    life.finish { listener.onHttpFail(config.requestHandler.requestFail(api, e)) }
                }
            }
        })
    }

    companion object {
        /** Serialises api objects, leaving out [HttpIgnore] fields. */
        internal val GSON: Gson = GsonBuilder().addSerializationExclusionStrategy(object : ExclusionStrategy {
            override fun shouldSkipField(f: FieldAttributes) = f.getAnnotation(HttpIgnore::class.java) != null
            override fun shouldSkipClass(clazz: Class<*>) = false
        }).create()

        /** The type argument of OnHttpListener that [listener]'s class implements. */
        private fun resultType(listener: Any): Type {
            var cls: Class<*>? = listener.javaClass
            while (cls != null) {
                for (t in cls.genericInterfaces) {
                    if (t is ParameterizedType && t.rawType == OnHttpListener::class.java) return t.actualTypeArguments[0]
                }
                cls = cls.superclass
            }
            return String::class.java
        }
    }
}
