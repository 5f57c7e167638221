package com.lk.plugin.data

import android.graphics.Bitmap
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 *
 * 用于展示在桌面项的应用数据数据
 *
 * @param appLabel : APP名称
 * @param appLogo : APP Logo图标
 * @param appPkg : APP包名
 * @param startActivityClassName : 内部可跳转activity名称
 * @param isLocalApp : 是否是插件安装的应用
 * */
@Parcelize
data class PlAppData(
    val appLabel: String,
    val appLogo: Bitmap?,
    val activityLogo: Bitmap? = null,
    val appPkg: String,
    val startActivityClassName: String="",
    var appLogoLocalPath:String="",
    var isLocalApp:Boolean=false,
    var apType: ApType? = null
) : Parcelable
