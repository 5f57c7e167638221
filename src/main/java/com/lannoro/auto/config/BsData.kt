package com.lannoro.auto.config

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Configuration data.
 *
 * @property stripePayPubKey Stripe payment public key
 * @property envType Environment type
 * @property platformType Platform type
 * @property productType Product type
 * @property isOnlyShowDeviceInfoLab Whether to only show device information lab
 */
@Parcelize
data class BsData(
    val stripePayPubKey: String? = null,
    val envType: Int = 1,
    val platformType: Int = 1,
    val productType: Int = 2,
    val isZiQiOs: Boolean = false,
    val isYunLianOs: Boolean = false,
    val isOnlyShowDeviceInfoLab: Boolean = true,
    var isDefaultDsActview: Boolean = true,
) : Parcelable {
    /**
     * This replaces the generated toString, so any new constructor property must be added to this
     * text by hand.
     */
    override fun toString(): String {
        return "BsData(stripePayPubKey=$stripePayPubKey, envType=$envType, platformType=$platformType, productType=$productType, isZiQiOs=$isZiQiOs, isYunLianOs=$isYunLianOs, isOnlyShowDeviceInfoLab=$isOnlyShowDeviceInfoLab)" +
                ",isDefaultDsActview=$isDefaultDsActview"
    }
}
