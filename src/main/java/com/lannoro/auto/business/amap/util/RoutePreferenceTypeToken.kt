package com.lannoro.auto.business.amap.util

import com.lannoro.auto.business.amap.entity.RoutePreferenceEntity
import com.google.gson.reflect.TypeToken

/**
 * Description:  路线偏好支持
 *
 * Subclassing keeps the type argument at runtime so Gson can read it.
 */
class RoutePreferenceTypeToken: TypeToken<RoutePreferenceEntity>()
