package com.lannoro.auto.business.skin.floating.dialogs

/**
 * 调用提供的关闭回调函数。
 *
 * 这是一个挂起函数，允许在协程中调用。
 * 它接收一个无参数且无返回值的函数作为参数，并立即执行它。
 *
 * @param close 一个 lambda 函数，表示关闭操作的具体实现。此函数不接受任何参数，也不返回值。
 */
suspend fun invokeOnCloseThird(close: () -> Unit) {
    // There is no suspension point, so close runs at once in the calling coroutine.
    close()
}
