package com.lannoro.auto.business.skin.floating.dialogs

/**
 * 调用传递的 `onClose` 回调函数。
 * 这是一个挂起函数，允许在协程中调用。
 * @param close 要调用的回调函数（无参数，无返回值）。
 */
internal suspend fun invokeOnClose(close: () -> Unit) {
    // There is no suspension point, so close runs at once in the calling coroutine.
    close()
}
