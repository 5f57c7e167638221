/*
 * Starts the main activity in a new task, with no saved-choice or foreground check beforehand.
 */
package com.lannoro.auto.business.skin.floating.adapter

import com.lannoro.auto.business.skin.floating.common.SFAppContext
import com.lannoro.auto.business.skin.floating.extensions.startMainActivityNewTask

/**
 * 打开主界面
 */
fun wallpaperItemOpenMain() {
    SFAppContext.startMainActivityNewTask()
}
