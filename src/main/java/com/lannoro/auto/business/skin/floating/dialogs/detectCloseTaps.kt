package com.lannoro.auto.business.skin.floating.dialogs

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope

/**
 * 检测并处理指针点击事件以关闭对话框或执行相关操作。
 * 这是一个在 `PointerInputScope` 中运行的挂起函数。
 *
 * @param scope 一个 [CoroutineScope]，用于启动协程来执行关闭操作。
 * @param onClose 当检测到点击事件时要执行的回调函数。
 */
suspend fun PointerInputScope.detectCloseTaps(scope: CoroutineScope, onClose: () -> Unit) {
    // detectTapGestures keeps suspending and handles every tap, so each tap launches one more
    // onClose call.
    detectTapGestures(onTap = CloseOnTapHandler(scope, onClose))
}
