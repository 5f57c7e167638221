/*
 * Application extensions that relaunch the app and make it the home screen again.
 * resetDefaultLauncher asks getDefaultCategoryActivities for the HOME/DEFAULT activities that
 * belong to this package, enables the first one and then fires a HOME intent. clearDefaultLauncher
 * only forwards to resetDefaultLauncher, passing the application as context. restartApp starts the
 * package's launch intent in a new task.
 */
package com.lannoro.auto.business.about.extensions

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import com.lannoro.vis.car.EagvisApplication

/**
 * 重启应用程序
 */
fun EagvisApplication.restartApp(){
    val intent: Intent? = packageManager
        .getLaunchIntentForPackage(EagvisApplication.getInstance().getPackageName())
    // NEW_TASK is needed because an application context, not an activity, starts it; CLEAR_TOP
    // drops activities above an existing instance.
    intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}

fun EagvisApplication.clearDefaultLauncher() {
    resetDefaultLauncher(this)
}

fun EagvisApplication.resetDefaultLauncher(context: Context){
    val activityList = getDefaultCategoryActivities(context)
    val pm = EagvisApplication.getInstance().packageManager
    // With no matching activity, nothing is enabled or launched.
    if (activityList.isNotEmpty()){
        // Only the first match is enabled; DONT_KILL_APP keeps the process alive while the
        // component state changes.
        pm.setComponentEnabledSetting(activityList[0], PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP)
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_HOME)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        EagvisApplication.getInstance().startActivity(intent)
    }
}

fun EagvisApplication.getDefaultCategoryActivities(context: Context): List<ComponentName> {
    val defaultActivityList = mutableListOf<ComponentName>()
    val pm = context.packageManager
    val intent = Intent(Intent.ACTION_MAIN, null)
    intent.addCategory(Intent.CATEGORY_HOME)
    intent.addCategory(Intent.CATEGORY_DEFAULT)
    // Flag 0 returns every activity that resolves the HOME intent, including other launchers.
    val resolveInfoList = pm.queryIntentActivities(intent, 0)
    for (resolveInfo in resolveInfoList) {
        val activityInfo = resolveInfo.activityInfo
        // Keeps only this app's entries, so the list is empty if the package declares no home
        // activity.
        if (activityInfo?.packageName == EagvisApplication.getInstance().packageName) {
            defaultActivityList.add(ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name))
        }
    }
    return defaultActivityList
}
