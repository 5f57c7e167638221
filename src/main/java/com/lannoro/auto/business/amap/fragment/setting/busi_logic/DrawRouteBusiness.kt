/*
 * Draws the routes returned by a route calculation and lets the user switch between them.
 * beginDrawRoutes keeps one overlay per returned route id in the overlay array taken from the map
 * controller. It then either shows the route list for choosing or, for a pending third-party
 * request, selects a route and starts navigation directly. changeRoute reads that same array, so
 * it only works after beginDrawRoutes has filled it; it posts the chosen route's restriction info
 * and tells the engine which route id to follow.
 */
package com.lannoro.auto.business.amap.fragment.setting.busi_logic

import android.util.SparseArray

import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.navi.AMapNavi
import com.amap.api.navi.model.AMapCalcRouteResult
import com.amap.api.navi.model.AMapNaviPath
import com.amap.api.navi.view.RouteOverLay
import com.lannoro.auto.business.amap.event.ThirdAppNaviEvent
import com.lannoro.auto.business.amap.event.TrafficControlEvent
import com.lannoro.auto.business.amap.fragment.setting.busi_logic.interfaces.IDrawRouteController
import com.lannoro.auto.business.amap.fragment.setting.busi_logic.interfaces.IMapController
import com.lannoro.auto.business.amap.fragment.setting.busi_logic.interfaces.IUiController
import com.lannoro.auto.business.amap.util.AmapConstants
import com.lannoro.auto.business.amap.util.getBeforeNaviPos
import com.lannoro.auto.business.amap.util.getThirdAppNaviState
import com.lannoro.auto.business.amap.util.putThirdAppNaviState
import com.lannoro.auto.business.amap.viewmodel.NaviSettingViewModel

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

/**
 * 描述: 描绘路线
 */
class DrawRouteBusiness(
    private val settingViewModel: NaviSettingViewModel,
    private val uiEvent: IUiController,
    private val iMapController: IMapController
) : IDrawRouteController{
    // ***********地图控制部分
    //路线图层的集合
    private val routeOverlays: SparseArray<RouteOverLay> = iMapController.getRouteOverLayList()
    /**
     * Fetched once at construction; the engine's naviPaths map, keyed by route id, is the source
     * of every drawn path.
     */
    private val mAMapNavi: AMapNavi = uiEvent.getAMapNavi()
    /**
     * Rising z-index handed out on each multi-route selection, so the latest choice draws above
     * earlier ones.
     */
    private var zindex = 1

    /**
     *开始绘制算路结果
     */
    fun beginDrawRoutes(aMapCalcRouteResult: AMapCalcRouteResult?, thirdAppNaviEvent: ThirdAppNaviEvent?) {
        // Only the array entries from the previous result are dropped here; this call does not
        // take the overlays off the map.
        routeOverlays.clear()
        val forbiddenInfos = mAMapNavi.naviPath?.forbiddenInfos
        Timber.e("forbiddenInfos:---${forbiddenInfos}")
        // Ends the loading dialog even when the result is null.
        settingViewModel.hideLoadingDialog()
        if (aMapCalcRouteResult != null) {
            val routeIds = aMapCalcRouteResult.routeid
            val allNaviPaths = mAMapNavi.naviPaths
            val userRoutes: MutableList<AMapNaviPath> = ArrayList()
            // Ids with no matching path are skipped, so userRoutes and the overlays can hold fewer
            // routes than the result lists.
            routeIds.forEach { routeId ->
                allNaviPaths[routeId]?.let {
                    userRoutes.add(it)
                    drawRoutes(routeId, it)
                }
            }
            thirdAppNaviEvent?.let {
                Timber.d("onReceive:--getThirdAppNaviState--${getThirdAppNaviState()}--getCurrentNaviPos--${getBeforeNaviPos()}")
                // Only a third-party request in the NAVI_BEFORE_POI state skips the route list:
                // the route at the event's position is selected, the map is cleared, GPS
                // navigation starts, and the state is set to NAVI_START before returning.
                if (getThirdAppNaviState() == AmapConstants.NAVI_BEFORE_POI) {
                    changeRoute(it.position)
                    settingViewModel.saveNaviPoi()
                    iMapController.clearMarkerFromMap()
                    iMapController.clearRoute()
                    uiEvent.canMoveCamera(true)
                    uiEvent.showDirection(true)
                    uiEvent.showBackToCurrent(false)
                    settingViewModel.startNavi(isGps = true)
                    settingViewModel.showNaviFragment()
                    putThirdAppNaviState(AmapConstants.NAVI_START)
                    return
                }
            }
            showRoute(userRoutes)
        }
    }

    private fun showRoute(userRoutes: MutableList<AMapNaviPath>) {
        settingViewModel.showRouteList(userRoutes)
        settingViewModel.showSettingNaviChooseRouteFragment()
    }



    /**
     *绘制路线
     */
    private fun drawRoutes(routeId: Int, path: AMapNaviPath) {
        // The path length is divided by 1000 and the first matching range wins, so 5 gives 14.0f
        // and 12 gives 13.0f, while anything above 500 falls to 5.0f.
        val length = (path.allLength / 1000)
        val zoomLevel = if (length in 0..5) {
            14.0f
        } else if (length in 5..15) {
            13.0f
        } else if (length in 15..25) {
            11.0f
        } else if (length in 25..50) {
            10.0f
        } else if (length in 50..150) {
            9.0f
        } else if (length in 150..300) {
            8.0f
        } else if (length in 300..500) {
            7.0f
        } else {
            5.0f
        }
        // Each drawn route recentres the camera, so the view ends on the last route drawn.
        uiEvent.getAMap().moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(
                    path.centerForPath.latitude,
                    path.centerForPath.longitude
                ), zoomLevel
            )
        )
        // Then shifts the view by a fixed pixel offset.
        uiEvent.getAMap().moveCamera(CameraUpdateFactory.scrollBy(-100f, 30f))
        val routeOverLay = RouteOverLay(uiEvent.getAMap(), path, uiEvent.getFragment().context)
        // Traffic colouring and via-point markers are turned off; way points get their own markers
        // when the route is calculated.
        routeOverLay.setTrafficLine(false)
        routeOverLay.showViaMarker(false)
        routeOverLay.addToMap()
        routeOverlays.put(routeId, routeOverLay)
    }

    /**
     * pos counts overlays in SparseArray order, which is ascending route id, not draw order: with
     * ids 12, 14 and 13 drawn, pos 1 means id 13.
     */
    override fun changeRoute(pos: Int) {
        val pathMap: HashMap<Int, AMapNaviPath> = mAMapNavi.naviPaths
        var mpos = pos
        // With a single route any pos maps to it; with none, the call returns before posting
        // anything.
        if (routeOverlays.size() == 1) {
            mpos = 0
        }
        if (routeOverlays.size() == 0) {
            return
        }
        val naviPath = pathMap[routeOverlays.keyAt(mpos)]
        val restrictionInfo = naviPath?.restrictionInfo
        // The restriction info is posted even when it is null.
        EventBus.getDefault().post(
            TrafficControlEvent(
                restrictionInfo
            )
        )
        if (restrictionInfo != null) {
            Timber.d(
                "restrictionTitle:--${restrictionInfo.restrictionTitle}--" +
                        "\ntips:--${restrictionInfo.tips}--" +
                        "\ncityCode:--${restrictionInfo.cityCode}--" +
                        "\ntitleType:--${restrictionInfo.titleType}"
            )
        }
        // A lone route is only selected; its transparency and z-order are left as drawn.
        if (routeOverlays.size() == 1) {
            mAMapNavi.selectRouteId(routeOverlays.keyAt(0))
            return
        }
        val currentRouteId = routeOverlays.keyAt(pos)
        // All routes are dimmed to 0.4, then the chosen one is set opaque and raised.
        for (i in 0 until routeOverlays.size()) {
            routeOverlays[routeOverlays.keyAt(i)]?.setTransparency(0.4f)
        }
        val selectedRouteOverlay = routeOverlays[currentRouteId]
        selectedRouteOverlay?.apply {
            setTransparency(1.0f)
            setZindex(this@DrawRouteBusiness.zindex++)
        }
        mAMapNavi.selectRouteId(currentRouteId)
    }


}
