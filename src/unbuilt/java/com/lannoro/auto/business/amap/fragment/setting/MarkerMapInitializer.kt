/*
 * Function object that returns a new, empty HashMap from Marker to SearchAdrResultEntity on each
 * call.
 */
package com.lannoro.auto.business.amap.fragment.setting

import com.amap.api.maps.model.Marker
import com.lannoro.auto.business.amap.entity.SearchAdrResultEntity

    /**
     * 地图标记与搜索结果的对应关系
     */
    internal object MarkerMapInitializer : () -> HashMap<Marker, SearchAdrResultEntity> {
        override operator fun invoke(): HashMap<Marker, SearchAdrResultEntity> {
            return HashMap()
        }
    }
