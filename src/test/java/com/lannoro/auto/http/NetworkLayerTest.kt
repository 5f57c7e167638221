package com.lannoro.auto.http

import android.os.Build
import android.os.Looper

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

import com.lannoro.auto.business.init.ChannelApi
import com.lannoro.auto.business.init.InitAppService
import com.lannoro.auto.config.BsData
import com.lannoro.auto.config.GlobalProperty
import com.lannoro.auto.config.debugtool.DevLabTools
import com.lannoro.auto.framework.http.ApiServer
import com.lannoro.auto.framework.http.RequestHandlerV2
import com.lannoro.auto.framework.http.WebSpi
import com.lannoro.auto.http.easy.XHttp
import com.lannoro.auto.http.easy.XHttpConfig
import com.lannoro.auto.http.easy.config.IRequestApi
import com.lannoro.auto.http.easy.listener.OnHttpListener
import com.lannoro.auto.http.webservice.XWebService
import com.blankj.utilcode.util.Utils
import com.lannoro.net.webservice.WbsCallBack
import com.lannoro.stubs.backend.BackendServer
import com.lannoro.vis.utils.EagDevice

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.runBlocking

import okhttp3.OkHttpClient

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NetworkLayerTest {

    private val server = BackendServer().start()

    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override val lifecycle: Lifecycle get() = registry
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun webServiceAndHttpReachTheBackend() {
        // as BaseAutoApplication.onCreate: Utils, initDevEnv, initHttp, initWebService
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        val deviceId = EagDevice.getDeviceId(app)
        DevLabTools.init(app, deviceId, BsData(GlobalProperty.stripePublicKey, 1, 1, 2, true, false, false, false))
        XHttpConfig.with(OkHttpClient.Builder().connectTimeout(5000, TimeUnit.MILLISECONDS).build())
            .setServer(ApiServer()).setHandler(RequestHandlerV2(app)).setRetryCount(1).setRetryTime(2000L).into()
        XWebService.initWebService(GlobalProperty.vehicleWebServiceRootUrl) {}

        // SOAP preloadRegister through InitAppService
        runBlocking { InitAppService.registerDeviceInfo() }
        await { server.devices[deviceId] != null }
        val registration = server.devices.getValue(deviceId)
        assertEquals("000000000", registration["deptKey"])
        assertTrue(registration.getValue("deviceInfo").contains(Build.MODEL))

        // SOAP fault: an unknown method
        var failure: Int? = null
        XWebService.requestCall(XWebService.buildServiceBody("noSuchMethod", mapOf("a" to 1), WebSpi.VEHICLE), object : WbsCallBack {
            override fun onSucceed(data: Any?) = throw AssertionError("unexpected $data")
            override fun onFailure(errCode: Int, msg: String?) { failure = errCode }
        })
        await { failure != null }
        assertEquals(500, failure)

        // HTTP POST front/device/bindChannel
        var result: ResponseData<String?>? = null
        XHttp.post(owner).api(ChannelApi().apply {
            this.deviceId = deviceId
            channelInviteCode = "INV1"
            channelManageInviteCode = "MGR1"
        }).request(object : OnHttpListener<ResponseData<String?>?> {
            override fun onHttpSuccess(result2: ResponseData<String?>?) { result = result2 }
            override fun onHttpFail(e: Throwable?) = throw AssertionError(e)
        })
        await { result != null }
        assertTrue(result!!.isSuccess())
        assertEquals("INV1" to "MGR1", server.channels[deviceId])

        // unknown API path: the listener gets the failure
        var error: Throwable? = null
        XHttp.post(owner).api(object : IRequestApi {
            override fun getApi() = "front/none"
        }).request(object : OnHttpListener<ResponseData<String>> {
            override fun onHttpSuccess(result: ResponseData<String>) = throw AssertionError("unexpected $result")
            override fun onHttpFail(e: Throwable?) { error = e }
        })
        await { error != null }
        assertTrue(error!!.message!!.contains("404"))
    }

    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
