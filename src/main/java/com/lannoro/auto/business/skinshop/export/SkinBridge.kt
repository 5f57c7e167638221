/*
 * Exposes the skin shop as an exported "SkinModel" service whose callSkinMallPage opens
 * SkinShopActivity from the caller's context.
 */
package com.lannoro.auto.business.skinshop.export

import android.content.Context
import android.content.Intent
import com.lannoro.auto.business.skinshop.activities.SkinShopActivity
import com.beltedex.cn.annotation.MMExportService

@MMExportService(isPrLoad = false, moduleName = "SkinModel")
class SkinBridge : SkinBridgeService() {

    override fun callSkinMallPage(context: Context) {
        context.startActivity(Intent(context, SkinShopActivity::class.java))
    }
}
