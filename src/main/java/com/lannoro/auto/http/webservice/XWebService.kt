package com.lannoro.auto.http.webservice

import android.os.Handler
import android.os.Looper

import com.lannoro.auto.config.GlobalProperty
import com.lannoro.auto.framework.http.WebSpi
import com.lannoro.net.webservice.WbsCallBack

import java.io.IOException
import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit
import javax.xml.parsers.DocumentBuilderFactory

import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

import org.w3c.dom.Document

/**
 * Client of the vehicle web service (SOAP 1.1): a call's parameters become the children of the
 * method element, and the text of the answer's `return` element is handed to the callback on the
 * main thread. A SOAP fault or a failed transport goes to onFailure (-1 for local errors).
 */
object XWebService {

    const val NAME_SPACE = "http://webservice.vendor.example/"
    private const val SOAP_ENV = "http://schemas.xmlsoap.org/soap/envelope/"

    private var rootUrl: String? = null
    private val main = Handler(Looper.getMainLooper())
    private val client by lazy { OkHttpClient.Builder().callTimeout(60, TimeUnit.SECONDS).build() }

    /** One prepared call: the endpoint, the method and the envelope sent. */
    class ServiceBody(val url: String, val method: String, val envelope: String)

    /** Sets the root URL the [WebSpi] endpoints are under. */
    @JvmStatic
    fun initWebService(url: String, callback: (Any?) -> Unit) {
        rootUrl = if (url.endsWith("/")) url else "$url/"
        callback(true)
    }

    @JvmStatic
    fun buildServiceBody(method: String, params: Map<String, *>, spi: WebSpi): ServiceBody {
        val args = StringBuilder()
        for ((key, value) in params) {
            if (value != null) args.append('<').append(key).append('>').append(escape(value.toString())).append("</").append(key).append('>')
        }
        val envelope = "<?xml version=\"1.0\" encoding=\"utf-8\"?>" +
            "<soap:Envelope xmlns:soap=\"$SOAP_ENV\"><soap:Body>" +
            "<ns:$method xmlns:ns=\"$NAME_SPACE\">$args</ns:$method>" +
            "</soap:Body></soap:Envelope>"
        return ServiceBody((rootUrl ?: GlobalProperty.vehicleWebServiceRootUrl) + spi.path, method, envelope)
    }

    @JvmStatic
    fun requestCall(body: ServiceBody, callBack: WbsCallBack) {
        val request = try {
            Request.Builder().url(body.url)
                .header("SOAPAction", "\"$NAME_SPACE${body.method}\"")
                .post(body.envelope.toRequestBody("text/xml; charset=utf-8".toMediaType()))
                .build()
        } catch (e: IllegalArgumentException) {
            main.post { callBack.onFailure(-1, e.toString()) }
            return
        }
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                main.post { callBack.onFailure(-1, e.toString()) }
            }

            override fun onResponse(call: Call, response: Response) {
                val code = response.code
                val doc = try {
                    response.use { parse(it.body?.string() ?: "") }
                } catch (e: Exception) {
                    main.post { callBack.onFailure(if (code == HttpURLConnection.HTTP_OK) -1 else code, "not a SOAP answer: $e") }
                    return
                }
                val fault = text(doc, "faultstring")
                if (fault != null || code != HttpURLConnection.HTTP_OK) {
                    val faultCode = text(doc, "faultcode")?.toIntOrNull() ?: code
                    main.post { callBack.onFailure(faultCode, fault ?: "HTTP $code") }
                } else {
                    val result = text(doc, "return")
                    main.post { callBack.onSucceed(result) }
                }
            }
        })
    }

    private fun parse(xml: String): Document =
        DocumentBuilderFactory.newInstance().apply { isNamespaceAware = true }
            .newDocumentBuilder().parse(xml.byteInputStream())

    /** Text of the first element named [localName] in any namespace, or null. */
    private fun text(doc: Document, localName: String): String? =
        doc.getElementsByTagNameNS("*", localName).item(0)?.textContent

    private fun escape(s: String) = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
}
