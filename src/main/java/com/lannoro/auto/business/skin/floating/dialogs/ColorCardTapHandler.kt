package com.lannoro.auto.business.skin.floating.dialogs

import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 颜色卡片点击事件的具体处理类。
 * 实现 `(Offset) -> Unit` 函数类型，使其可以直接传递给 detectTapGestures 的 onTap 参数。
 *
 * @param coroutineScope 用于启动协程以执行挂起函数。
 * @param card 点击事件关联的 ColorCardData 对象。
 */
class ColorCardTapHandler(private val coroutineScope: CoroutineScope, private val card: ColorCardData) : (Offset) -> Unit {
    /**
     * 设置 onTap 事件发生时调用的函数。
     * 当颜色卡片被点击时，此逻辑将在协程作用域中执行，
     * 使用 `colorCardToggleSelection(card)` 来处理选中/取消选中状态和存储。
     *
     * 逻辑:
     * - 使用在构造函数中接收的 `coroutineScope` 启动一个新的协程。
     * - 在协程内部，调用挂起函数 `colorCardToggleSelection(card)` 来处理实际的逻辑。
     *
     * @param offset 点击事件发生时的偏移量（在此处理中通常不需要直接使用，但由函数签名要求提供）。
     */
    override fun invoke(offset: Offset) {
        // onTap cannot suspend, so the store call runs in a launched coroutine and the tap returns
        // before it finishes. The tap offset is ignored.
        coroutineScope.launch { colorCardToggleSelection(card) }
    }
}
