package com.lannoro.auto.business.skinshop.fragments

internal class UsingSkinIdListener(private val fragment: ShopMallFragment) : (String) -> Unit {
    /**
     * Redraws all rows, since the previous and new in-use items can be anywhere.
     */
    override fun invoke(skinId: String) {
        fragment.skinAdapter.setUsingSkinId(skinId)
        fragment.skinAdapter.notifyItemRangeChanged(0, fragment.skinAdapter.itemCount)
    }
}
