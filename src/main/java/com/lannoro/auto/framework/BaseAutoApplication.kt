/*
 * Starts the app by setting up shared utilities and the toast helper, then developer tools, the
 * HTTP layer and the web service, in that order, all after super.onCreate. initDevEnv, initHttp
 * and initWebService are open, so a subclass can replace any step while onCreate keeps the order.
 */
package com.lannoro.auto.framework

import com.lannoro.auto.config.BsData
import com.lannoro.auto.config.GlobalProperty
import com.lannoro.auto.config.debugtool.DevLabTools
import com.lannoro.auto.framework.http.ApiServer
import com.lannoro.auto.framework.http.RequestHandlerV2
import com.lannoro.auto.framework.utils.TipsToast
import com.lannoro.auto.http.easy.XHttpConfig
import com.lannoro.auto.http.webservice.XWebService
import com.blankj.utilcode.util.Utils
import com.lannoro.vis.car.EagvisApplication
import com.lannoro.vis.utils.EagDevice

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import timber.log.Timber

open class BaseAutoApplication : EagvisApplication() {


    override fun onCreate() {
        super.onCreate()
        Utils.init(this);
        TipsToast.init(this)

        // 初始化开发者选项
        initDevEnv()

        // 初始化网络请求
        initHttp()

        //初始化WebService
        initWebService()
    }

    open fun initHttp() {
        //初始化XHttp模块
        val builder = OkHttpClient.Builder()
        //1、通过OkHttpClient配置全局参数，如读取超时，写入超时，链接超时等
        //也可以不通过这种方式配置单独配置也可以
        builder.readTimeout(5000, TimeUnit.MILLISECONDS)
        builder.writeTimeout(5000, TimeUnit.MILLISECONDS)
        builder.connectTimeout(5000, TimeUnit.MILLISECONDS)
        XHttpConfig.with(builder.build())
            //2、通过模板策略配置服务域名，以及URL等
            .setServer(ApiServer())
            //3、通过handler配置，通过自定义此对象，可进一步精确对已返回的网络请求结果做处理
            .setHandler(RequestHandlerV2(this))
            .setRetryCount(1)
            .setRetryTime(2000L).into()
    }

    open fun initWebService() {
        // The callback only logs the result at debug level; nothing else here reacts to success or
        // failure.
        XWebService.initWebService(
            GlobalProperty.vehicleWebServiceRootUrl
        ) { result ->
            Timber.d("initWebService result: $result")
        }
    }

    open fun initDevEnv() {
        // DevLabTools gets the device id from EagDevice and a BsData built from
        // GlobalProperty.stripePublicKey plus fixed positional arguments.
        DevLabTools.init(
            this,
            EagDevice.getDeviceId(this),
            BsData(
                GlobalProperty.stripePublicKey,
                1,
                1,
                2,
                true,
                false,
                false,
                false
            )
        )
    }
}
