/*
 * Hands a single file path to the Android media scanner and runs a callback when the scan ends.
 * scanMusic stores the path and reconnects. The connection client then scans that stored path on
 * connect, and on completion it disconnects, logs, and invokes scannerComplete. Instances are
 * built only through create.
 */
package com.lannoro.vis.applications.eaglauncher.others

import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import timber.log.Timber

class MusicPlayScanner private constructor(context: Context) {
    /**
     * Read inside onMediaScannerConnected, so scanMusic must set it before calling connect.
     */
    private var scanPath = ""

    private val mediaScannerConnectionClient: MediaScannerConnection. MediaScannerConnectionClient = object : MediaScannerConnection. MediaScannerConnectionClient {
        override fun onMediaScannerConnected() {
            mediaScannerConnection?.scanFile(scanPath, "mime_type")
        }

        override fun onScanCompleted(path: String?, uri:Uri?) {
            mediaScannerConnection?.disconnect()
            Timber.d("扫描完成L: $path - $uri")
            // Runs after the disconnect, so assign scannerComplete before calling scanMusic to be
            // notified.
            scannerComplete.invoke()
        }
    }

    var scannerComplete:()->Unit = {}

    private var mediaScannerConnection: MediaScannerConnection?

    init {
        mediaScannerConnection = MediaScannerConnection(context, mediaScannerConnectionClient)
    }

    /**
     * 扫描音乐信息
     *
     * @param path 音乐地址
     */
    fun scanMusic(path: String) {
        // An empty path returns early and leaves both scanPath and the connection untouched.
        if ("" == path) {
            return
        }
        scanPath = path
        // Dropping an open connection first makes connect fire onMediaScannerConnected again, so
        // the newly stored path gets scanned.
        if (mediaScannerConnection?.isConnected == true) mediaScannerConnection?.disconnect()
        mediaScannerConnection?.connect()
    }

    companion object {
       fun create(context:Context):MusicPlayScanner {
           return MusicPlayScanner(context)
       }
    }
}
