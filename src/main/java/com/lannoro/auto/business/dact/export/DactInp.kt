/*
 * Opens the layout settings screen from any context, adding the new-task flag when given the
 * application context, which has no activity task for the screen to join.
 */
package com.lannoro.auto.business.dact.export

import android.app.Application
import android.content.Context
import android.content.Intent

import com.lannoro.auto.business.dact.setting.LayoutSettingActivity
import com.beltedex.cn.annotation.MMExportService

@MMExportService(moduleName = "DactPip", isPrLoad = false)
class DactInp : DactInpService() {

    override fun openLayoutSettingPage(context: Context) {
        val intent = Intent(context, LayoutSettingActivity::class.java)
        if (context is Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
