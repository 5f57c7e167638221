/*
 * Two helpers for PiP apps. One stops a package's processes, and the other builds an Intent that
 * launches a named activity.
 */
package com.lannoro.auto.business.pip.extensions

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build

import com.lannoro.vis.car.EagvisApplication

import java.lang.reflect.Method

/**
 * 相应app的强制关闭操作
 */
fun forceStopPackage(pkg: String) {
    // Any exception is dropped, so callers never find out whether the stop worked.
    try {
        val activityManager =
            EagvisApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // forceStopPackage is not part of the public API, so it is looked up and called
            // through reflection.
            val method: Method = activityManager.javaClass.getDeclaredMethod("forceStopPackage", String::class.java)
            method.invoke(activityManager, pkg)
        } else {
            // Below M the code falls back to killBackgroundProcesses, which only ends processes in
            // the background.
            activityManager.killBackgroundProcesses(pkg)
        }
    } catch (e: Exception) {
    }
}


/**
 * 创建启动指定 Activity 的 Intent
 */
fun getMapsIntent(packageName: String, activityName: String): Intent {
    val intent = Intent()
    intent.component = ComponentName(packageName, activityName)
    // NEW_TASK lets the Intent start from a context that is not an Activity.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    return intent
}
