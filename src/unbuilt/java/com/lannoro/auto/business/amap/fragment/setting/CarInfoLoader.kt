/*
 * Collects the stored car info string from KSPDataStore and, on the main thread, parses each
 * non-empty emission with Gson into the fragment's carInfoEntity.
 */
package com.lannoro.auto.business.amap.fragment.setting

import com.lannoro.auto.business.amap.entity.CarInfoEntity
import com.lannoro.auto.business.amap.util.AmapConstants
import com.lannoro.auto.business.amap.util.gson
import com.lannoro.auto.xxutils.datastore.KSPDataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

    class CarInfoLoader(private val fragment: NaviSettingFragment) {

        suspend fun load() {
            KSPDataStore.getDataWithFlow(AmapConstants.carInfo.name, "").collect {
                withContext(Dispatchers.Main) {
                    val carInfoStr = it ?: ""
                    // Empty strings, including a null emission turned into an empty one, leave the
                    // fragment's current entity unchanged.
                    if (carInfoStr.isNotEmpty()) {
                        val test = CarInfoTypeToken().type
                        val carInfoEntity = gson.fromJson<CarInfoEntity>(carInfoStr, test)
                        // A null parse result is skipped, so the earlier value stays.
                        if (carInfoEntity != null) {
                            fragment.carInfoEntity = carInfoEntity
                        }
                    }
                }
            }
        }
    }
