/*
 * Builds the list of floating-window items once, when this file's top-level property is first
 * initialized, reading the playback state and current song title at that moment. The weather item
 * is included only when isShowWeatherItem() is true, giving six items instead of five, and the
 * other items keep the same order.
 */
@file:JvmName("FloatingWinTransDataKt")

package com.lannoro.auto.business.skin.floating.data

import com.lannoro.auto.business.skin.floating.FloatingWindowService
import com.lannoro.auto.player.SKPlayerCommand

var scrollItems: MutableList<FloatingWinTransData> =

if (FloatingWindowService.isShowWeatherItem()) {
    val isPlaying = SKPlayerCommand.with().isPlaying
    val plSongInfo = SKPlayerCommand.with().getNowPlayingSongInfo()
    // With no song info the title is the empty string rather than null.
    var songTitle = plSongInfo?.songName ?: ""

    ArrayList<FloatingWinTransData>().apply {
        with(this) {
            add(FloatingWinTransData(FloatingWinLayoutType.Home))
            add(FloatingWinTransData(FloatingWinLayoutType.MusicLayout, musicPlaying = isPlaying, musicTitle = songTitle))
            add(FloatingWinTransData(FloatingWinLayoutType.FMLayout))
            // Weather sits between FM and Map, so the items after it are one index later than in
            // the other branch.
            add(FloatingWinTransData(FloatingWinLayoutType.WeatherLayout))
            add(FloatingWinTransData(FloatingWinLayoutType.Map))
            add(FloatingWinTransData(FloatingWinLayoutType.WallpaperOneBtn))
        }
    }
} else {
    val isPlaying = SKPlayerCommand.with().isPlaying()
    val plSongInfo = SKPlayerCommand.with().getNowPlayingSongInfo()
    var songTitle = plSongInfo?.songName ?: ""
    ArrayList<FloatingWinTransData>().apply {
        with(this) {
            add(FloatingWinTransData(FloatingWinLayoutType.Home))
            add(FloatingWinTransData(FloatingWinLayoutType.MusicLayout, musicPlaying = isPlaying, musicTitle = songTitle))
            add(FloatingWinTransData(FloatingWinLayoutType.FMLayout))
            add(FloatingWinTransData(FloatingWinLayoutType.Map))
            add(FloatingWinTransData(FloatingWinLayoutType.WallpaperOneBtn))
        }
    }
}
