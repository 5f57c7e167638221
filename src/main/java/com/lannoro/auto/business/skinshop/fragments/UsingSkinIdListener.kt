/*
 * Acts as a function that stores a skin id on the adapter and redraws every row; the secondary
 * constructors take the adapter from either shop fragment.
 */
package com.lannoro.auto.business.skinshop.fragments

import com.lannoro.auto.business.skinshop.adapter.SkinManageAdapter

internal class UsingSkinIdListener(private val skinAdapter: SkinManageAdapter) : (String) -> Unit {

    constructor(fragment: ShopMallFragment) : this(fragment.skinAdapter)

    constructor(fragment: SkinShopFragment) : this(fragment.skinAdapter)

    override fun invoke(skinId: String) {
        skinAdapter.usingSkinId = skinId
        skinAdapter.notifyItemRangeChanged(0, skinAdapter.itemCount)
    }
}
