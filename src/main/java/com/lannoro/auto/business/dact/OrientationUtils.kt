/*
 * Tells whether the app screen is currently landscape; the activity uses it to pick its first
 * fragment. The answer comes from ScreenUtils.isPortrait, and the result is logged.
 */
package com.lannoro.auto.business.dact

import android.content.Context
import android.view.WindowManager

import com.lannoro.auto.business.dact.log.ELogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.Utils

import timber.log.Timber

object OrientationUtils {

    /**
     * 获取当前屏幕的横竖屏状态
     */
    fun isLandSpaceScreen(): Boolean {
        val wm = Utils.getApp().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val rotation = wm.defaultDisplay.rotation
        val orientation = Utils.getApp().resources.configuration.orientation
        var isLandScapeFirst: Boolean = false
        // Anything not reported as portrait is treated as landscape, including an undefined
        // orientation.
        if (ScreenUtils.isPortrait()) {
            Timber.tag("ActVFragment").d("当前屏幕是竖屏")
            isLandScapeFirst = false
            ELogUtils.i(ELogUtils.TAG("ActVFragment"), "当前屏幕是竖屏")
        } else {
            Timber.tag("ActVFragment").d("当前屏幕是横屏")
            isLandScapeFirst = true
            ELogUtils.i(ELogUtils.TAG("ActVFragment"), "当前屏幕是横屏")
        }
        return isLandScapeFirst
    }
}
