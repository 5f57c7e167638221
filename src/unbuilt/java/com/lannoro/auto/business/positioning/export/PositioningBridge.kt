package com.lannoro.auto.business.positioning.export

import com.beltedex.cn.annotation.MMExportService

/**
 * Exported for other modules under the name PositioningModel.
 */
@MMExportService(isPrLoad = false, moduleName = "PositioningModel")
class PositioningBridge : PositioningBridgeService() {
    /**
     * 收藏定位
     * @param callback Function1<String, Unit>
     */
    override fun addCollectPositioningData(callback: (String) -> Unit) {
    }
}
