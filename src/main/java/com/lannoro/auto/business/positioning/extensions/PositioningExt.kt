/*
 * Saves and reads the latest location fix as one Gson JSON string under the "PositioningDataStore"
 * key in KSPDataStore. Each put replaces the stored value, so only the newest fix is kept. This is
 * the same key that PositioningBridge collects from.
 */
package com.lannoro.auto.business.positioning.extensions

import com.lannoro.auto.business.positioning.data.PositioningData
import com.blankj.utilcode.util.GsonUtils
import com.lannoro.auto.xxutils.datastore.KSPDataStore

/**
 * The last stored fix, or null before the first one.
 */
val KSPDataStore.positioningByDataStore: PositioningData?
    get() {
        val json = KSPDataStore.getData("PositioningDataStore", "")
        return GsonUtils.fromJson(json, PositioningData::class.java)
    }


/**
 * Serialises the whole PositioningData and overwrites whatever was stored before; a null location
 * is left to Gson's own null handling.
 */
fun KSPDataStore.putPositioningDataToDataStore(positioningData: PositioningData) {
    KSPDataStore.putData("PositioningDataStore", GsonUtils.toJson(positioningData))
}
