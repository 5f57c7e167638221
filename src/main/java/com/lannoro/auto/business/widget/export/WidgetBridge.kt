/*
 * Exported bridge implementation that hands out the widget panel fragment through the
 * IWidgetBridge contract.
 */
package com.lannoro.auto.business.widget.export

import androidx.fragment.app.Fragment

import com.lannoro.auto.business.widget.fragment.WidgetPanelFragment
import com.beltedex.cn.annotation.MMExportService

/**
 *  挂件网关具体实现类
 */
@MMExportService(moduleName = "WidgetModel", isPrLoad = false)
internal class WidgetBridge : WidgetBridgeService(), IWidgetBridge {
    override fun getWidgetPanelFragment(): Fragment {
        // Builds a new panel fragment on each call and passes it an empty callback.
        return WidgetPanelFragment.newInstance {}
    }

}
