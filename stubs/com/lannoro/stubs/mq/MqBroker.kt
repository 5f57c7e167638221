// Stands for the MQ broker, which can't be had: relays messages between the clients on localhost and keeps each until its receiver has read it.
package com.lannoro.stubs.mq

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser

import java.io.Writer
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

/**
 * Broker replacement on a free localhost port, speaking com.lannoro.mq.MqClient's protocol (one
 * JSON object a line): `register` (id, platform), `send` (to, from, messageType, messageBody,
 * sentTime), `read` (id). [start] points the app at it (system property `lannoro.mq`).
 */
class MqBroker {

    /** Messages not yet read, by receiver id; each is a `message` line with its id. */
    val unread = ConcurrentHashMap<String, CopyOnWriteArrayList<JsonObject>>()

    /** Every message sent through the broker. */
    val sent = CopyOnWriteArrayList<JsonObject>()

    private class Client(val id: String, val platform: String, val out: Writer)

    private val online = ConcurrentHashMap<String, Client>()
    private var server: ServerSocket? = null

    fun start(): MqBroker {
        val s = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
        server = s
        thread(isDaemon = true, name = "MqBroker") {
            while (!s.isClosed) {
                val socket = runCatching { s.accept() }.getOrNull() ?: break
                thread(isDaemon = true) { serve(socket) }
            }
        }
        System.setProperty("lannoro.mq", "127.0.0.1:${s.localPort}")
        return this
    }

    fun stop() {
        server?.close()
        online.values.forEach { runCatching { it.out.close() } }
        online.clear()
    }

    private fun serve(socket: Socket) {
        val out = socket.getOutputStream().bufferedWriter()
        var me: Client? = null
        runCatching {
            socket.getInputStream().bufferedReader().forEachLine { line ->
                val op = JsonParser.parseString(line).asJsonObject
                when (op.get("op").asString) {
                    "register" -> {
                        val client = Client(op.get("id").asString, op.get("platform").asString, out)
                        me = client
                        online[client.id] = client
                        write(client, JsonObject().apply { addProperty("op", "registered"); addProperty("id", client.id) })
                        unread[client.id].orEmpty().forEach { write(client, it) }
                        announce()
                    }
                    "send" -> {
                        val message = op.deepCopy().apply {
                            addProperty("op", "message")
                            addProperty("id", UUID.randomUUID().toString())
                        }
                        sent += message
                        val to = op.get("to").asString
                        unread.getOrPut(to) { CopyOnWriteArrayList() } += message
                        online[to]?.let { write(it, message) }
                    }
                    "read" -> unread.values.forEach { list -> list.removeIf { it.get("id").asString == op.get("id").asString } }
                }
            }
        }
        me?.let { online.remove(it.id, it); announce() }
        runCatching { socket.close() }
    }

    /** Tells every client who is online. */
    private fun announce() {
        val list = JsonArray()
        online.values.forEach { c -> list.add(JsonObject().apply { addProperty("id", c.id); addProperty("platform", c.platform) }) }
        val clients = JsonObject().apply { addProperty("op", "clients"); add("clients", list) }
        online.values.forEach { write(it, clients) }
    }

    private fun write(client: Client, line: JsonObject) = synchronized(client.out) {
        runCatching { client.out.write("$line\n"); client.out.flush() }
    }
}
