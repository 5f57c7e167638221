package com.lannoro.auto.business.skin.floating.dialogs

/**
 * 调用传入的 `onClose` 回调函数。
 * 此函数主要用于在特定事件发生时触发已定义的关闭逻辑。
 * @param close 要执行的关闭操作函数。
 */
internal suspend fun invokeOnCloseSecond(close: () -> Unit) {
    // There is no suspension point, so close runs at once in the calling coroutine.
    close()
}
