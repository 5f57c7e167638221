package com.gq.basic.common

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Hands the value, or the default when it is null, to the callback on the main thread.
 */
class BasicType2Action<T>(private val callback: (T) -> Unit, private val defaultValue: T) {

    /**
     * The caller suspends until the callback has run on the main thread.
     */
    suspend operator fun invoke(value: T) {
        withContext(Dispatchers.Main) {
            callback.invoke(value ?: defaultValue)
        }
    }

}
