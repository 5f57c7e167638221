/*
 * Supplies the generic type gson needs to decode NaviConfigEntity.
 */
package com.lannoro.auto.business.amap.util

import com.lannoro.auto.business.amap.entity.NaviConfigEntity
import com.google.gson.reflect.TypeToken

class NaviConfigTypeToken: TypeToken<NaviConfigEntity>()
