/*
 * Receives stored search-history values from a flow and passes them to the callback on the main
 * thread. A null value falls back to defaultValue. Non-empty text is parsed into a
 * NaviSettingHistoryEntity list, and empty text gives an empty list.
 */
package com.lannoro.auto.business.amap.util

import com.lannoro.auto.business.amap.entity.NaviSettingHistoryEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

/**
 * Description: 搜索历史记录收集回调
 */
class SearchHistoryCollector<T>(
    private val defaultValue: String,
    val callback: (List<NaviSettingHistoryEntity>) -> Unit
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        withContext(Dispatchers.Main){
            val send = (value ?: defaultValue) as String
            //刷新页面历史搜索记录
            if (send.length > 0){
                val historyList = jsonToClassList(send, NaviSettingHistoryEntity::class.java)
                callback.invoke(historyList)
            } else {
                callback.invoke(ArrayList<NaviSettingHistoryEntity>())
            }
        }
    }
}
