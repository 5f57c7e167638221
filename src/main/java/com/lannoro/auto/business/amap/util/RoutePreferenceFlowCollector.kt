/*
 * Decodes each emitted JSON string into a RoutePreferenceEntity and passes it to the callback on
 * the main dispatcher.
 */
package com.lannoro.auto.business.amap.util

import com.lannoro.auto.business.amap.entity.RoutePreferenceEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

class RoutePreferenceFlowCollector<T>(private val default: T, private val callback: (RoutePreferenceEntity?)->Unit) : FlowCollector<T?>{
    override suspend fun emit(value: T?) {
        withContext(Dispatchers.Main) {
            val strEntity: String = (value?:default) as String
            // An empty string, including an empty default, reports null to the callback without
            // parsing.
            if (strEntity.isNotEmpty()) {
                val result: RoutePreferenceEntity = gson.fromJson(strEntity, RoutePreferenceTypeToken().type)
                callback(result)
            } else {
                callback.invoke(null)
            }
        }
    }
}
