/*
 * Holds what one floating-window item shows: its layout code plus music, weather, app, navigation
 * and color values. equals and hashCode are written by hand so that itemColors is compared by
 * array content rather than identity and plNavigationData is ignored, so two items that differ
 * only in navigation data count as equal.
 */
package com.lannoro.auto.business.skin.floating.data

import android.graphics.Bitmap
import android.graphics.Color

/**
 * The itemColors default is two identical colors, black with alpha 255 * 3/5 = 153, about 60%
 * opacity; the generated copy still carries plNavigationData.
 */
data class FloatingWinTransData(var layoutType : Int, var isSelectedLocalMusicPanel: Boolean = false,
                                var musicPlaying : Boolean = false,
                                /** 正在播放的音乐名 */
                                var musicTitle : String = "",
                                /** 显示的天气数据*/
                                var weatherStr : String = "",
                                var weatherAirTemperature : String = "",
                                var weatherBitmap: Bitmap? = null,
                                var plAppData : PlAppData? = null,
                                /** 导航数据*/
                                var plNavigationData : PlNavigationData? = null,
                                //itemColor
                                var itemColors : IntArray = intArrayOf(Color.argb(255 * 3/5, 0, 0, 0), Color.argb(255 * 3/5, 0, 0, 0))
) {
    // plNavigationData 不参与比较和哈希计算
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FloatingWinTransData

        if (layoutType != other.layoutType) return false
        if (isSelectedLocalMusicPanel != other.isSelectedLocalMusicPanel) return false
        if (musicPlaying != other.musicPlaying) return false
        if (musicTitle != other.musicTitle) return false
        if (weatherStr != other.weatherStr) return false
        if (weatherAirTemperature != other.weatherAirTemperature) return false
        if (weatherBitmap != other.weatherBitmap) return false
        if (plAppData != other.plAppData) return false
        // contentEquals compares element by element, so [a, b] equals a separate array [a, b],
        // where plain != would compare references.
        if (!itemColors.contentEquals(other.itemColors)) return false

        return true
    }

    /**
     * Uses the same fields as equals, each step being result = 31 * result + field hash with 0 for
     * null, so equal items hash equally; a field added to equals must be added here too.
     */
    override fun hashCode(): Int {
        var result = layoutType
        result = 31 * result + isSelectedLocalMusicPanel.hashCode()
        result = 31 * result + musicPlaying.hashCode()
        result = 31 * result + musicTitle.hashCode()
        result = 31 * result + weatherStr.hashCode()
        result = 31 * result + weatherAirTemperature.hashCode()
        result = 31 * result + (weatherBitmap?.hashCode() ?: 0)
        result = 31 * result + (plAppData?.hashCode() ?: 0)
        result = 31 * result + itemColors.contentHashCode()
        return result
    }
}
