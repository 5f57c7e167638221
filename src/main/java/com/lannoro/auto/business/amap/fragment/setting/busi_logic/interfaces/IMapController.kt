/*
 * Declares the storage and clearing of map markers, their search results and route overlays.
 */
package com.lannoro.auto.business.amap.fragment.setting.busi_logic.interfaces

import android.util.SparseArray
import com.amap.api.maps.model.Marker
import com.amap.api.navi.view.RouteOverLay
import com.lannoro.auto.business.amap.entity.SearchAdrResultEntity
import java.util.HashMap

interface IMapController {
    fun clearRoute()
    fun clearMarkerFromMap()
    /**
     * The result is nullable, so a marker can be stored without search data.
     */
    fun addMarkerInfoToList(marker: Marker, result: SearchAdrResultEntity?)
    fun getMarkerHashMap(): HashMap<Marker, SearchAdrResultEntity?>
    /**
     * The live collections: callers see later adds and clears.
     */
    fun getRouteOverLayList(): SparseArray<RouteOverLay>
    /**
     * Kotlin's read-only List type, so callers cannot add markers through it.
     */
    fun getMarkers(): List<Marker>
}
