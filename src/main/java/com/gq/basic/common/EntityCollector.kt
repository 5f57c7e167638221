/*
 * Pulls the String under one key from each Preferences snapshot and forwards it, or null when the
 * key is absent.
 */
package com.gq.basic.common

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.FlowCollector

/**
 * <Pre>
 *
 *  实体收集器
 * </Pre>
 *
 */
class EntityCollector(
    private val collector: FlowCollector<String?>,
    private val key: Preferences.Key<String>
) :
    FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        collector.emit(value[key])
    }
}
