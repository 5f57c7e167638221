/*
 * Declares what a UI host exposes: its Fragment, the AMap and AMapNavi objects, car and navigation
 * config entities, the selected marker, and toggles for loading, button visibility and camera
 * movement.
 */
package com.lannoro.auto.business.amap.fragment.setting.busi_logic.interfaces

import androidx.fragment.app.Fragment
import com.amap.api.maps.AMap
import com.amap.api.maps.model.Marker
import com.amap.api.navi.AMapNavi
import com.lannoro.auto.business.amap.entity.CarInfoEntity
import com.lannoro.auto.business.amap.entity.NaviConfigEntity

interface IUiController {
    fun getFragment(): Fragment
    /**
     * Kotlin applies defaults declared here to calls through this interface, and overriding
     * functions may not restate them.
     */
    fun changeCarDirection(changePos: Boolean = true)
    fun showLoadingView(msg: String = "")
    fun hideLoadingView()
    fun getAMapNavi(): AMapNavi
    fun getCarInfoEntity(): CarInfoEntity
    fun getNaviConfigEntity(): NaviConfigEntity
    fun getAMap(): AMap
    /**
     * Nullable, because no marker may be selected.
     */
    fun getSelectMarker(): Marker?
    fun showBackToCurrent(visible: Boolean)
    fun showDirection(visible: Boolean)
    fun canMoveCamera(can: Boolean)
    fun isCanMoveCamera(): Boolean
    fun showCllBackToCurrent(can: Boolean)
    fun moveCameraToCurrentPos()
}
