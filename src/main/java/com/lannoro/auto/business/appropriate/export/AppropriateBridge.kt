package com.lannoro.auto.business.appropriate.export

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.beltedex.cn.annotation.MMExportService
import com.lannoro.auto.business.appsel.AppSelectDialogFragment
import com.lannoro.auto.business.skin.floating.common.SFAppContext
import com.lannoro.auto.business.skin.floating.data.PlAppData
import com.blankj.utilcode.util.GsonUtils
import timber.log.Timber

/**
 * The all-apps page: the app picker over every launcher app (and the local entries); the chosen
 * one is opened by the launcher as an external page.
 */
@MMExportService(isPrLoad = false, moduleName = "AppropriateModel")
class AppropriateBridge : AppropriateBridgeService(), IAppropriateBridge {

    override fun callAppropriateListPage(activity: Activity) {
        if (activity !is FragmentActivity) {
            Timber.w("callAppropriateListPage: %s can't show the app list", activity)
            return
        }
        AppSelectDialogFragment.chooseAllApp(activity.supportFragmentManager).onSelected = {
            val app = PlAppData(
                appLabel = it.appName,
                appLogo = null,
                appPkg = it.appPackage,
                startActivityClassName = it.startActivityClassName ?: "",
                isLocalApp = it.isLocalApp,
                apType = it.apType,
            )
            SFAppContext.startExternalActivityPageV2(GsonUtils.toJson(app))
        }
    }
}
