package com.lannoro.auto.business.skin.floating.dialogs

import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 处理点击事件以关闭对话框或执行关闭操作的类。
 * 它封装了 `onClose` 回调，并在指定的协程作用域中启动一个协程来执行关闭逻辑。
 *
 * @param scope 用于启动协程的协程作用域。
 * @param onClose 当点击事件触发时要执行的回调函数。
 */
class CloseOnTapHandler(private val scope: CoroutineScope, private val onClose: () -> Unit) : (Offset) -> Unit {
    /**
     * 当接收到点击事件时被调用。
     * 它在关联的协程作用域中启动一个新的协程，并在该协程内调用 [invokeOnClose] 函数来执行关闭操作。
     *
     * @param offset 点击事件发生的位置信息（此处不直接使用，但作为接口方法的一部分保留）。
     */
    override fun invoke(offset: Offset) {
        // onClose runs later in the scope's coroutine, not inside the tap callback. If the scope
        // is already cancelled, it does not run.
        scope.launch {
            invokeOnClose(onClose)
        }
    }
}
