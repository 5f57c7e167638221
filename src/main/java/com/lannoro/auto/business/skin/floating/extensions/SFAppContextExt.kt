package com.lannoro.auto.business.skin.floating.extensions

import android.content.Intent
import com.lannoro.auto.business.skin.floating.common.SFAppContext
import com.blankj.utilcode.util.ActivityUtils

/**
 * 启动器主界面的Action
 */
private const val ActionLauncherMain = "com.lannoro.launcher.main"

private fun SFAppContext.mainActivityIntent(): Intent =
    Intent(ActionLauncherMain).setPackage(application.packageName)

/**
 * 在新任务中打开启动器主界面
 */
fun SFAppContext.startMainActivityNewTask() {
    application.startActivity(mainActivityIntent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/**
 * 启动器主界面是否在最上层
 */
fun SFAppContext.activityIsInTheForeground(): Boolean {
    val main = application.packageManager.resolveActivity(mainActivityIntent(), 0)?.activityInfo?.name
    return main != null && ActivityUtils.getTopActivity()?.javaClass?.name == main
}
