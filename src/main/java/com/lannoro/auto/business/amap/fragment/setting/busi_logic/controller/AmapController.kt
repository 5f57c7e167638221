/*
 * Wraps the MapView found in the given root view and hands the fragment's lifecycle calls on to
 * it. The constructor finds the view, calls onCreate with the saved state, then sets up the map:
 * camera tilt and zoom, the location dot, traffic, buildings and the day or night map type. Other
 * methods change the map type, move the camera, or fly to the last location stored as JSON. The
 * lifecycle methods check that the view was set, but getAMap, moveCamera and changeMapType assume
 * the constructor got a non-null root view.
 */
package com.lannoro.auto.business.amap.fragment.setting.busi_logic.controller

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MyLocationStyle
import com.lannoro.auto.business.amap.entity.MyLocationEntity
import com.lannoro.auto.business.amap.fragment.setting.busi_logic.interfaces.IAmapController
import com.lannoro.auto.business.amap.nightmode.NightModeUtils
import com.lannoro.auto.business.amap.util.AmapConstants
import com.lannoro.auto.business.amap.util.GsonCommon
import com.lannoro.auto.business.amap.util.isOpenAllNight
import com.lannoro.auto.business.sdk.gd.ui.R
import com.lannoro.auto.xxutils.datastore.KSPDataStore
import kotlinx.coroutines.launch

class AmapController(
    rootView: View?,
    private var fragment: Fragment,
    savedInstanceState: Bundle?
) : IAmapController {
    private lateinit var mRouteMapView: MapView
    lateinit var mAMap: AMap
    /**
     * A tilt of 40 and a zoom of 17 are applied in initMap and again by moveToCurrentPos, so
     * changing them affects both.
     */
    var tilt = 40f
    var ZOOMTO = 17f


    init {
        // If rootView is null, neither mRouteMapView nor mAMap is assigned, and any later access
        // to mAMap throws.
        rootView?.let {
            mRouteMapView = it.findViewById(R.id.mapview)
            // The map view must get onCreate before initMap reads its map property.
            mRouteMapView.onCreate(savedInstanceState)
            initMap()
        }
    }

    private fun initMap(){
        mAMap = mRouteMapView.map
        mAMap.moveCamera(CameraUpdateFactory.changeTilt(tilt))
        mAMap.moveCamera(CameraUpdateFactory.zoomTo(ZOOMTO))
        myLocationStyle = MyLocationStyle()
        myLocationStyle.myLocationIcon(
                BitmapDescriptorFactory.fromResource(R.drawable.gps_point))
        myLocationStyle.myLocationType(5)
        myLocationStyle.interval(2000)
        mAMap.setMyLocationStyle(myLocationStyle)
        mAMap.isMyLocationEnabled = true
        mAMap.isTrafficEnabled = true;
        mAMap.showBuildings(true);
        mAMap.showIndoorMap(false);
        // The first map type comes from the same switch that later night-mode changes use.
        changeMapType(NightModeUtils.getInstance().isNight())
    }

    override fun changeMapType(isNight: Boolean) {
        // When isOpenAllNight is true, the map is night regardless of isNight. Otherwise the
        // calling thread blocks for 400 ms first; for example, with isNight false the map turns
        // normal after that pause.
        if (isOpenAllNight()){
            mAMap.mapType = AMap.MAP_TYPE_NIGHT
        }else{
            Thread.sleep(400)
            mAMap.mapType = if (isNight) AMap.MAP_TYPE_NIGHT else AMap.MAP_TYPE_NORMAL
        }
    }

    override fun getAMap(): AMap {
        return mAMap
    }

    override fun onResume() {
        if (::mRouteMapView.isInitialized) mRouteMapView.onResume()
    }

    override fun onPause() {
        if (::mRouteMapView.isInitialized) mRouteMapView.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        if (::mRouteMapView.isInitialized) mRouteMapView.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        if (::mRouteMapView.isInitialized) mRouteMapView.onDestroy()
        isCanMoveCamera = true
    }

    /**
     * Either way, the centre and the zoom change in one camera update.
     */
    override fun moveCamera(latLng: LatLng, zoomTo: Float, isAnimate: Boolean) {
        if (isAnimate){
            mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng,zoomTo))
        }else{
            mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng,zoomTo))
        }
    }

    override fun moveToCurrentPos() {
        fragment.lifecycleScope.launch{
            // The last location is read from the data store inside the fragment's coroutine scope.
            // If it parses to null or has no location, the camera does not move.
            val moveToPos = KSPDataStore.getData(AmapConstants.myLocationInfo.name,"")
            GsonCommon.gson.fromJson(moveToPos,MyLocationEntity::class.java)?.let {
                it.location?.let { location ->
                    mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(location,ZOOMTO), object : AMap.CancelableCallback {
                        override fun onFinish() {
                            mAMap.moveCamera(CameraUpdateFactory.changeTilt(tilt))

                        }
                        override fun onCancel() {
                            mAMap.moveCamera(CameraUpdateFactory.changeTilt(tilt))
                        }
                    })
                }
            }
        }
    }


    private lateinit var myLocationStyle: MyLocationStyle
    private var isCanMoveCamera = true
}
