/*
 * Supplies the Gson Type for RoutePreferenceEntity, used by RoutePreferenceLoader.
 */
package com.lannoro.auto.business.amap.fragment.setting

import com.lannoro.auto.business.amap.entity.RoutePreferenceEntity
import com.google.gson.reflect.TypeToken

    class RoutePreferenceTypeToken : TypeToken<RoutePreferenceEntity>() {}
