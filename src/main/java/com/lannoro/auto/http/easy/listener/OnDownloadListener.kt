package com.lannoro.auto.http.easy.listener

import java.io.File

/**
 * Progress of one download, on the main thread: start, progress changes, success or fail, then end.
 */
interface OnDownloadListener {
    fun onDownloadStart(file: File)

    /** [progress] in percent. */
    fun onDownloadProgressChange(file: File, progress: Int)

    fun onDownloadSuccess(file: File)

    fun onDownloadFail(file: File, e: Throwable)

    fun onDownloadEnd(file: File)
}
