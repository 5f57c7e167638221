/*
 * Declares access to an AMap object, camera moves, a night or day map type switch and lifecycle
 * hooks.
 */
package com.lannoro.auto.business.amap.fragment.setting.busi_logic.interfaces

import android.os.Bundle
import com.amap.api.maps.AMap
import com.amap.api.maps.model.LatLng

interface IAmapController {
    fun getAMap(): AMap
    fun moveCamera(latLng: LatLng, zoomTo: Float, isAnimate: Boolean)
    fun moveToCurrentPos()
    fun changeMapType(isNight: Boolean)

    /**
     * These four match the Android lifecycle callback signatures, including the outgoing state
     * Bundle.
     */
    fun onResume()
    fun onPause()
    fun onSaveInstanceState(outState: Bundle)
    fun onDestroy()
}
