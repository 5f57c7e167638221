package com.lannoro.auto.config.export

import android.content.Context
import android.content.Intent

import com.beltedex.cn.annotation.MMExportService
import com.lannoro.auto.config.debugtool.LabMainActivity

/**
 * 开发者实验室入口（关于页面的开发者模式打开）
 */
@MMExportService(isPrLoad = false, moduleName = "LabInModel")
class LabInBridge : LabInBridgeService() {
    override fun startLabMainPage(context: Context) {
        context.startActivity(Intent(context, LabMainActivity::class.java))
    }
}
