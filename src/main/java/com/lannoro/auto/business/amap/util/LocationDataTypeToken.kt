package com.lannoro.auto.business.amap.util

import com.lannoro.auto.business.amap.entity.LocationData
import com.google.gson.reflect.TypeToken

/**
 * Description:  位置数据支持
 */
class LocationDataTypeToken : TypeToken<LocationData>() {
}
