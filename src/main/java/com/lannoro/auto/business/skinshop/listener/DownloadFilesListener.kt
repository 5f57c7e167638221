/*
 * Download callbacks for a queued URL list, per-URL byte progress, and completion or failure;
 * every method defaults to doing nothing.
 */
package com.lannoro.auto.business.skinshop.listener

import com.lannoro.auto.business.skinshop.data.DownloadFileData

interface DownloadFilesListener {
    fun onQueueUrlList(urlList: List<String>) {}
    fun progress(url: String, bytesRead: Long, contentLength: Long) {}
    fun downloadComplete(downloadFileData: DownloadFileData) {}
    fun downloadFail(downloadFileData: DownloadFileData) {}
}
