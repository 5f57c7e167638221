package com.lannoro.auto.business.positioning.export

import com.beltedex.cn.annotation.MMExportService
import com.lannoro.auto.xxutils.datastore.getDataWithFlow
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * Exported for other modules under the name PositioningModel.
 */
@MMExportService(isPrLoad = false, moduleName = "PositioningModel")
class PositioningBridge : PositioningBridgeService() {
    /**
     * 收藏定位
     * @param callback Function1<String, Unit>: each stored fix as JSON, the last one first
     */
    override fun addCollectPositioningData(callback: (String) -> Unit) {
        MainScope().launch {
            "PositioningDataStore".getDataWithFlow("").filter { it.isNotBlank() }.collect { callback(it) }
        }
    }
}
