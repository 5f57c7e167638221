/*
 * Holds message codes, a bundle key and file-type codes for file downloads, plus a registry of
 * download listeners. Each listener is added at most once, and a null listener is ignored on both
 * add and remove.
 */
package com.lannoro.auto.business.skinshop.commons

import androidx.lifecycle.DefaultLifecycleObserver
import com.lannoro.auto.business.skinshop.listener.DownloadFilesListener
import java.util.LinkedList

object DownloadFilesServiceManager: DefaultLifecycleObserver {

    const val WhatDownloadComplete = 5
    const val WhatDownloadProgress = 6
    const val WhatGetQueueUrlList = 7
    const val WhatAddUrlToQueue = 8
    const val WhatRemoveUrlByQueue = 9

    const val BundleDownloadFileData = "BundleDownloadFileData"

    const val FileTypeApk = 1
    const val FileTypeSkin = 2

    private val listenerList = LinkedList<DownloadFilesListener>()

    fun addDownloadFilesListener(downloadFilesListener: DownloadFilesListener?){
        if(downloadFilesListener == null){
            return
        }
        // The check uses equals, so a registered listener is not added twice and a later remove
        // drops its only entry.
        if (!listenerList.contains(downloadFilesListener)){
            listenerList.add(downloadFilesListener)
        }
    }

    fun removeDownloadFilesListener(downloadFilesListener: DownloadFilesListener?){
        if(downloadFilesListener == null){
            return
        }
        if (listenerList.contains(downloadFilesListener)) {
            listenerList.remove(downloadFilesListener)
        }
    }

}
