package com.lannoro.auto.business.amap.util

import com.lannoro.auto.business.amap.entity.RoutePreferenceEntity
import com.google.gson.reflect.TypeToken

/**
 * Description:  路线偏好支持
 */
class RoutePreferenceTypeToken : TypeToken<RoutePreferenceEntity>() {
}
