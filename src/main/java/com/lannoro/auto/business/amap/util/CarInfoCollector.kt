/*
 * Turns each nullable JSON string emitted by a Flow into a car info entity and passes it to a
 * callback, switching to the main dispatcher first so the callback runs there.
 */
package com.lannoro.auto.business.amap.util

import com.lannoro.auto.business.amap.entity.CarInfoEntity
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

internal class CarInfoCollector(
    val default: String,
    val callback: (CarInfoEntity?) -> Unit
) : FlowCollector<String?> {
    @Suppress("NewApi")
    override suspend fun emit(value: String?) {
        withContext(Dispatchers.Main) {
            (value ?: default).let {
                // Empty text yields null, not a parse.
                if (it.isNotEmpty()) {
                    object : TypeToken<CarInfoEntity>() {}.type.let { type ->
                        callback(gson.fromJson(it, type))
                    }
                } else {
                    callback(null)
                }
            }
        }
    }
}
