/*
 * Pulls the value stored under one key out of each DataStore Preferences snapshot and forwards it
 * downstream.
 */
package com.gq.basic.common

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.FlowCollector

/**
 * <Pre>
 *
 * 基本类型收集器
 * </Pre>
 *
 */
class BasicType2Collector<T>(
    private val collector: FlowCollector<T?>,
    private val key: Preferences.Key<T>
) :
    FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // Emits null when the key is absent, and emits again on every snapshot even if this key's
        // value is unchanged.
        collector.emit(value[key])
    }
}
