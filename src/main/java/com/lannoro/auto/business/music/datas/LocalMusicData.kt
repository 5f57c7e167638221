/*
 * Parcelable record of one audio file. Only uri is required; the text and number fields default to
 * empty or zero, the cover Bitmap is optional, and id is the only mutable field.
 */
package com.lannoro.auto.business.music.datas

import android.graphics.Bitmap
import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LocalMusicData(
    val uri: Uri, // 音乐文件的 URI
    var id: Long = 0,
    val title: String = "", // 歌名
    val artist: String = "", // 艺术家
    val album: String = "", // 专辑名称
    val size: Long = 0,
    val duration: Int = 0, // 以毫秒为单位的持续时间
    val path: String = "", // 文件绝对路径，带文件名和后缀
    val displayName: String = "", // 文件显示名称
    val mimeType: String = "", // 文件类型
    val coverBitmap: Bitmap? = null // 音乐封面
): Parcelable
