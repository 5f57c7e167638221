/*
 * Reports this head unit to the backend in two independent steps, each reading the device id from
 * EagDevice itself. registerDeviceInfo moves onto the IO dispatcher and builds a text summary of
 * Build fields. It adds the id and app version, then hands a preloadRegister body to XWebService,
 * with RegisterDeviceInfoCallBack receiving the reply. bindChannel reads the channel codes from
 * GlobalProperty. It stops early when both are empty; otherwise it posts a ChannelApi request
 * bound to the given LifecycleOwner and reports success or failure through the callback. Nothing
 * is returned to callers; results arrive only through callbacks.
 */
package com.lannoro.auto.business.init

import android.os.Build
import android.text.TextUtils

import androidx.lifecycle.LifecycleOwner

import com.lannoro.auto.config.GlobalProperty
import com.lannoro.auto.framework.http.WebSpi
import com.lannoro.auto.http.ResponseData
import com.lannoro.auto.http.easy.XHttp
import com.lannoro.auto.http.easy.listener.OnHttpListener
import com.lannoro.auto.http.easy.request.PostRequest
import com.lannoro.auto.http.webservice.XWebService
import com.blankj.utilcode.util.Utils
import com.lannoro.vis.utils.EagDevice
import com.lannoro.vis.utils.PackagerInfo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

object InitAppService {

    private const val TAG = "InitAppService"

    /**
     * 注冊車機硬件信息
     */
    @JvmStatic
    suspend fun registerDeviceInfo() {
        // Everything in this block, including starting the web-service call, runs on the IO
        // dispatcher. The coroutine resumes on the caller's dispatcher once the block finishes.
        withContext(Dispatchers.IO) {
            //所有的创建均在IO线程
            Timber.tag(TAG).i( "--------- 开始注册设备信息 -------" )
            val deviceId: String = EagDevice.getDeviceId(Utils.getApp());
            // An empty id is only logged: registration still goes ahead and sends it as
            // uniqueIdentifier.
            if (TextUtils.isEmpty(deviceId)) {
                Timber.tag(TAG).i( "设备唯一id 为空 ")
            }
            // Each row is a Chinese label, the Build constant name, a description and the value,
            // separated by tabs. Rows are joined by <br>, so the BRAND row ends with Build.BRAND
            // followed by <br>.
            val stringBuilder = StringBuilder()

            // If any read throws, rows already appended are kept, the rows after it are skipped,
            // and one failure marker row is appended instead.
            try {
                stringBuilder.append("品牌 \tBRAND \t获取设备品牌 \t").append(Build.BRAND)
                    .append("<br>")
                stringBuilder.append("型号 \tMODEL \t获取手机的型号 \t").append(Build.MODEL)
                    .append("<br>")
                stringBuilder.append("制造商 \tMANUFACTURER \t获取设备制造商 \t")
                    .append(Build.MANUFACTURER).append("<br>")
                stringBuilder.append("ID \tID \t设备版本号 \t").append(Build.ID).append("<br>")
                stringBuilder.append("系统版本 \tRELEASE \t获取系统版本字符串。如4.1.2 或2.2 或2.3等 \t")
                    .append(Build.VERSION.RELEASE).append("<br>")
                stringBuilder.append("系统版本值 \tSDK \t系统的API级别 一般使用下面大的SDK_INT 来查看 \t")
                    .append(Build.VERSION.SDK).append("<br>")
                stringBuilder.append("产品名 \tPRODUCT \t整个产品的名称 \t").append(Build.PRODUCT)
                    .append("<br>")
                stringBuilder.append("设备名 \tDEVICE \t获取设备驱动名称 \t").append(Build.DEVICE)
                    .append("<br>")
                stringBuilder.append("硬件 \tHARDWARE ")
                    .append("\t设备硬件名称,一般和基板名称一样（BOARD）")
                    .append(" \t").append(Build.HARDWARE).append("<br>")
                stringBuilder.append("串口序列号 \tSERIAL \t返回串口序列号 \t")
                    .append(Build.SERIAL).append("<br>")
                stringBuilder.append("设备主机地址 \tHOST \t设备主机地址 \t").append(Build.HOST)
                    .append("<br>")
                stringBuilder.append("主板 \tboard \t获取设备基板名称 \t").append(Build.BOARD)
                    .append("<br>")
            } catch (e: Exception) {
                stringBuilder.append("获取部分数据异常").append("<br>")
            }


            val appVersion = PackagerInfo.getVersionName(Utils.getApp())

            // Four keys are always sent. deptKey is a fixed literal here, not a value read from
            // configuration.
            val params: HashMap<String, String> = HashMap()
            //车辆唯一标识符
            params["uniqueIdentifier"] = deviceId
            //服务商唯一识别码
            params["deptKey"] = "000000000"
            //设备信息
            params["deviceInfo"] = stringBuilder.toString()
            params["appVersion"] = appVersion
            Timber.tag(TAG).i( " 注册设备信息请求参数 : $params ")
            // The request names the preloadRegister operation on the WebSpi.VEHICLE service. The
            // reply goes to RegisterDeviceInfoCallBack and is not returned from this function.
            XWebService.requestCall(
                XWebService.buildServiceBody("preloadRegister", params, WebSpi.VEHICLE),
                RegisterDeviceInfoCallBack()
            )
        }
    }

    /**
     * 绑定渠道信息，不关心结果
     */
    @JvmStatic
    suspend fun bindChannel(
        lifecycleOwner: LifecycleOwner,
        callback: ((Boolean) -> Unit) = {}
    ) {

        //上传渠道信息
        val channelInviteCode = GlobalProperty.getChannelInviteCode()
        val channelManagerCode = GlobalProperty.getChannelManagerCode()
        // The upload is skipped only when both codes are empty. If just one is present, for
        // example an invite code with an empty manager code, the request is still made and the
        // empty value is sent as it is.
        if (TextUtils.isEmpty(channelInviteCode) && TextUtils.isEmpty(channelManagerCode)) {
            callback(false)
            return
        }
        val api = ChannelApi()
        // The device id is read again here rather than shared with registerDeviceInfo.
        api.deviceId = EagDevice.getDeviceId(Utils.getApp())
        //渠道标识
        api.channelInviteCode = channelInviteCode
        api.channelManageInviteCode = channelManagerCode

        (XHttp.post(lifecycleOwner)
            .api(api) as PostRequest).request(object : OnHttpListener<ResponseData<String?>?> {
            // The outcome is logged and passed to the callback, and a failed upload is not retried.
            override fun onHttpSuccess(result: ResponseData<String?>?) {
                Timber.tag("Channel").i("渠道上传成功")
                callback(true)
            }

            override fun onHttpFail(e: Throwable?) {
                Timber.tag("Channel").e("渠道上传失败 e : ${e?.message}")
                callback(false)
            }
        })
    }

}
