/*
 * Saves AboutInfoData as JSON under a single data-store key and streams it back as objects.
 */
package com.lannoro.auto.business.about.extensions

import com.lannoro.auto.business.about.data.AboutInfoData
import com.blankj.utilcode.util.GsonUtils
import com.lannoro.auto.xxutils.datastore.KSPDataStore

val DsKeyAboutInfo = "DsKeyAboutInfo"

fun KSPDataStore.putAboutInfoData(data: AboutInfoData) {
    putData(DsKeyAboutInfo, GsonUtils.toJson(data))
}

suspend inline fun KSPDataStore.collectAboutInfoData(crossinline collect: (data: AboutInfoData) -> Unit) {
    // Each emitted JSON string is parsed with GsonUtils and passed to collect; the call suspends
    // while collection runs.
    getDataWithFlow(DsKeyAboutInfo, "").collect { json: String ->
        GsonUtils.fromJson(json, AboutInfoData::class.java).let {
            collect.invoke(it)
        }
    }
}
