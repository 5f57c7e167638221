/*
 * Extensions apply stored settings strings to Android equalizer, bass boost and virtualizer
 * effects, and map English equalizer preset names to Chinese labels.
 */
package com.lannoro.auto.player.control

import android.media.audiofx.BassBoost
import android.media.audiofx.Equalizer
import android.media.audiofx.Virtualizer

fun Equalizer.applySettings(config: String?) {
    // A null or empty config leaves the effect's current settings unchanged.
    if (config.isNullOrEmpty()) return
    try {
        setProperties(Equalizer.Settings(config))
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun BassBoost.applySettings(config: String?) {
    if (config.isNullOrEmpty()) return
    try {
        setProperties(BassBoost.Settings(config))
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun Virtualizer.applySettings(config: String?) {
    if (config.isNullOrEmpty()) return
    try {
        setProperties(Virtualizer.Settings(config))
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun String.equalizerPresetName(): String {
    // Names not listed here are returned unchanged.
    return when (this) {
        "Normal" -> "正常"
        "Classical" -> "古典"
        "Dance" -> "舞蹈"
        "Flat" -> "平坦"
        "Folk" -> "民谣"
        "Heavy Metal" -> "重金属"
        "Hip Hop" -> "嘻哈"
        "Jazz" -> "爵士"
        "Pop" -> "流行"
        "Rock" -> "摇滚"
        else -> this
    }
}
