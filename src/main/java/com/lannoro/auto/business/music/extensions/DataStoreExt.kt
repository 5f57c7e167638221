/*
 * Stores and observes the music volume and repeat mode in KSPDataStore under fixed string keys,
 * handing each emitted value to the caller on the main dispatcher.
 */
package com.lannoro.auto.business.music.extensions

import com.lannoro.auto.xxutils.datastore.KSPDataStore

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

fun KSPDataStore.putMusicVolume(volume: Float) {
    putData("MusicVolume", volume)
}

/**
 * Suspends for as long as the flow emits, with 0.5f as the value when nothing is stored.
 * Cancellation is rethrown so the caller's scope stops normally, while other errors are logged and
 * end collection.
 */
suspend fun KSPDataStore.collectMusicVolume(collect: (volume:Float) -> Unit){
    try {
        getDataWithFlow("MusicVolume", 0.5f).collect {
            // Switches to Main for each value, so the callback can update the UI directly.
            withContext(Dispatchers.Main){
                collect(it)
            }
        }
    } catch (e: CancellationException) {
        throw e
    }catch (e: Exception) {
        Timber.e("获取音乐播放音量大小出错：")
        Timber.e(e)
    }
}

fun KSPDataStore.putMusicRepeatMode(mode: Int) {
    putData("MusicRepeatMode", mode)
}

suspend fun KSPDataStore.collectMusicRepeatMode(collect: (mode:Int) -> Unit){
    try {
        // Emits 100 when no mode is stored.
        getDataWithFlow("MusicRepeatMode", 100).collect {
            withContext(Dispatchers.Main){
                collect(it)
            }
        }
    } catch (e: CancellationException) {
        throw e
    }catch (e: Exception) {
        Timber.e("获取播放模式失败：")
        Timber.e(e)
    }
}
