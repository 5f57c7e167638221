/*
 * Decodes each nullable JSON string from a Flow into an address search result and delivers it to a
 * callback on the main dispatcher; a null emission is replaced by the default string first.
 */
package com.lannoro.auto.business.amap.util

import com.lannoro.auto.business.amap.entity.SearchAdrResultEntity
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

internal class CompanyAdrCollector(
    val default: String,
    val callback: (SearchAdrResultEntity?) -> Unit
) : FlowCollector<String?> {
    @Suppress("NewApi")
    override suspend fun emit(value: String?) {
        withContext(Dispatchers.Main) {
            (value ?: default).let {
                // An empty string, including an empty default, reports null.
                if (it.isNotEmpty()) {
                    object : TypeToken<SearchAdrResultEntity>() {}.type.let { type ->
                        callback(gson.fromJson(it, type))
                    }
                } else {
                    callback(null)
                }
            }
        }
    }
}
