package com.lannoro.auto.business.skin.floating.dialogs

import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 当发生点击事件时，处理关闭操作的类。
 *
 * 此类实现了 `(Offset) -> Unit` 函数类型，意味着它可以直接用作接收 `Offset` 参数并返回 `Unit` 的高阶函数。
 * 它接收一个 `CoroutineScope` 和一个 `onClose` lambda 作为构造函数参数，
 * 并在实际调用时使用这些参数来启动一个协程，从而执行挂起的关闭逻辑。
 *
 * @param scope 用于启动协程的 `CoroutineScope`。
 * @param onClose 当关闭事件触发时要执行的 lambda 函数。
 */
class CloseOnTapHandlerSecond(private val scope: CoroutineScope, private val onClose: () -> Unit) : (Offset) -> Unit {
    /**
     * 当实例被调用时执行的函数（即 `invoke` 操作符）。
     *
     * 此函数在接收到点击的 `offset` 后，
     * 会在 `scope` 中启动一个新的协程，并在该协程中调用实际的执行关闭逻辑的挂起函数 (`invokeOnCloseSecond`)。
     *
     * @param offset 点击事件发生的位置。此参数在此特定实现中未使用。
     */
    override fun invoke(offset: Offset) {
        // Each tap launches its own coroutine, so repeated taps call onClose repeatedly. If the
        // scope is cancelled, onClose is skipped.
        scope.launch {
            invokeOnCloseSecond(onClose)
        }
    }
}
