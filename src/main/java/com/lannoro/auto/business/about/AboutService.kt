/*
 * Handles four backend tasks: downloading an update APK, checking for a forced update, fetching
 * about info and fetching a QR code URL. The download writes to one fixed file under the cache
 * directory. It passes the MD5 of any file already there to the downloader, and it relays
 * progress, success and failure through the caller's lambdas. The three suspend functions wrap
 * callback APIs with suspendCoroutine, and each resumes once from whichever callback fires.
 * Failures become return values rather than exceptions: a CheckUpdateData with respCode -1, a
 * ResponseData carrying the message, or a null URL.
 */
package com.lannoro.auto.business.about

import androidx.lifecycle.LifecycleOwner

import com.lannoro.auto.business.about.api.AboutInfoApi
import com.lannoro.auto.business.about.data.AboutInfoData
import com.lannoro.auto.business.about.data.CheckUpdateData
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
import com.lannoro.vis.car.EagvisApplication
import com.lannoro.vis.utils.EagDevice

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import timber.log.Timber

import java.io.File
import java.io.FileInputStream
import java.security.DigestInputStream
import java.security.MessageDigest

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object AboutService {
    /**
     * 升级应用 - 下载apk
     */
    fun appUpdateDownloadApk(
        owner: LifecycleOwner, url: String,
        onProgress: (Int) -> Unit,
        onFail: (err: Throwable) -> Unit,
        onSuccess: (file: File) -> Unit) {

        // Downloads go to <cacheDir>/apks/update.apk, so each new download targets the same path
        // as the previous one.
        val cacheDirFile = File(EagvisApplication.getInstance().cacheDir.absolutePath + "/apks")
        if (!cacheDirFile.exists()) {
            cacheDirFile.mkdirs()
        }

        // Its MD5 is computed before the download starts, so a file left at this path by an
        // earlier download supplies the checksum handed to md5().
        var apkFile = File(cacheDirFile, "update.apk")

        // Only progress, success and failure reach the caller; start and end events are ignored.
        XHttp.download(owner)
            .method(HttpMethod.GET)
            .file(apkFile)
            .url(url)
            .md5(getMD5(apkFile.absolutePath))
            .listener(object : OnDownloadListener {
                override fun onDownloadProgressChange(file: File, progress: Int) { onProgress(progress) }
                override fun onDownloadSuccess(file: File) {
                    onSuccess(file)
                }
                override fun onDownloadFail(file: File, e: Throwable) { onFail(e) }
                override fun onDownloadEnd(file: File) {}
                override fun onDownloadStart(file: File) {}
            })
            .start()
    }


    /**
     * 文件MD5
     */
    private fun getMD5(filePath: String) : String {
        // No file yet (the first update): no md5 to compare, the download always runs.
        if (!File(filePath).exists()) return ""
        // Each call creates its own MessageDigest, so concurrent calls share no hashing state.
        val md = MessageDigest.getInstance("MD5")
        return FileInputStream(filePath).use { inputStream ->
            DigestInputStream(inputStream, md).use { digestInputStream ->
                val buffer = ByteArray(8192)
                // The loop body is empty because reading through DigestInputStream already feeds
                // every byte into md.
                while (digestInputStream.read(buffer) != -1) {
                }
                val digest: ByteArray = md.digest()
                val builder = StringBuilder()
                for (byte in digest) {
                    // %02x gives two lowercase hex digits per byte, and negative bytes are taken
                    // as unsigned, e.g. -1 becomes ff, so a 16-byte MD5 yields 32 characters.
                    builder.append(String.format("%02x", byte))
                }
                return@use builder.toString()
            }
        }
    }

    /**
     * Suspends until the web service answers and never throws for a failed request: every outcome
     * resumes with a CheckUpdateData.
     */
    suspend fun checkUpdate() =
        suspendCoroutine<CheckUpdateData> { continuation ->
            val param = HashMap<String, Any>()
            val packageName = EagvisApplication.getInstance().packageName
            param["packageName"] = packageName
            param["versionCode"] =
                EagvisApplication.getInstance().packageManager.getPackageInfo(EagvisApplication.getInstance().packageName, 0).versionCode
            // The request sends the package name and the installed versionCode to the VERSION
            // backend.
            val body = XWebService.buildServiceBody("forceUpdate", param, WebSpi.VERSION)
            XWebService.requestCall(
                body,
                object : WbsCallBack {
                    override fun onSucceed(data: Any?) {
                        Timber.i("checkUpdate - data: $data")
                        data?.toString()?.let { dataStr ->
                            val gson = Gson()
                            // Malformed JSON is turned into null so it falls through to the
                            // respCode -1 result below.
                            val listCovert: CheckUpdateData? = try {
                                gson.fromJson<CheckUpdateData>(dataStr, object : TypeToken<CheckUpdateData>() {}.type)
                            } catch (e: Exception) {
                                null
                            }
                            if (listCovert != null) {
                                continuation.resume(listCovert)
                                // Returning here stops the fall-through, since resuming the
                                // continuation a second time throws IllegalStateException.
                                return
                            }
                        }
                        // Reflection needs CheckUpdateData to have a no-argument constructor;
                        // respCode -1 marks both null and unparsable data.
                        val value = CheckUpdateData::class.java.newInstance().apply {
                            respCode = -1
                            respMsg = "checkUpdate - data is null"
                        }
                        continuation.resume(value)
                    }

                    override fun onFailure(errCode: Int, msg: String?) {
                        // A null message becomes empty, so respMsg is never null on this path.
                        val validMsg = msg ?: ""
                        val value = CheckUpdateData::class.java.newInstance().apply {
                            respCode = -1
                            respMsg = validMsg
                        }
                        continuation.resume(value)
                    }
                },
            )
        }

    /**
     * Posts AboutInfoApi with this device's id, bound to lifecycleOwner, and resumes with a
     * ResponseData instead of throwing.
     */
    suspend fun getAboutInfo(lifecycleOwner: LifecycleOwner)
    : ResponseData<AboutInfoData> = suspendCoroutine { continuation ->
        XHttp.post(lifecycleOwner)
            .api(AboutInfoApi().apply {
                this.deviceId = EagDevice.getDeviceId(Utils.getApp())
            })
            .request(object : OnHttpListener<ResponseData<AboutInfoData>> {
                override fun onHttpSuccess(result: ResponseData<AboutInfoData>) {
                    continuation.resume(result)
                }

                override fun onHttpFail(throwable: Throwable?) {
                    if (throwable is ResultException)
                        // A ResultException carries the server response in mData, which is
                        // returned as is so the caller sees its codes and message.
                        continuation.resume(throwable.mData as ResponseData<AboutInfoData>)
                    else {
                        val respMsg = throwable?.message ?: ""
                        // Other errors, or a null throwable, yield a ResponseData holding only the
                        // message, or an empty one.
                        continuation.resume(ResponseData(respMsg = respMsg))
                    }
                }
            })
    }

    /**
     * 获取车机二维码url
     */
    suspend fun getAutoQrCode(): String? = suspendCoroutine { continuation ->
        val param = HashMap<String, Any>()
        val deviceId = EagDevice.getDeviceId(Utils.getApp())
        param["deviceId"] = deviceId
        val body = XWebService.buildServiceBody("getCommQrcodeUrl2023111616", param, WebSpi.VEHICLE)
        XWebService.requestCall(
            body,
            object : WbsCallBack {
                override fun onSucceed(data: Any?) {
                    Timber.tag("AboutUsService").i("获取车机二维码 : $data")
                    // A non-null payload is returned through toString(); a null payload yields
                    // null.
                    continuation.resume(data?.toString())
                }

                override fun onFailure(errCode: Int, msg: String?) {
                    Timber.tag("AboutUsService").e("获取车机二维码失败 : [Code]: $errCode ;[Msg]:$msg ")
                    // Failures are logged and returned as null, the same result as a null payload.
                    continuation.resume(null)
                }
            },
        )
    }
}
