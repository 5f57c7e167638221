package com.lannoro.auto.business.skinshop

import com.beltedex.cn.api.IRegisterServiceJava
import com.lannoro.vis.applications.eaglauncher.export.IMainInAp
import com.lannoro.vis.applications.eaglauncher.export.MainInApService

/** The launcher's side of the skin shop in tests: counts the skin-changed notices. */
class RecordingMainInAp : MainInApService() {
    override fun noticeSkinThemChanged() {
        skinChanges++
    }

    override fun closeWallpaper() = Unit
    override fun startFragmentThroughActivityPage(activityPageKey: String?) = Unit
    override fun startExternalActivityPageV2(jsonData: String?) = Unit
    override fun isBuiltInPage(activityPageKey: String?) = false
    override fun clickOpenMusic() = Unit
    override fun clickOpenFm() = Unit
    override fun onReaseDsact() = Unit

    companion object {
        var skinChanges = 0
    }
}

/** Registers [RecordingMainInAp] as the launcher's module service. */
class AutoRegisterService_TestLauncher : IRegisterServiceJava {
    override fun registerService(servicesMap: MutableMap<String, Class<*>>) {
        servicesMap[IMainInAp.SERVICE_NAME] = RecordingMainInAp::class.java
    }
}
