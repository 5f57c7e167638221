/*
 * Function object that returns a new, empty ArrayList, typed as List<Marker>, on each call.
 */
package com.lannoro.auto.business.amap.fragment.setting

import com.amap.api.maps.model.Marker

    /**
     * 地图绘制标记的列表
     */
    internal object MarkerListInitializer : () -> List<Marker> {
        override operator fun invoke(): List<Marker> {
            return ArrayList()
        }
}
