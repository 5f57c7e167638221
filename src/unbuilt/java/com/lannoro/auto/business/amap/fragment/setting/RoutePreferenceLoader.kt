/*
 * Collects the stored route preference string from KSPDataStore and, on the main thread, parses
 * each non-empty emission with Gson into the fragment's routePreferenceEntity. When the fragment's
 * isChangeRoutePreference flag is set, a parsed value also triggers calculate with the current
 * naviPoiData. The flag is then cleared, so later emissions only update the entity.
 */
package com.lannoro.auto.business.amap.fragment.setting

import com.lannoro.auto.business.amap.entity.RoutePreferenceEntity
import com.lannoro.auto.business.amap.util.AmapConstants
import com.lannoro.auto.business.amap.util.gson
import com.lannoro.auto.xxutils.datastore.KSPDataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

    /**
     * 监听保存的路线偏好，偏好变更后重新计算路线
     */
    class RoutePreferenceLoader(private val fragment: NaviSettingFragment) {

        suspend fun load() {
            KSPDataStore.getDataWithFlow(AmapConstants.routePreferenceInfo.name, "").collect {
                withContext(Dispatchers.Main) {
                    val routeStrategyStr = it ?: ""
                    if (routeStrategyStr.isNotEmpty()) {
                        val test = RoutePreferenceTypeToken().type
                        val routePreference = gson.fromJson<RoutePreferenceEntity>(routeStrategyStr, test)
                        Timber.d("getRoutePreference:--$routePreference")
                        if (routePreference != null) {
                            fragment.routePreferenceEntity = routePreference
                            // Without the flag, a stored preference updates the entity but does
                            // not recalculate the route.
                            if (fragment.isChangeRoutePreference) {
                                val naviPoiData = fragment.naviPoiData
                                if (naviPoiData != null) {
                                    fragment.calculate(naviPoiData)
                                }
                                // The flag is cleared even when naviPoiData is null, so no
                                // calculation runs for that change.
                                fragment.isChangeRoutePreference = false
                            }
                        }
                    } else {
                        // A null emission is turned into an empty string, so it is logged here as
                        // well.
                        Timber.d("getRoutePreference:--null")
                    }
                }
            }
        }
    }
