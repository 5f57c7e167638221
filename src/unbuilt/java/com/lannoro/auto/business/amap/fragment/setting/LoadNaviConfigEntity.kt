/*
 * Restores the fragment's navigation config from JSON saved under the naviConfigInfo key, keeping
 * the current entity when parsing returns null, then always reapplies it through iniNaviConfig.
 */
package com.lannoro.auto.business.amap.fragment.setting

import com.lannoro.auto.business.amap.entity.NaviConfigEntity
import com.lannoro.auto.business.amap.util.AmapConstants
import com.lannoro.auto.business.amap.util.GsonCommon
import com.lannoro.auto.xxutils.datastore.KSPDataStore

internal fun NaviSettingFragment.loadNaviConfigEntity() {
    GsonCommon.gson.fromJson(
        KSPDataStore.getData(AmapConstants.naviConfigInfo.name, ""),
        NaviConfigEntity::class.java
    )?.let {
        naviConfigEntity = it
    }
    iniNaviConfig()
}
