package com.lannoro.auto.http.easy

import androidx.lifecycle.LifecycleOwner

import com.lannoro.auto.http.easy.request.DownloadRequest
import com.lannoro.auto.http.easy.request.GetRequest
import com.lannoro.auto.http.easy.request.PostRequest

/**
 * Entry of the HTTP client. Each request is tied to a [LifecycleOwner]: it is cancelled, and its
 * callbacks dropped, when the owner is destroyed.
 */
object XHttp {

    @JvmStatic
    fun post(owner: LifecycleOwner): PostRequest = PostRequest(owner)

    @JvmStatic
    fun get(owner: LifecycleOwner): GetRequest = GetRequest(owner)

    @JvmStatic
    fun download(owner: LifecycleOwner): DownloadRequest = DownloadRequest(owner)
}
