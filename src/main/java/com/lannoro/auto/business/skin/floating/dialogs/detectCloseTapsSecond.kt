package com.lannoro.auto.business.skin.floating.dialogs

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope

/**
 * 检测关闭操作的触发事件（例如点击）并执行相应的回调。
 *
 * 这个扩展函数接收一个 `CoroutineScope` 和一个 `onClose` 回调函数。
 * 它会持续监听点击手势，当检测到点击时，会在提供的 `CoroutineScope` 中启动一个新的协程，
 * 并在该协程中调用 `onClose` 回调函数来执行关闭逻辑。
 *
 * @param scope 用于启动协程以执行关闭回调的 `CoroutineScope`。
 * @param onClose 当关闭事件触发时要执行的回调函数。
 */
suspend fun PointerInputScope.detectCloseTapsSecond(scope: CoroutineScope, onClose: () -> Unit) {
    // This suspends for as long as pointer input lasts, and every tap triggers a separate onClose
    // call.
    detectTapGestures(onTap = CloseOnTapHandlerSecond(scope, onClose))
}
