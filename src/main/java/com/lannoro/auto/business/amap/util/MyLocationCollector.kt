/*
 * Decodes each emitted JSON string into a MyLocationEntity for the callback, on the collecting
 * coroutine's context.
 */
package com.lannoro.auto.business.amap.util

import com.lannoro.auto.business.amap.entity.MyLocationEntity
import kotlinx.coroutines.flow.FlowCollector

class MyLocationCollector(private val callback: (MyLocationEntity?)->Unit) : FlowCollector<String>{
    override suspend fun emit(value: String) {
        // Empty input skips parsing and reports null.
        if (value.isNotEmpty()) {
            val result:MyLocationEntity = gson.fromJson(value, MyLocationTypeToken().type)
            callback.invoke(result)
        } else {
            callback.invoke(null)
        }
    }
}
