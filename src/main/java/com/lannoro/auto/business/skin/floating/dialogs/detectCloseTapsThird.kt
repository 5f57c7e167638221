package com.lannoro.auto.business.skin.floating.dialogs

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope

/**
 * 检测确定按钮的点击，每次点击执行一次 [onClose]。
 */
suspend fun PointerInputScope.detectCloseTapsThird(scope: CoroutineScope, onClose: () -> Unit) {
    detectTapGestures(onTap = CloseOnTapHandlerThird(scope, onClose))
}
