// Stands for the Aliyun OSS file store, which can't be had: keeps uploaded objects in memory and serves them back on localhost.
package com.lannoro.stubs.oss

import com.sun.net.httpserver.HttpServer

import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap

/**
 * File store replacement on a free localhost port: PUT stores the object at the path
 * (`bucket/key`), GET serves it, DELETE removes it. [start] points the app at it (system property
 * `lannoro.oss`). It starts with the default car picture that the chat shows.
 */
class OssServer {

    /** Objects by path (`bucket/key`). */
    val objects = ConcurrentHashMap<String, ByteArray>()

    private var server: HttpServer? = null

    val rootUrl: String
        get() = "http://127.0.0.1:${checkNotNull(server) { "not started" }.address.port}/"

    init {
        objects["lannoro-img/deviceimg/car_default_icon.png"] = OssServer::class.java.getResourceAsStream("car_default_icon.png")!!.readBytes()
    }

    fun start(): OssServer {
        val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        s.createContext("/") { exchange ->
            exchange.use {
                val path = it.requestURI.path.trimStart('/')
                val body = it.requestBody.readBytes()
                val answer = when (it.requestMethod) {
                    "PUT" -> ByteArray(0).also { objects[path] = body }
                    "DELETE" -> objects.remove(path)?.let { ByteArray(0) }
                    else -> objects[path]
                }
                if (answer == null) {
                    it.sendResponseHeaders(404, -1)
                } else {
                    it.sendResponseHeaders(200, if (answer.isEmpty()) -1 else answer.size.toLong())
                    it.responseBody.write(answer)
                }
            }
        }
        s.start()
        server = s
        System.setProperty("lannoro.oss", rootUrl)
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }
}
