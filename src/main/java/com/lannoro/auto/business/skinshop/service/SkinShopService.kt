/*
 * Turns the skin shop's server calls into suspend functions that coroutine callers can await, plus
 * one callback-based file download. Each suspend function builds a request, registers a callback,
 * and resumes the waiting coroutine from whichever callback fires. The vehicle lookup goes through
 * XWebService. The skin, order and payment calls go through XHttp API objects tied to a
 * LifecycleOwner. Failures are never thrown to the caller. Instead they come back as an ordinary
 * result, either a ResultVehicleData with respCode -1 or a ResponseData, so callers must inspect
 * the returned codes rather than catch exceptions.
 */
package com.lannoro.auto.business.skinshop.service

import androidx.lifecycle.LifecycleOwner

import com.lannoro.auto.business.skinshop.api.InterPayConfigApi
import com.lannoro.auto.business.skinshop.api.OrderPayQrCodeApi
import com.lannoro.auto.business.skinshop.api.QueryPayStatusApi
import com.lannoro.auto.business.skinshop.api.QuerySkinApi
import com.lannoro.auto.business.skinshop.api.SkinOrderCreateApi
import com.lannoro.auto.business.skinshop.commons.Constants
import com.lannoro.auto.business.skinshop.data.ResultVehicleData
import com.lannoro.auto.framework.http.ResultException
import com.lannoro.auto.framework.http.WebSpi
import com.lannoro.auto.http.ResponseData
import com.lannoro.auto.http.easy.XHttp
import com.lannoro.auto.http.easy.listener.OnDownloadListener
import com.lannoro.auto.http.easy.listener.OnHttpListener
import com.lannoro.auto.http.easy.model.HttpMethod
import com.lannoro.auto.http.webservice.XWebService
import com.blankj.utilcode.util.Utils
import com.lannoro.net.webservice.WbsCallBack
import com.lannoro.vis.utils.EagDevice
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import timber.log.Timber

import java.io.File

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Holds no fields, so calls share no state and can be made in any order; each request reads the
 * device id afresh.
 */
object SkinShopService {

    /**
     * 获取车辆信息
     */
    suspend fun getVehicleInfo(): ResultVehicleData {
        // suspendCoroutine is not cancellable, so the caller stays suspended until XWebService
        // invokes one of the two callbacks.
        return suspendCoroutine { continuation ->
            val map: MutableMap<String, String> = HashMap<String, String>()
            // The device id is read through the application context and sent under the key
            // "deviceId".
            val deviceId = EagDevice.getDeviceId(Utils.getApp())
            map["deviceId"] = deviceId
            // The body names the remote method "getVehicleInfo" and targets the WebSpi.VEHICLE
            // service with the one-entry map.
            XWebService.requestCall(XWebService.buildServiceBody("getVehicleInfo", map, WebSpi.VEHICLE),
                object : WbsCallBack {
                    override fun onSucceed(data: Any?) {
                        Timber.i("getVehicleInfo - data: $data")
                        // Null data gives null here, and so does any exception thrown by Gson
                        // while parsing. Both cases fall through to the default result below.
                        val vehicleData = data?.toString()?.let { dataInfo ->
                            try {
                                Gson().fromJson<ResultVehicleData>(dataInfo, object : TypeToken<ResultVehicleData>() {}.type)
                            } catch (e: Exception) {
                                null
                            }
                        }

                        if(vehicleData != null) {
                            // The return keeps the fallback below from resuming a second time;
                            // resuming a continuation twice throws IllegalStateException.
                            continuation.resume(vehicleData)
                            return
                        }

                        //没有得到解析结果，采用默认的数据
                        val result = ResultVehicleData::class.java.newInstance()
                        // A respCode of -1 marks the result as a failure even though the web call
                        // itself succeeded.
                        result.respCode = -1
                        result.respMsg = "getVehicleInfo - data is null"
                        continuation.resume(result)
                    }
                    override fun onFailure(errCode: Int, errMsg: String?) {
                        // newInstance creates the object by reflection, which needs an accessible
                        // no-argument constructor. A null errMsg becomes an empty message.
                        continuation.resume(ResultVehicleData::class.java.newInstance().apply {
                            respCode = -1
                            respMsg = errMsg ?: ""
                        })
                    }
                })
        }
    }

    /**
     * 获取皮肤列表
     */
    suspend fun querySkinList(owner: LifecycleOwner, userId: Int = 0, pageIndex: Int = 1, pageSize : Int = 15) : ResponseData<QuerySkinApi.SkinRowListData> {
        // Paging starts at index 1 with 15 rows per page by default; both values are passed to the
        // server unchanged.
        return suspendCoroutine { continuation ->
            XHttp.post(owner)
                .api(QuerySkinApi().apply {
                    setUserType(Constants.AUTO_USER_TYPE)
                    setEagCode(EagDevice.getDeviceId(Utils.getApp()))
                    setPagNum(pageIndex)
                    setPagSize(pageSize)
                    // 0 means no user filter, so the user id is left unset. For example, 42 is
                    // sent as "42".
                    if (userId != 0) {
                        setUserId(userId.toString())
                    }
                })
                .request(object : OnHttpListener<ResponseData<QuerySkinApi.SkinRowListData>> {
                    override fun onHttpSuccess(result: ResponseData<QuerySkinApi.SkinRowListData>) {
                        // resumeWith(Result.success(x)) behaves the same as resume(x) in the
                        // methods below.
                        continuation.resumeWith(Result.success(result))
                    }

                    override fun onHttpFail(throwable: Throwable?) {
                        // A ResultException carries the server's response body in mData, and that
                        // body is handed back as the result so the caller sees the server's code
                        // and message.
                        if (throwable is ResultException) {
                            continuation.resumeWith(Result.success(throwable.mData as ResponseData<QuerySkinApi.SkinRowListData>))
                        } else {
                            // Any other error is wrapped by ResponseData.getInstance with its
                            // message. A null throwable or a null message gives an empty string.
                            continuation.resumeWith(
                                Result.success(
                                    ResponseData.getInstance<QuerySkinApi.SkinRowListData>(
                                        throwable?.message ?: ""
                                    )
                                ))
                        }
                    }
                })
        }
    }

    /**
     * 创建订单
     */
    suspend fun createOrder(
        owner: LifecycleOwner,
        productId: Int = 0,
        buyPrice: Double = 0.0,
        buyCount: Int = 1,
        payType: Int = 0
    ): ResponseData<SkinOrderCreateApi.CreateOrderData> {
        // The order is sent with userType fixed at 2, whereas querySkinList uses
        // Constants.AUTO_USER_TYPE. buyCount defaults to 1 and buyPrice is a Double.
        return suspendCoroutine { continuation ->
            XHttp.post(owner)
                .api(SkinOrderCreateApi().apply {
                    userType = 2
                    this.productId = productId
                    this.payType = payType
                    this.buyCount = buyCount
                    this.buyPrice = buyPrice
                    // eagCode carries the same device id that getVehicleInfo sends as deviceId.
                    eagCode = EagDevice.getDeviceId(Utils.getApp())
                })
                .request(object : OnHttpListener<ResponseData<SkinOrderCreateApi.CreateOrderData>> {
                    override fun onHttpSuccess(result: ResponseData<SkinOrderCreateApi.CreateOrderData>) {
                        continuation.resume(result)
                    }

                    // Failures are mapped exactly as in querySkinList: server data from a
                    // ResultException, otherwise a response built from the error message.
                    override fun onHttpFail(e: Throwable?) {
                        if (e is ResultException) {
                            continuation.resume(e.mData as ResponseData<SkinOrderCreateApi.CreateOrderData>)
                        } else {
                            continuation.resume(
                                ResponseData.getInstance<SkinOrderCreateApi.CreateOrderData>(
                                    e?.message ?: ""
                                ))
                        }
                    }
                })
        }
    }

    /**
     * 获取订单支付二维码
     */
    suspend fun getPayQrCode(
        owner: LifecycleOwner,
        orderNo: String
    ): ResponseData<OrderPayQrCodeApi.PayQrCodeData> {
        // This call uses GET and sends only the order number and userType 2.
        return suspendCoroutine { continuation ->
            XHttp.get(owner)
                .api(OrderPayQrCodeApi().apply {
                    this.orderNo = orderNo
                    userType = 2
                })
                .request(object : OnHttpListener<ResponseData<OrderPayQrCodeApi.PayQrCodeData>> {
                    override fun onHttpSuccess(result: ResponseData<OrderPayQrCodeApi.PayQrCodeData>) {
                        continuation.resume(result)
                    }

                    override fun onHttpFail(e: Throwable?) {
                        if(e is ResultException) {
                            continuation.resume(e.mData as ResponseData<OrderPayQrCodeApi.PayQrCodeData>)
                        } else {
                            // A missing exception or message yields an empty message.
                            continuation.resume(ResponseData.getInstance<OrderPayQrCodeApi.PayQrCodeData>(e?.message ?: ""))
                        }
                    }
                })
        }
    }

    /**
     * 获取支付状态
     */
    suspend fun getPayStatus(owner: LifecycleOwner, orderNo: String): ResponseData<Int> {
        // The payload is returned as a raw Int without interpretation. Since nothing is cached,
        // calling this repeatedly for the same order sends a fresh request each time.
        return suspendCoroutine { continuation ->
            XHttp.get(owner)
                .api(QueryPayStatusApi().apply {
                    this.orderNo = orderNo
                    userType = 2
                })
                .request(object : OnHttpListener<ResponseData<Int>> {
                    override fun onHttpSuccess(result: ResponseData<Int>) {
                        continuation.resume(result)
                    }

                    override fun onHttpFail(e: Throwable?) {
                        if (e is ResultException) {
                            continuation.resume(e.mData as ResponseData<Int>)
                        } else {
                            continuation.resume(
                                ResponseData.getInstance<Int>(
                                    e?.message ?: ""
                                ))
                        }
                    }
                })
        }
    }

    /**
     * 第三方支付配置
     */
    suspend fun getInterPayConfig(
        owner: LifecycleOwner,
        orderNo: String,
        price: Int,
        productName: String,
        productId: Int
    ): ResponseData<String> {
        // Unlike createOrder, the price here is an Int and is sent as discountPrice, together with
        // the product details and device id.
        return suspendCoroutine { continuation ->
            XHttp.post(owner)
                .api(InterPayConfigApi().apply {
                    this.orderNo = orderNo
                    this.discountPrice = price
                    this.productId = productId
                    this.productName = productName
                    this.eagCode = EagDevice.getDeviceId(Utils.getApp())
                    userType = 2
                })
                .request(object : OnHttpListener<ResponseData<String>> {
                    override fun onHttpSuccess(result: ResponseData<String>) {
                        continuation.resume(result)
                    }

                    override fun onHttpFail(e: Throwable?) {
                        if (e is ResultException) {
                            // The server-side failure body is returned as-is, in the same way as
                            // the other calls.
                            continuation.resume(e.mData as ResponseData<String>)
                        } else {
                            continuation.resume(
                                ResponseData.getInstance<String>(
                                    e?.message ?: ""
                                ))
                        }
                    }
                })
        }
    }


    /**
     * Unlike the suspend functions, this returns right after starting the download; results arrive
     * later through the three lambdas.
     */
    fun downloadSkin(
        owner: LifecycleOwner,
        url: String,
        skinName: String,
        folder: File,
        onProgress: (Int) -> Unit,
        onFail: (Throwable) -> Unit,
        onSuccess: (File) -> Unit
    ) {
        // The target file is named skinName inside folder.
        val file = File(folder, skinName)
        XHttp.download(owner)
            .method(HttpMethod.GET)
            .file(file)
            .url(url)
            .listener(object : OnDownloadListener {
                override fun onDownloadSuccess(file: File) {
                    // The file passed to onSuccess is the one the listener reports, not the local
                    // variable built above.
                    onSuccess.invoke(file)
                }

                override fun onDownloadProgressChange(file: File, progress: Int) {
                    // The progress value is forwarded unchanged; its range is whatever the
                    // download listener reports.
                    onProgress.invoke(progress)
                }

                override fun onDownloadFail(file: File, e: Throwable) {
                    // Only the throwable is forwarded, so onFail does not receive the file.
                    onFail.invoke(e)
                }

                // Start and end events are not forwarded, so callers learn of completion only
                // through onSuccess or onFail.
                override fun onDownloadEnd(file: File) {

                }

                override fun onDownloadStart(file: File) {
                }
            })
            .start()
    }
}
