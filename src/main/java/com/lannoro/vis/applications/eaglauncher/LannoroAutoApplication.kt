/*
 * Sets up app-wide services when the process starts, in a fixed order. attachBaseContext
 * initializes ServiceHelper before onCreate runs. onCreate then reads channel and design-size
 * values from manifest metadata, sizes AutoSize, configures the music player, copies local skins,
 * sets up the app and plugin contexts, and registers the USB and map receivers. It ends by
 * silencing LogUtils and starting crash reporting. initDevEnv is a hook from BaseAutoApplication
 * that sets up dev tooling, the OS bridge and the payment configuration.
 */
package com.lannoro.vis.applications.eaglauncher

import android.content.Context

import com.lannoro.auto.business.amap.broadcast.AmapReceiverManager
import com.lannoro.auto.config.BsData
import com.lannoro.auto.config.GlobalProperty
import com.lannoro.auto.config.debugtool.DevLabTools
import com.lannoro.auto.config.osadapter.LannoroOsBridgeServices
import com.lannoro.auto.framework.BaseAutoApplication
import com.lannoro.auto.player.SKPlayerService
import com.lannoro.auto.player.notification.GlideImageLoader
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.MetaDataUtils
import com.blankj.utilcode.util.Utils
import com.lannoro.car.auto.pay.overseas.ESOverseasPaymentConfiguration
import com.lannoro.vis.applications.eaglauncher.helper.SkinLocalCopyUtils
import com.lannoro.vis.applications.eaglauncher.others.MusicBroadcastReceive
import com.lannoro.vis.utils.EagDevice
import com.gq.basic.AppContext
import com.beltedex.cn.api.ServiceHelper
import com.lk.plugin.common.PluginContextX
import com.simple.spiderman.SpiderMan
import com.tencent.bugly.crashreport.CrashReport

import me.jessyan.autosize.AutoSizeConfig

import timber.log.Timber

class LannoroAutoApplication : BaseAutoApplication() {

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        ServiceHelper.init(this, false, true)
    }

    override fun onCreate() {
        super.onCreate()
        // Metadata values are strings, and toBoolean gives true only for "true" in any letter
        // case, so any other text means false.
        val chanelSwitch = MetaDataUtils.getMetaDataInApp("lannoro_channel_switch").toBoolean()
        val channelInvite = MetaDataUtils.getMetaDataInApp("lannoro_channel_invite")
        val channelManager = MetaDataUtils.getMetaDataInApp("lannoro_channel_manager")
        val designWidthInDp = MetaDataUtils.getMetaDataInApp("design_width_in_dp")
        val designHeightInDp = MetaDataUtils.getMetaDataInApp("design_height_in_dp")

        // toInt throws NumberFormatException unless the metadata holds an integer, so both design
        // dimensions must be whole numbers in the manifest.
        AutoSizeConfig.getInstance().designWidthInDp = designWidthInDp.toInt()
        AutoSizeConfig.getInstance().designHeightInDp = designHeightInDp.toInt()
        initMusicConfig()
        Timber.tag("JKMeta").i("chanelSwitch : $chanelSwitch ; channelInvite : $channelInvite ;channelManager:$channelManager ;designWidthInDp:$designWidthInDp;designHeightInDp:$designHeightInDp")
        SkinLocalCopyUtils.localSkinCopy()
        AppContext.initialization(this)
        PluginContextX.initPluginContext(this)
        // SpiderMan is set up only in a debug build.
        if (AppUtils.isAppDebug()) {
            SpiderMan.init(this)
        }
        MusicBroadcastReceive.registerUsbChange(this)
        AmapReceiverManager.registerBroadcast(this)

        // Only LogUtils output is switched off; Timber logging, such as the metadata summary
        // above, is not affected.
        LogUtils.getConfig()
            .setLogSwitch(false)

        // The third argument turns on Bugly's debug mode no matter what the build type is.
        CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", true)
    }

    /**
     * DevLabTools and ESOverseasPaymentConfiguration.init get the same Stripe public key. The
     * latter must run before any OverseasPaymentLauncher presents a sheet, because the Stripe SDK
     * needs PaymentConfiguration set first.
     */
    override fun initDevEnv() {
        DevLabTools.init(
            this,
            EagDevice.getDeviceId(this),
            BsData(
                GlobalProperty.getStripePublicKey(),
                1,
                2,
                2,
                false,
                false,
                false,
                false
            )
        )
        LannoroOsBridgeServices.initOsBridge(getAppOsType())
        ESOverseasPaymentConfiguration.init(this , GlobalProperty.getStripePublicKey())
    }

    private fun initMusicConfig() {
        // Cached files go in the app cache directory, capped at 1024 × 1024 × 1024 = 1,073,741,824
        // bytes (1 GiB).
        SKPlayerService.init(Utils.getApp())
            .startForegroundByWorkManager(true)
            .setOpenCache(true)
            .isStartService(true)
            .onlyStartService(false)
            .setAutoManagerFocus(true)
            .setCacheDestFileDir(Utils.getApp().getCacheDir().getAbsolutePath())
            .setCacheMaxBytes(1024 * 1024 * 1024L)
            .setImageLoader(GlideImageLoader())
            .setNotificationSwitch(true)
            .setNotificationType(1)
            .apply()
    }

    override fun onTerminate() {
        super.onTerminate()
    }

    /**
     * Returns -1 in every case, so -1 is the value initOsBridge receives.
     */
    private fun getAppOsType(): Int {
        return -1
    }
}
