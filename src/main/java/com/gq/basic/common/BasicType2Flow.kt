/*
 * Turns a Preferences flow into a flow of one key's value, with nullable results.
 */
package com.gq.basic.common

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * <Pre>
 *
 * 基本类型流
 * </Pre>
 *
 */
class BasicType2Flow<T>(
    private val source: Flow<Preferences>,
    private val key: Preferences.Key<T>
) : Flow<T?> {

    override suspend fun collect(collector: FlowCollector<T?>) {
        // Each collect wraps the downstream collector in a new BasicType2Collector, which reads
        // the key.
        source.collect(BasicType2Collector(collector, key))
    }
}
