/*
 * Keeps the player's playlist in step with local storage. A receiver fires on USB attach or detach
 * and on media mount or unmount, and each such event starts a MusicPlayScanner scan of the
 * external storage root. When the scan completes, its callback runs updateMusicList on the main
 * dispatcher. That function replaces the SKPlayerCommand playlist only if the scanned songs
 * differ. The context and scanner are built lazily, on the first broadcast that needs them.
 */
package com.lannoro.vis.applications.eaglauncher.others

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbManager
import android.os.Environment

import com.lannoro.auto.player.SKPlayerCommand
import com.blankj.utilcode.util.GsonUtils
import com.lannoro.vis.car.EagvisApplication

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

object MusicBroadcastReceive {
    private val context: Context by lazy {
        EagvisApplication.getInstance().applicationContext
    }
    /**
     * Dispatchers.Main makes the playlist update run on the main thread, whatever thread the
     * scanner completes on.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main)
    private val musicPlayScanner by lazy {
        MusicPlayScanner.create(context).apply {
            // Scan completion is the only path into updateMusicList, so the playlist changes only
            // after a scan finishes.
            scannerComplete = {
                coroutineScope.launch {
                    updateMusicList()
                }
            }
        }
    }

    private val receiverBroadcast = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action
            when (action) {
                UsbManager.ACTION_USB_DEVICE_ATTACHED,
                Intent.ACTION_MEDIA_MOUNTED,
                UsbManager.ACTION_USB_ACCESSORY_ATTACHED -> {
                    Timber.d("检测到USB设备插入")
                    // Insert and removal both rescan the same storage root, so a removed drive's
                    // songs disappear because they are no longer found, not through explicit
                    // deletion.
                    val storageDirectory = Environment.getExternalStorageDirectory()
                    musicPlayScanner.scanMusic(storageDirectory.absolutePath)
                }

                UsbManager.ACTION_USB_DEVICE_DETACHED,
                Intent.ACTION_MEDIA_UNMOUNTED,
                UsbManager.ACTION_USB_ACCESSORY_DETACHED -> {
                    Timber.d("检测到USB设备拔出")
                    val storageDirectory = Environment.getExternalStorageDirectory()
                    musicPlayScanner.scanMusic(storageDirectory.absolutePath)
                }


            }
        }

    }

    private fun updateMusicList() {
        // playList and querySongInfoInLocal are compared with !=, which is Kotlin structural
        // equality.
        val oldPlayList = SKPlayerCommand.with().playList
        val newMusicList =
            SKPlayerCommand.with().querySongInfoInLocal(EagvisApplication.getInstance().applicationContext)
        Timber.d("更新音乐列表：${GsonUtils.toJson(newMusicList)}")
        // The whole lists are compared, so any change in the scanned songs replaces the old
        // playlist.
        if (oldPlayList != newMusicList) {
            // A fresh ArrayList is passed, so the player gets its own list rather than the one
            // returned by the query.
            SKPlayerCommand.with().updatePlayList(ArrayList(newMusicList))
        }
    }

    fun registerUsbChange(context: Context) {
        val filter = IntentFilter()
        filter.addAction(UsbManager.ACTION_USB_ACCESSORY_ATTACHED)
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED)
        filter.addAction(UsbManager.ACTION_USB_ACCESSORY_DETACHED)
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED)
        // The same receiver object is registered twice, once per filter; both registrations
        // deliver to one onReceive.
        context.registerReceiver(receiverBroadcast, filter)
        // Media broadcasts carry a file: uri, so they only match a filter with that scheme.
        val mediaFilter = IntentFilter()
        mediaFilter.addAction(Intent.ACTION_MEDIA_MOUNTED)
        mediaFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED)
        mediaFilter.addDataScheme("file")
        context.registerReceiver(receiverBroadcast, mediaFilter)
    }

    fun unregisterUsbChange(context: Context) {
        // A single unregister removes the receiver for both filters. A failure, such as
        // unregistering when never registered, is caught and ignored.
        try {
            context.unregisterReceiver(receiverBroadcast)
        } catch (e: Exception) {
        }
    }
}
