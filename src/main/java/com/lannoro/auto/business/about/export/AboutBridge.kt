/*
 * Exposes the about-us screen as an exported service, where callAboutUsPage opens
 * LannoroAboutUsActivity from whatever context the caller passes in.
 */
package com.lannoro.auto.business.about.export

import android.content.Context
import android.content.Intent
import com.lannoro.auto.business.about.activices.LannoroAboutUsActivity
import com.beltedex.cn.annotation.MMExportService

@MMExportService(isPrLoad = false, moduleName = "AboutUsModel")
class AboutBridge : AboutBridgeService() {
    override fun callAboutUsPage(context: Context) {
        context.startActivity(Intent(context,LannoroAboutUsActivity::class.java))
    }
}
