/*
 * Integer codes name which app category a selection asks for, and a package-name key marks the
 * local music entry.
 */
package com.lannoro.auto.business.appsel

/**
 * 选择APP相关常量
 *
 */
object AppSelectConst {

    const val SelectAppTypeMap = 1
    const val SelectAppTypeMusic = 2
    const val SelectAppTypeFM = 3
    const val SelectAppTypePiP = 4
    const val SelectAppTypeAll = 5

    // 本地音乐PackageName
    const val LocalMusicPackageName = "local.default.music.package.name"
}
