/*
 * Turns a Preferences flow into a flow of one String key's value, with nullable results.
 */
package com.gq.basic.common

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * <Pre>
 *
 * 实体流
 * </Pre>
 *
 */
class EntityFlow(
    private val source: Flow<Preferences>,
    private val key: Preferences.Key<String>
) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        // Each collect wraps the collector in an EntityCollector, so upstream snapshots pass
        // through unfiltered.
        source.collect(EntityCollector(collector, key))
    }
}
