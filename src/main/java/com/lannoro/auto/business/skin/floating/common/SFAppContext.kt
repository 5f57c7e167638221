/*
 * Gives the floating skin window a shared set of intent action and extra keys, access to the host
 * Application, and helpers that start apps or hand requests to other modules. SFAppContext keeps
 * no state of its own. Launching an external app goes through the package manager, while the
 * music, FM, wallpaper, built-in-page and external-page requests go straight to
 * MainInApService.get(). The app-list request goes to AppropriateBridgeService with the current
 * top activity.
 */
package com.lannoro.auto.business.skin.floating.common

import android.app.ActivityOptions
import android.app.Application
import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.lannoro.auto.business.appropriate.export.AppropriateBridgeService
import com.blankj.utilcode.util.ActivityUtils
import com.lannoro.vis.applications.eaglauncher.export.MainInApService
import com.lannoro.vis.car.EagvisApplication

/**
 * desc   : 皮肤框内全部应用共享依赖
 */
object SFAppContext {
    //透传的数据KEY
    const val ExtraPkgName: String = "ExtraPkgName" //透传应用包名称
    const val ActionStartFragmentThroughActivityPage = "com.eag.vis.sf.bs"
    const val ActionClickOpenMusic = "com.eag.vis.sf.bs.music" //点击打开音乐
    const val ActionClickOpenFm = "com.eag.vis.sf.bs.fm" //点击打开电台
    const val ActionCloseWallpaper = "com.eag.vis.sf.bs.wp" //关闭壁纸

    /**
     * The application instance the floating window works in.
     */
    fun getApplication(): Application =
        EagvisApplication.getInstance()

    val application: Application
        @JvmName("application") get() = getApplication()


    /**
     * Context 拓展 - 外部APP
     */
    fun Context.startExternalApp(pkg: String) {
        // An empty package, or one with no launch intent, returns without doing anything.
        if (TextUtils.isEmpty(pkg)) return
        val intent = packageManager?.getLaunchIntentForPackage(pkg) ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val opt = ActivityOptions.makeBasic()
            // On API 26 and later the activity is pinned to display 0, because launchDisplayId
            // does not exist on earlier versions.
            opt.launchDisplayId = 0
            startActivity(intent, opt.toBundle())
        } else {
            startActivity(intent)
        }
    }

    /**
     * The extension above compiles to a static startExternalApp(Context, String), so this wrapper
     * needs a different JVM name to avoid a clash.
     */
    @JvmName("startExternalAppIn")
    fun startExternalApp(context: Context, pkg: String) = context.startExternalApp(pkg)


    /**
     * 打开应用列表页面
     */
    fun openAppListPage() {
        //打开全局APP列表界面
        AppropriateBridgeService.get().callAppropriateListPage(ActivityUtils.getTopActivity())
    }

    /**
     * 请求打开音乐
     */
    fun sendClickOpenMusic(){
        MainInApService.get().clickOpenMusic()
    }
    /**
     * 请求打开FM
     */
    fun sendClickOpenFm(){
        MainInApService.get().clickOpenFm()
    }

    /**
     * 关闭壁纸界面
     */
    fun sendCloseWallpaper(){
        MainInApService.get().closeWallpaper()

    }

    /**
     * 请求是否是内置APP
     */
    fun isBuiltInPage(pkg:String){
        MainInApService.get().isBuiltInPage(pkg)
    }

    /**
     * 请求打开外部Activity页面
     */
    fun startExternalActivityPageV2(plAppDataJson: String) {
        MainInApService.get().startExternalActivityPageV2(plAppDataJson)
    }

}
