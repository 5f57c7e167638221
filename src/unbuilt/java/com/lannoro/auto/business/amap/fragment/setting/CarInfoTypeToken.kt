/*
 * Supplies the Gson Type for CarInfoEntity, used by CarInfoLoader.
 */
package com.lannoro.auto.business.amap.fragment.setting

import com.lannoro.auto.business.amap.entity.CarInfoEntity
import com.google.gson.reflect.TypeToken

    class CarInfoTypeToken : TypeToken<CarInfoEntity>() {}
