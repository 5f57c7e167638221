package com.lannoro.auto.business.skinshop.fragments

private class UsingSkinIdListener(private val fragment: SkinShopFragment) : (String) -> Unit {
    override fun invoke(it: String) {
        // Every row is rebound so the in-use marker follows the new id.
        fragment.skinAdapter.UsingSkinId = it
        fragment.skinAdapter.notifyItemRangeChanged(0, fragment.skinAdapter.itemCount)
    }
}
