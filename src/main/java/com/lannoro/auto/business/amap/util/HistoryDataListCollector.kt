/*
 * Collects nullable JSON strings from a Flow, substitutes the default for null, and delivers a
 * list of history entries to a callback on the main dispatcher.
 */
package com.lannoro.auto.business.amap.util

import com.lannoro.auto.business.amap.entity.NaviSettingHistoryEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

internal class HistoryDataListCollector(
    val default: String,
    val callback: (List<NaviSettingHistoryEntity>?) -> Unit
) : FlowCollector<String?> {
    @Suppress("NewApi")
    override suspend fun emit(value: String?) {
        withContext(Dispatchers.Main) {
            (value ?: default).let {
                if (it.isNotEmpty()) {
                    callback(jsonToClassList(it, NaviSettingHistoryEntity::class.java))
                } else {
                    // Empty text gives an empty list, not null.
                    callback(arrayListOf())
                }
            }
        }
    }
}
