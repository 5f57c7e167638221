package com.lannoro.auto.business.skin.floating.dialogs

import com.lannoro.auto.business.skin.floating.extensions.putTransparentColorDataId
import com.lannoro.auto.xxutils.datastore.KSPDataStore

/**
 * 切换颜色卡片的选中状态，并更新持久化存储。
 * 这是一个挂起函数，因为它执行异步的数据存储操作。
 *
 * 逻辑:
 * 1. 如果卡片已选中 (card.selected 为 true)，则取消选中 (card.selected = false)，
 *    并在数据存储中清除透明颜色ID (putTransparentColorDataId(-1))。
 * 2. 如果未选中，则更新数据存储中的透明颜色ID为当前卡片ID (putTransparentColorDataId(card.id))。
 *
 * @param card 要操作的 ColorCardData 对象。
 */
internal suspend fun colorCardToggleSelection(card: ColorCardData) {
    // Deselecting clears the flag in memory and stores -1 as the id.
    if (card.selected) {
        card.selected = false
        KSPDataStore.putTransparentColorDataId(-1)
    } else {
        // Only the stored id changes here; card.selected is not set in this branch.
        KSPDataStore.putTransparentColorDataId(card.id)
    }
}
