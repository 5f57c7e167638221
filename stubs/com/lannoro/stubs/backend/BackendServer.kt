// Stands for the company backend (HTTP API + SOAP vehicle web service), which can't be had: a localhost server keeping its data in memory.
package com.lannoro.stubs.backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer

import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import javax.xml.parsers.DocumentBuilderFactory

import org.w3c.dom.Element

/**
 * Backend replacement on a free localhost port. [start] points the app at it (system property
 * `lannoro.server`). Paths under `services/` are web-service (SOAP 1.1) calls, dispatched by method
 * name through [soap]; every other path is an HTTP API call, dispatched by path through [api] (a
 * registered path also answers the paths below it, for APIs that carry values in the path).
 * Paths in [files] are downloads. Every call is kept in [received].
 */
class BackendServer {

    /** One call received: SOAP method or API path, and its parameters (query and JSON body fields). */
    class Received(val name: String, val params: Map<String, String>, val body: String)

    /** SOAP method -> handler giving the text of `return`. */
    val soap = ConcurrentHashMap<String, (Received) -> String>()

    /** API path (as IRequestApi.getApi() names it) -> handler giving the JSON answer. */
    val api = ConcurrentHashMap<String, (Received) -> String>()

    val received = CopyOnWriteArrayList<Received>()

    /** Registered devices: uniqueIdentifier -> registration parameters. */
    val devices = ConcurrentHashMap<String, Map<String, String>>()

    /** Channel bindings: deviceId -> (channelInviteCode, channelManageInviteCode). */
    val channels = ConcurrentHashMap<String, Pair<String?, String?>>()

    /** Files served for download: path -> content. */
    val files = ConcurrentHashMap<String, ByteArray>()

    val skinShop = SkinShopBackend(this)

    val friends = FriendsBackend(this)

    val market = MarketBackend(this)

    /** Published version codes by package name: forceUpdate offers a newer one, its APK is files["apk/<package>"]. */
    val releases = ConcurrentHashMap<String, Int>()
    /** App lists uploaded by devices (uploadOwnerApps): uniqueIdentifier -> one JSON text per app. */
    val ownerApps = ConcurrentHashMap<String, List<String>>()

    /** Install/update/uninstall jobs for devices (getOperationInstructions): uniqueIdentifier -> jobs. */
    val instructions = ConcurrentHashMap<String, CopyOnWriteArrayList<JsonObject>>()

    /** The app store's apps by package name (getAppInfo): apkName, downPath, fileSize, logoUrl. */
    val appInfos = ConcurrentHashMap<String, JsonObject>()

    private var server: HttpServer? = null

    val rootUrl: String
        get() = "http://127.0.0.1:${checkNotNull(server) { "not started" }.address.port}/"

    init {
        soap["preloadRegister"] = { call ->
            devices[call.params["uniqueIdentifier"] ?: ""] = call.params
            success(null).toString()
        }
        soap["preloadRegisterNew"] = soap.getValue("preloadRegister")
        soap["uploadOwnerApps"] = { call ->
            ownerApps[call.params["uniqueIdentifier"] ?: ""] = items(call, "ownerAppEntitys")
            success(null).toString()
        }
        soap["getOperationInstructions"] = { call ->
            val jobs = instructions[call.params["uniqueIdentifier"] ?: ""].orEmpty()
            success(null).apply { add("list", com.google.gson.Gson().toJsonTree(jobs)) }.toString()
        }
        soap["deleteOperationInstructions"] = { call ->
            instructions[call.params["uniqueIdentifier"] ?: ""]?.removeIf { it.get("packageName")?.asString == call.params["packageName"] }
            success(null).toString()
        }
        soap["getAppInfo"] = { call ->
            val app = appInfos[call.params["packageName"] ?: ""]
            (if (app == null) failure(8040, "no app") else success(null).apply { add("appInfo", app) }).toString()
        }
        soap["getCommQrcodeUrl"] = { call ->
            // the code the phone scans to bind this device to WeChat: push id and device id
            val path = "qrcode/${call.params["cid"]}.png"
            files[path] = qrPng("{\"cid\":\"${call.params["cid"]}\",\"uniqueIdentifier\":\"${call.params["uniqueIdentifier"]}\"}")
            success(null).apply { addProperty("qrcodeUrl", rootUrl + path) }.toString()
        }
        api["front/device/bindChannel"] = { call ->
            channels[call.params["deviceId"] ?: ""] = call.params["channelInviteCode"] to call.params["channelManageInviteCode"]
            success(null).toString()
        }
        installWeatherAndAbout()
    }

    /** Listens on the port that `lannoro.server` names (the build reserves one), else on a free port. */
    fun start(): BackendServer {
        val port = Regex("^http://127\\.0\\.0\\.1:(\\d+)/?$").find(System.getProperty("lannoro.server", ""))?.groupValues?.get(1)?.toInt() ?: 0
        val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        s.createContext("/") { exchange -> exchange.use { handle(it) } }
        s.start()
        server = s
        System.setProperty("lannoro.server", rootUrl)
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trimStart('/')
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        if (path.startsWith("services/")) answerSoap(exchange, body) else answerApi(exchange, path, body)
    }

    private fun answerSoap(exchange: HttpExchange, body: String) {
        val method = try {
            val doc = DocumentBuilderFactory.newInstance().apply { isNamespaceAware = true }
                .newDocumentBuilder().parse(body.byteInputStream())
            children(doc.getElementsByTagNameNS(SOAP_ENV, "Body").item(0) as Element).first()
        } catch (e: Exception) {
            null
        }
        val call = method?.let { Received(it.localName, children(it).associate { c -> c.localName to c.textContent }, body) }
        val handler = call?.let { soap[it.name] }
        if (method == null || call == null || handler == null) {
            send(exchange, 500, "text/xml", envelope("<soap:Fault><faultcode>soap:Client</faultcode>" +
                "<faultstring>${escape("unknown call ${call?.name}")}</faultstring></soap:Fault>"))
            return
        }
        received += call
        val result = handler(call)
        send(exchange, 200, "text/xml", envelope("<ns2:${call.name}Response xmlns:ns2=\"${method.namespaceURI}\">" +
            "<return>${escape(result)}</return></ns2:${call.name}Response>"))
    }

    private fun answerApi(exchange: HttpExchange, path: String, body: String) {
        files[path]?.let {
            send(exchange, 200, "application/octet-stream", it)
            return
        }
        val params = LinkedHashMap<String, String>()
        exchange.requestURI.rawQuery?.split('&')?.forEach {
            val (k, v) = (it.split('=', limit = 2) + "").map { s -> URLDecoder.decode(s, "UTF-8") }
            params[k] = v
        }
        runCatching { JsonParser.parseString(body).asJsonObject }.getOrNull()?.entrySet()?.forEach { (k, v) ->
            params[k] = if (v.isJsonPrimitive) v.asString else v.toString()
        }
        val key = api.keys.filter { path == it || path.startsWith("$it/") }.maxByOrNull { it.length }
        if (key == null) {
            send(exchange, 404, "application/json", JsonObject().apply {
                addProperty("respCode", 404)
                addProperty("respMsg", "no API $path")
            }.toString())
            return
        }
        val call = Received(path, params, body)
        received += call
        send(exchange, 200, "application/json", api.getValue(key)(call))
    }

    private fun send(exchange: HttpExchange, code: Int, type: String, text: String) =
        send(exchange, code, type, text.toByteArray(Charsets.UTF_8))

    private fun send(exchange: HttpExchange, code: Int, type: String, bytes: ByteArray) {
        exchange.responseHeaders.add("Content-Type", "$type; charset=utf-8")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    /** The items of an array parameter (a ksoap2 Vector: <name><item>..</item>..</name>). */
    private fun items(call: Received, name: String): List<String> {
        val doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(call.body.byteInputStream())
        val list = doc.getElementsByTagName(name).item(0) as Element? ?: return emptyList()
        return children(list).map { it.textContent }
    }

    private fun qrPng(text: String): ByteArray {
        val matrix = com.google.zxing.qrcode.QRCodeWriter().encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 200, 200)
        val image = java.awt.image.BufferedImage(matrix.width, matrix.height, java.awt.image.BufferedImage.TYPE_INT_RGB)
        for (x in 0 until matrix.width) for (y in 0 until matrix.height) image.setRGB(x, y, if (matrix[x, y]) 0 else 0xFFFFFF)
        return java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(image, "png", it) }.toByteArray()
    }

    private fun children(e: Element): List<Element> =
        (0 until e.childNodes.length).map { e.childNodes.item(it) }.filterIsInstance<Element>()

    private fun envelope(content: String) =
        "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"$SOAP_ENV\"><soap:Body>$content</soap:Body></soap:Envelope>"

    private fun escape(s: String) = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")

    companion object {
        private const val SOAP_ENV = "http://schemas.xmlsoap.org/soap/envelope/"

        /** A ResponseData success answer with [data]. */
        @JvmStatic
        fun success(data: Any?): JsonObject = JsonObject().apply {
            addProperty("respCode", 200)
            addProperty("respMsg", "success")
            add("data", com.google.gson.Gson().toJsonTree(data))
        }

        /** A failure answer with the old web service's code [code]. */
        @JvmStatic
        fun failure(code: Int, msg: String): JsonObject = JsonObject().apply {
            addProperty("respCode", code.toString())
            addProperty("respMsg", msg)
        }
    }
}
