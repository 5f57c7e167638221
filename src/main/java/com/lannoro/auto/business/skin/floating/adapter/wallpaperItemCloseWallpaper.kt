/*
 * Asks the app context to close the wallpaper, with no further steps.
 */
package com.lannoro.auto.business.skin.floating.adapter

import com.lannoro.auto.business.skin.floating.common.SFAppContext

/**
 * 关闭壁纸
 */
fun wallpaperItemCloseWallpaper() {
    SFAppContext.sendCloseWallpaper()
}
