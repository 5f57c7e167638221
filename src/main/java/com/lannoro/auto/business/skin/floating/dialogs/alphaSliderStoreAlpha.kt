package com.lannoro.auto.business.skin.floating.dialogs

import com.lannoro.auto.business.skin.floating.extensions.putTransparentColorAlpha
import com.lannoro.auto.xxutils.datastore.KSPDataStore

/**
 * 处理透明度滑块值变化后的存储。
 * 将透明度值取整后存储到持久化存储中。
 *
 * 逻辑:
 * 将滑块值 `alpha` (Float) 转为 Int 后存储到 `KSPDataStore` 中的透明度值。
 *
 * @param alpha 当前滑块透明度值。
 */
internal suspend fun alphaSliderStoreAlpha(alpha: Float) {
    // toInt truncates toward zero, so a slider value of 63.9 is stored as 63.
    KSPDataStore.putTransparentColorAlpha(alpha.toInt())
}
