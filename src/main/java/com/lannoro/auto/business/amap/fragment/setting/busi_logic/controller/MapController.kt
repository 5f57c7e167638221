/*
 * Holds the route overlays and search-result markers that are drawn on the map, so they can be
 * handed to callers and cleared together. The getters return the live collections, not copies, so
 * changes made by callers affect what the clear methods remove.
 */
package com.lannoro.auto.business.amap.fragment.setting.busi_logic.controller

import android.util.SparseArray
import com.amap.api.maps.model.Marker
import com.amap.api.navi.view.RouteOverLay
import com.lannoro.auto.business.amap.entity.SearchAdrResultEntity
import com.lannoro.auto.business.amap.fragment.setting.busi_logic.interfaces.IMapController

class MapController : IMapController {

    /**
     * 搜索得到的路线
     */
    private val routeOverlays = SparseArray<RouteOverLay>()
    //搜索得到列表
    private val markerMap: HashMap<Marker,SearchAdrResultEntity?> by lazy {   HashMap() }
    /**
     * Kept in insertion order next to markerMap. Adding a marker twice overwrites its map entry
     * but appends a second list entry.
     */
    private val markerList: MutableList<Marker> by lazy {   ArrayList() }

    override fun getRouteOverLayList(): SparseArray<RouteOverLay>{
        return routeOverlays
    }

    /*--interfaces--*/

    override fun clearRoute() {
        // SparseArray is walked by index. Each overlay is taken off the map before the array is
        // cleared, or its route would stay drawn.
        var i = 0
        val size = routeOverlays.size()
        while (i < size) {
            routeOverlays.valueAt(i).removeFromMap()
            i++
        }
        routeOverlays.clear()
    }

    override fun addMarkerInfoToList(marker: Marker, result: SearchAdrResultEntity?) {
        markerMap[marker] = result
        markerList.add(marker)
    }

    override fun getMarkers(): List<Marker> {
        return markerList
    }

    override fun getMarkerHashMap(): HashMap<Marker,SearchAdrResultEntity?> {
        return markerMap
    }

    override fun clearMarkerFromMap() {
        //清空遗留的标记
        if (markerMap.isNotEmpty()) {
            // Each collection's markers are destroyed before that collection is emptied, and an
            // empty collection is skipped.
            for ((key) in markerMap) {
                key.destroy()
            }
            markerMap.clear()
        }
        if (markerList.isNotEmpty()) {
            for (marker in markerList) {
                marker.destroy()
            }
            markerList.clear()
        }
    }

}
