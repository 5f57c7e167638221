/*
 * Integer codes for the kinds of floating-window items; FloatingWinTransData.layoutType holds one
 * of them, and each number from 0 to 12 is used once.
 */
package com.lannoro.auto.business.skin.floating.data

object FloatingWinLayoutType {
    const val Home = 0
    const val MusicLayout = 1
    /**
     * FM布局
     */
    const val FMLayout = 2
    /**
     * 天气界面
     */
    const val WeatherLayout = 3
    /**
     * 时尚车机壁纸
     */
    const val WallpaperOneBtn = 4
    const val PhoneBtn = 5
    const val MusicBtn = 6
    const val SkinBtn = 7
    const val AboutBtn = 8
    const val OtherAppBtn = 9
    const val AddBtn = 10
    const val RemoveBtn = 11
    /**
     * 地图模式
     */
    const val Map = 12
}
