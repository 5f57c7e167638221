/*
 * Shared skin-shop constants, including the user type and a DataStore int preference key.
 */
package com.lannoro.auto.business.skinshop.commons

import androidx.datastore.preferences.core.intPreferencesKey

object Constants {
    const val AUTO_USER_TYPE = 2

    const val SkinBuyRecordFileName = "accabcd.cel";

    const val IsPlugin = true

    val DSKeyUsingSkinIdS = intPreferencesKey("UsingSkinIdS")

}
