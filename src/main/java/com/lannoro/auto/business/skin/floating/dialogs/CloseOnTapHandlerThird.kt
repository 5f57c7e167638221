package com.lannoro.auto.business.skin.floating.dialogs

import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 确定按钮的点击处理：在 [scope] 中启动协程，通过 [invokeOnCloseThird] 执行关闭操作。
 */
class CloseOnTapHandlerThird(private val scope: CoroutineScope, private val onClose: () -> Unit) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        scope.launch {
            invokeOnCloseThird(onClose)
        }
    }
}
