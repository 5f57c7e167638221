package com.lannoro.auto.http.easy.request

import androidx.lifecycle.LifecycleOwner

import com.lannoro.auto.http.easy.XHttpConfig
import com.lannoro.auto.http.easy.lifecycle.HttpLifecycle
import com.lannoro.auto.http.easy.listener.OnDownloadListener
import com.lannoro.auto.http.easy.model.HttpMethod

import java.io.File
import java.io.IOException
import java.security.MessageDigest

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * Downloads [url] into a file. When an md5 is given and the file already has it, nothing is
 * fetched; a downloaded file whose md5 differs fails.
 */
class DownloadRequest(private val owner: LifecycleOwner) {

    private var method = HttpMethod.GET
    private var file: File? = null
    private var url: String? = null
    private var md5: String? = null
    private var listener: OnDownloadListener? = null

    fun method(method: HttpMethod): DownloadRequest = apply { this.method = method }

    fun file(file: File): DownloadRequest = apply { this.file = file }

    fun url(url: String): DownloadRequest = apply { this.url = url }

    fun md5(md5: String?): DownloadRequest = apply { this.md5 = md5 }

    fun listener(listener: OnDownloadListener): DownloadRequest = apply { this.listener = listener }

    fun start() {
        val file = checkNotNull(file) { "file() has not been called" }
        val listener = checkNotNull(listener) { "listener() has not been called" }
        val life = HttpLifecycle(owner)
        life.post { listener.onDownloadStart(file) }
        val fail = { e: Throwable ->
            file.delete()
            life.finish { listener.onDownloadFail(file, e); listener.onDownloadEnd(file) }
        }
        val md5 = md5
        if (!md5.isNullOrEmpty() && file.isFile && md5.equals(fileMd5(file), ignoreCase = true)) {
            life.finish { listener.onDownloadSuccess(file); listener.onDownloadEnd(file) }
            return
        }
        val request = try {
            Request.Builder().url(checkNotNull(url) { "url() has not been called" })
                .method(method.name, if (method == HttpMethod.POST) ByteArray(0).toRequestBody() else null)
                .build()
        } catch (e: IllegalArgumentException) {
            fail(e)
            return
        }
        val call = XHttpConfig.getInstance().client.newCall(request)
        life.call = call
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = fail(e)

            override fun onResponse(call: Call, response: Response) {
                try {
                    response.use { save(it, file) { progress -> life.post { listener.onDownloadProgressChange(file, progress) } } }
                    if (!md5.isNullOrEmpty() && !md5.equals(fileMd5(file), ignoreCase = true)) {
                        throw IOException("md5 of ${file.name} does not match")
                    }
                } catch (e: IOException) {
                    fail(e)
                    return
                }
                life.finish { listener.onDownloadSuccess(file); listener.onDownloadEnd(file) }
            }
        })
    }

    private fun save(response: Response, file: File, onProgress: (Int) -> Unit) {
        if (!response.isSuccessful) throw IOException("HTTP ${response.code} ${response.message}")
        val body = response.body ?: throw IOException("empty body")
        val total = body.contentLength()
        file.parentFile?.mkdirs()
        var done = 0L
        var last = -1
        body.byteStream().use { input ->
            file.outputStream().use { output ->
                val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                while (true) {
                    val n = input.read(buffer)
                    if (n < 0) break
                    output.write(buffer, 0, n)
                    done += n
                    val progress = if (total > 0) (done * 100 / total).toInt() else 0
                    if (progress != last) {
                        last = progress
                        onProgress(progress)
                    }
                }
            }
        }
        if (last != 100) onProgress(100)
    }

    private fun fileMd5(file: File): String {
        val digest = MessageDigest.getInstance("MD5")
        file.inputStream().use { input ->
            val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
            while (true) {
                val n = input.read(buffer)
                if (n < 0) break
                digest.update(buffer, 0, n)
            }
        }
        return digest.digest().joinToString("") { "%02x".format(it) }
    }
}
