/*
 * Takes string-keyed commands from a skin plugin through pluginInvoke and either answers with host
 * data (location, app lists, weather, edition flags) or acts on the top activity
 * (picture-in-picture control, weather page, wallpaper picking, floating window). Data commands
 * return their value directly. The wallpaper choice finishes later and is pushed back to the skin
 * through PluginContextX. collectNavData streams navigation updates to the registered callback.
 * Two instance fields carry state between calls: a flag that stops a second picture selector from
 * opening, and the floating-window key that openFloatingWindow checks.
 */
package com.lannoro.vis.applications.eaglauncher.pluginskins

import android.content.Context
import android.media.MediaScannerConnection
import android.os.Environment
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.lifecycleScope
import com.lannoro.auto.business.PiP
import com.lannoro.auto.business.appsel.AppBoardConfigUtils
import com.lannoro.auto.business.extnav.ExtNavService
import com.lannoro.auto.business.positioning.extensions.positioningByDataStore
import com.lannoro.auto.business.service.appropriate.BoardAppService
import com.lannoro.auto.business.skin.floating.FloatingWindowService
import com.lannoro.auto.business.skin.floating.FloatingWindowTransparent
import com.lannoro.auto.business.weather.WeatherApiService
import com.lannoro.auto.business.weather.activities.WeatherActivity
import com.lannoro.auto.business.weather.data.WeatherData
import com.lannoro.auto.config.GlobalProperty
import com.lannoro.auto.framework.ext.toJson
import com.blankj.utilcode.util.ActivityUtils
import com.lannoro.auto.xxutils.datastore.KSPDataStore
import com.lannoro.vis.applications.eaglauncher.pluginskins.engine.CropFileEngineImpl
import com.lannoro.vis.applications.eaglauncher.pluginskins.engine.GlideEngine
import com.lannoro.vis.applications.eaglauncher.pluginskins.extensions.pushChooseWallpaperPathToSkin
import com.gq.basic.common.DirCommon
import com.lannoro.auto.business.skin.floating.extensions.toGsonArrayStr
import com.lk.plugin.common.PluginContextX
import com.lk.plugin.data.NaviInfo
import com.lk.plugin.data.PlAppData
import com.lk.plugin.data.PlLocationData
import com.lk.plugin.data.PlNavigationData
import com.lk.plugin.interfaces.SkinPluginUnidirectionalBridge
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import timber.log.Timber
import top.zibin.luban.Luban

/** 单向调用 */
class SkinPluginUnidirectionalBridgeImpl: SkinPluginUnidirectionalBridge {

    companion object {
        /**
         * Log tag shared by the companion and instance code; it is a var, so it can be reassigned
         * at runtime.
         */
        var TAG = "SkinPluginUnidirectionalBridgeImpl" //日志

        /**
         * 收集导航信息数据
         */
        suspend fun collectNavData() {
            // Suspends for as long as the flow keeps emitting, so the caller's coroutine is tied
            // up by this call. Each emission is forwarded as it arrives.
            ExtNavService.extNavDataFlow.collect {
                Timber.tag(TAG).d("第三方APP导航数据：%s", it.toJson())
                // With no callback registered, the safe call skips the update, so those emissions
                // are dropped rather than queued. NaviInfo is sent empty; only PlNavigationData
                // carries the values.
                PluginContextX.otherInformationCallback?.onNavigationInfo(
                    NaviInfo(), PlNavigationData().apply {
                        navIconBitmap = it.navIconBitmap
                        navRemainingDistance = it.navRemainingDistance
                        navTimeLeft = it.navTimeLeft
                        navTimeOfArrival = it.navTimeOfArrival
                        navCurStepRetainDistance = it.navCurStepRetainDistance
                        navTotalDistance = it.navTotalDistance
                        // The text description is filled from the next road name, not from a
                        // separate description field.
                        navTextDescription = it.navNextRoadName
                    }
                )
            }
        }

    }
    /**
     * Returns the command's result for data commands; action commands, the "ClosePiP" no-op and
     * unrecognised strings all fall through to the final null. Parameters are read by position and
     * cast without checks, so a caller must send the exact types each command expects.
     */
    override suspend fun pluginInvoke(doWhat: String, param: Array<out Any?>): Any? {
        Timber.d("插件-pluginInvoke: doWhat: $doWhat; param: ${param.contentToString()}")
        // Precondition: the top activity must be an AppCompatActivity, otherwise this cast throws
        // before any command runs. Its lifecycleScope is later used for the wallpaper work.
        val context = ActivityUtils.getTopActivity() as AppCompatActivity
        // Null when the activity does not implement PiP; the PiP commands below then do nothing.
        val pip = context as? PiP
        when (doWhat) {
            //关闭内置独立页面
            "CloseBuildInIndependentPage" -> {
                Timber.d("判断 - 关闭内置独立页面")
                val pkg = param[0] as String
                // Only a matching package reaches this branch, and the branch only logs.
                if (pkg == SkinPluginStartPageImpl.PkgGdSdkMap) {
                    Timber.d("关闭内置独立页面")

                }
            }

            //获取位置
            "getLocation" -> {
               return getLocation()
            }
            "getInstalledAppList" -> {
                return getInstalledAppList()
            }
            "getPipSupportAppList" -> { //PIP应用列表
                return getPipSupportAppList()
            }
            "getIsInternational" -> {
                val isInternational = GlobalProperty.isInternational()
                Log.d(TAG, "获取是否是国际版: $isInternational")
                return isInternational
            }
            "OpenWeatherActivity" -> {
                WeatherActivity.forward(context)
            }
            "getIsYunLianOs" -> { //是否是云联OS
                return GlobalProperty.isYunLianOs()
            }

            "ClosePiP" -> { }
            "PiPselectPiPApp()" -> {
                pip?.selectPiPApp()
                // Reports true even when pip is null and nothing was selected.
                return true
            }
            "PiPreloadPiPApp()" -> {
                pip?.reloadPiPApp()
            }
            "PiPsetPiPViewRect(rect: Rect)" -> {
                pip?.setPiPViewRect(param[0] as android.graphics.Rect)
            }
            "PiPmovePiPView(rect: Rect)" -> {
                pip?.movePiPView(param[0] as android.graphics.Rect)
            }
            "PiPsetPiPViewRadius(left: Float, top: Float, right: Float, bottom: Float)" -> {
                pip?.setPiPViewRadius(param[0] as Float, param[1] as Float, param[2] as Float, param[3] as Float)
            }
            "WeatherFcst" -> {
                val lat = param[0] as Double
                val lon = param[1] as Double
                return queryWeatherApi(lat, lon)
            }

            "QueryWeatherFeature15Day" -> {
                val lat = param[0] as Double
                val lon = param[1] as Double
                return queryWeather15DApi(lat, lon)
            }

            //更换壁纸
            "ChooseWallpaper" -> {
                // Guard against opening a second selector while one is showing; the flag is
                // cleared in both onResult and onCancel. The command itself returns null at once,
                // and the chosen path is delivered later.
                if (!isOpenedPictureSelector) {
                    isOpenedPictureSelector = true
                    //激活相册目录
                    val path = Environment.getExternalStorageDirectory().absolutePath + "/EAGVIS/"
                    // Asks the media scanner to index the app's picture folder on external storage
                    // so its images can show up in the gallery.
                    MediaScannerConnection.scanFile(PluginContextX.application, arrayOf(path), arrayOf("mime_type"),null)
                    PictureSelector.create(ActivityUtils.getTopActivity() as Context)
                        .openGallery(SelectMimeType.ofImage()) //选择图片
                        .setSelectionMode(SelectModeConfig.SINGLE) //单选
                        .isDisplayCamera(false) //是否显示拍照按钮
                        .isWebp(true) //选择Webp格式图片
                        .isGif(true) //选择Gif格式图片
                        .setSkipCropMimeType("image/gif") //跳过不执行裁剪的格式 多个以英文逗号隔开
                        .isDirectReturnSingle(true) //单选直接返回，不需要点击完成
                        .setQuerySandboxDir(DirCommon.getFilesDirFile("default_wallpaper").absolutePath) //查询指定目录下的资源
                        .isOnlyObtainSandboxDir(false) //是的话只查询指定目录下的图片视频 默认false
                        .setCropEngine(CropFileEngineImpl.create()) //裁剪引擎
                        .setImageEngine(GlideEngine.createGlideEngine()) //图片加载引擎
                        .forResult(object : OnResultCallbackListener<LocalMedia> {
                            override fun onResult(result: ArrayList<LocalMedia>?) {
                                isOpenedPictureSelector = false
                                //返回图片
                                Timber.d("皮肤选择壁纸：${result?.toGsonArrayStr()}")
                                // Single selection mode means only the first item is used; a null
                                // or empty result does nothing.
                                result?.firstOrNull()?.run {
                                    //传wallpaperPath
                                    with(context) {
                                        // Runs on the IO dispatcher because Luban's get()
                                        // compresses synchronously on the calling thread.
                                        lifecycleScope.launch(Dispatchers.IO) {
                                            // GIFs skip cropping (see setSkipCropMimeType), so
                                            // their real path is used as is. Other images use the
                                            // cropped file, compressed first, and the first
                                            // compressed file's path is sent.
                                            val path = if (mimeType == "image/gif") {
                                                realPath
                                            } else {
                                                File(cutPath).length()
                                                //先压缩
                                                Luban.with(context).load(cutPath).get().first().absolutePath
                                            }

                                            PluginContextX.pushChooseWallpaperPathToSkin(path)
                                        }
                                    }
                                }
                            }

                            override fun onCancel() {
                                isOpenedPictureSelector = false
                            }
                        })
                }
            }

            "OpenFloatingWindow" -> {
                // One parameter means key only, with the weather item shown. A second parameter
                // sets whether the weather item is shown. If that second value is not a Boolean,
                // the catch keeps the key and shows the weather item.
                try {
                    if ( param.size == 1){
                        openFloatingKey = param[0] as String
                        FloatingWindowService.showWeatherItem =true
                    }else{
                        openFloatingKey = param[0] as String
                        FloatingWindowService.showWeatherItem = (param[1] as Boolean)
                    }

                }catch (e:Exception){
                    openFloatingKey = param[0] as String
                    FloatingWindowService.showWeatherItem =true
                }
                //打开悬浮窗
                openFloatingWindow()
            }
        }

        return null
    }
    /**
     * Per-instance flag. It is only reset by the selector callbacks, so a selector that never
     * reports back leaves wallpaper picking blocked for this instance.
     */
    private var isOpenedPictureSelector = false
    /**
     * Persists after the command, so a later openFloatingWindow call, such as one with onResume
     * true, reuses the last key sent.
     */
    var openFloatingKey = ""
    /**
     * 获取位置信息，未取到有效位置时每2秒重试，最多5次
     */
    private suspend fun getLocation(): PlLocationData? {
        // The loop can read the store up to six times with up to five 2-second waits, about 10 s
        // in all. Even a valid first read waits 2 s before returning. Example: valid first read →
        // delay → count 4 → break. Never valid: count falls 5→0 and the sixth read is returned,
        // possibly null.
        var count = 5
        var positioningData: PlLocationData?

        while (true) {
            positioningData = KSPDataStore.positioningByDataStore?.let { base ->
                PlLocationData().apply {
                    // A missing location becomes 0.0, which the check below treats as "no position
                    // yet".
                    latitude = base.location?.latitude ?: 0.0
                    longitude = base.location?.longitude ?: 0.0
                    city = base.city
                    province = base.province
                    adCode = base.adCode
                    cityCode = base.cityCode
                    country = base.country
                    countryCode = base.countryCode
                    district = base.district
                }
            }
            Log.d("SPUBI", "皮肤获取位置（旧）： ${positioningData}")

            if (count <= 0) {
                Log.d("SPUBI", "皮肤获取位置（旧）： ${positioningData}; 达到最大获取次数，不再获取")
                break
            }
            delay(2000L)
            count--
            if ((positioningData?.latitude ?: 0.0 != 0.0) && (positioningData?.longitude ?: 0.0 != 0.0)) {
                // On domestic builds a position with a blank adCode is not accepted and keeps the
                // retry going.
                if (GlobalProperty.isDomestic() && positioningData?.adCode?.isBlank() == true) continue
                break
            }
        }
        return positioningData
    }

    /**
     * 获取已安装应用列表（根据皮肤规则适配的应用）
     */
    suspend fun getInstalledAppList(): List<PlAppData> {
        //获取应用
        val installApps = AppBoardConfigUtils.getCommonApList(BoardAppService.queryInstallApps(), true)
        // Null names and start-activity class names become empty strings; icons become bitmaps, or
        // null when absent.
        return installApps.map {
            PlAppData(
                appLabel =  it.appName ?: "",
                appLogo = it.icon?.toBitmap(),
                appPkg = it.appPackage,
                startActivityClassName = it.startActivityClassName ?: "",
                isLocalApp = it.isLocalApp
            )
        }
    }

    /**
     * 获取画中画支持应用
     */
    suspend fun getPipSupportAppList(): List<PlAppData> {
        // Same mapping as getInstalledAppList, applied to the PiP-capable app list.
        val pipAppList = AppBoardConfigUtils.getPipAppList(false)
        return pipAppList.map {
            PlAppData(
                appLabel =  it.appName ?: "",
                appLogo = it.icon?.toBitmap(),
                appPkg = it.appPackage,
                startActivityClassName = it.startActivityClassName ?: "",
                isLocalApp = it.isLocalApp,
            )
        }
    }

    fun openFloatingWindow(onResume: Boolean = false) {
        // Only the "Transparency" key starts anything; any other key leaves this call without
        // effect.
        if (openFloatingKey == "Transparency") {
            FloatingWindowTransparent.startService(ActivityUtils.getTopActivity(), onResume)
        }
    }

    /**
     * Bridges the callback API into a suspend function; the caller stays suspended until the
     * callback fires. Note that the service takes longitude before latitude.
     */
    suspend fun queryWeatherApi(latitude: Double, longitude: Double): WeatherData = suspendCoroutine { continuation ->
        WeatherApiService.queryWeather(longitude, latitude) {
            continuation.resume(it)
        }
    }

    /**
     * Same bridge for the 15-day forecast, returning the list the service passes to its callback,
     * again with longitude first.
     */
    suspend fun queryWeather15DApi(latitude: Double, longitude: Double): List<WeatherData> = suspendCoroutine { continuation ->
        WeatherApiService.queryWeather15(longitude, latitude) {
            continuation.resume(it)
        }
    }
}
