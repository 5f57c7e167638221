// Stands for the company's app market (web service calls getApplyByClass/getApplyById, download records) and its APK host within the backend replacement.
package com.lannoro.stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser

import java.text.DecimalFormat
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The market's part of [BackendServer]: the apps of the data file market.json by class (3 map,
 * 2 audio, 1 social, 4 other), each with a small package file under market/apk/ whose size the
 * answers give the way the app shows sizes ("3.00KB"). Download and install reports are kept in
 * [records].
 */
class MarketBackend(private val server: BackendServer) {

    val apps: List<JsonObject> = JsonParser.parseReader(
        checkNotNull(javaClass.getResourceAsStream("market.json")) { "market.json is missing" }.reader()
    ).asJsonObject.getAsJsonArray("apps").map { it.asJsonObject }

    /** Download and install reports: applyId, uniqueIdentifier, type. */
    val records = CopyOnWriteArrayList<Map<String, String>>()

    init {
        for (app in apps) {
            val pkg = app.get("packageName").asString
            val apk = ByteArray(3 * 1024) { pkg[it % pkg.length].code.toByte() }
            server.files["market/apk/$pkg.apk"] = apk
            app.addProperty("downPath", "market/apk/$pkg.apk")
            app.addProperty("logoUrl", "market/img/$pkg.png")
            app.addProperty("screenshots", "")
            app.addProperty("fileSize", DecimalFormat("0.00").format(apk.size / 1024.0) + "KB")
        }
        server.soap["getApplyByClass"] = { call ->
            val list = apps.filter { it.get("applyClass").asString == call.params["applyClass"] }
            BackendServer.success(null).apply {
                add("appInfos", JsonArray().apply { list.forEach { add(it) } })
                addProperty("count", list.size)
            }.toString()
        }
        server.soap["getApplyById"] = { call ->
            val app = apps.find { it.get("applyId").asString == call.params["applyId"] }
            (if (app == null) BackendServer.failure(8040, "no app") else BackendServer.success(null).apply { add("applyManage", app) }).toString()
        }
        server.soap["downloadAndInstallRecord"] = { call ->
            records += call.params
            BackendServer.success(null).toString()
        }
    }
}
