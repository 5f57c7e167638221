/*
 * Collects values and hands each one to a callback on the main dispatcher, using the default when
 * the value is null.
 */
package com.gq.basic.common

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

/**
 * <Pre>
 *  基本类型收集器
 * </Pre>
 *
 */
class BasicTypeCollector<T>(private val callback: (T) -> Unit, private val defaultValue: T) :
    FlowCollector<T> {

    override suspend fun emit(value: T) {
        withContext(Dispatchers.Main) {
            // Emit suspends until the callback returns on the main thread, so upstream waits for
            // it.
            callback.invoke(value ?: defaultValue)
        }
    }
}
