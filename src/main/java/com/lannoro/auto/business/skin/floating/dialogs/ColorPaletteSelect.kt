package com.lannoro.auto.business.skin.floating.dialogs

/**
 * 一个对象（单例），实现 `(Int) -> Unit` 函数类型，用于处理颜色面板的选中事件。
 * 当一个颜色在颜色面板中被选中时，此函数会更新所有颜色的选中状态。
 *
 * 逻辑:
 * 接收选中颜色的 ID 作为参数。
 * 遍历预定义的颜色数据列表 (`floatingItemColorDataList`)。
 * 更新列表中每个颜色的 `selected` 状态：
 * - 如果颜色的 `id` 等于传入的 `colorId`，则将其 `selected` 设置为 `true`。
 * - 否则，将其 `selected` 设置为 `false`。
 *
 * @param colorId 被选中颜色的唯一标识符。
 */
internal object ColorPaletteSelect : (Int) -> Unit {
    override fun invoke(colorId: Int) {
        FloatingItemColorDataList.forEach {
            // Each item's flag is overwritten. A colorId that matches no item leaves every item
            // unselected. Items that share an id are all selected.
            it.selected = it.id == colorId
        }
    }
}
