/*
 * Plans a driving route for the current start, end and way points, and plans it again whenever
 * those points or the stored route preference change. The held NaviSettingHistoryEntity is the
 * shared state: calculate sets it, the way-point methods edit its wayList and call calculate
 * again, and exitCalculate clears it. A calculation first clears markers and routes and locks the
 * camera and buttons. It then marks the way points and hands start, end and way points to the
 * navigation engine, and exitCalculate restores the map state. saveWayPoint and
 * cleanCurrentNaviPos only store or clear the saved points.
 */
package com.lannoro.auto.business.amap.fragment.setting.busi_logic

import android.graphics.BitmapFactory

import androidx.lifecycle.lifecycleScope

import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.navi.model.AMapCarInfo
import com.amap.api.navi.model.NaviLatLng
import com.lannoro.auto.business.amap.entity.NaviSettingHistoryEntity
import com.lannoro.auto.business.amap.entity.RoutePreferenceEntity
import com.lannoro.auto.business.amap.entity.SearchAdrResultEntity
import com.lannoro.auto.business.amap.fragment.setting.busi_logic.interfaces.IMapController
import com.lannoro.auto.business.amap.fragment.setting.busi_logic.interfaces.IUiController
import com.lannoro.auto.business.amap.util.AmapConstants
import com.lannoro.auto.business.amap.util.getBeforeNaviPos
import com.lannoro.auto.business.amap.util.gson
import com.lannoro.auto.business.amap.util.putBeforeNaviPos
import com.lannoro.auto.business.amap.util.putHistoryData
import com.lannoro.auto.business.amap.viewmodel.NaviSettingViewModel
import com.lannoro.auto.business.sdk.gd.ui.R
import com.lannoro.auto.xxutils.datastore.KSPDataStore

import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

/**
 * 描述: 算路管理器
 */
class CalculateBusiness(
    private val settingViewModel: NaviSettingViewModel,
    private val uiEvent: IUiController,
    private val iMapController: IMapController
) {
    /**
     * Current route request; null until calculate runs and again after exitCalculate. addWayPoint,
     * delWayPoint, saveWayPoint, calculateNotify and the preference listener all do nothing while
     * it is null.
     */
    var naviPoiData: NaviSettingHistoryEntity? = null
    /**
     * Last accepted preference; its strategyFlag is passed to the engine, and a negative value
     * stops calculate before any route is requested.
     */
    private var routePreferenceEntity: RoutePreferenceEntity = RoutePreferenceEntity()


    init {
        // Collection runs in the fragment's lifecycleScope, so it ends with the fragment; each
        // stored preference JSON is parsed as it is emitted.
        uiEvent.getFragment().lifecycleScope.launch {
            KSPDataStore.getDataWithFlow(AmapConstants.routePreferenceInfo.name, "").collect {
                // calculate touches the map and dialogs, so the handling is switched to the main
                // thread.
                withContext(Dispatchers.Main) {
                    // A null value is treated like an empty string: it is only logged and the
                    // current preference is kept.
                    val preferenceJson = it ?: ""
                    if (preferenceJson.isNotEmpty()) {
                        val preference: RoutePreferenceEntity? =
                            gson.fromJson(
                                preferenceJson,
                                object : TypeToken<RoutePreferenceEntity>() {}.type
                            )
                        Timber.d("getRoutePreference:--${preference}")
                        preference?.let {
                            // Only a changed strategyFlag replaces the preference, so re-emitting
                            // the same flag does not plan again; a new flag re-plans the held
                            // request at once, or is just kept for the next calculate if none is
                            // held.
                            if (routePreferenceEntity.strategyFlag != preference.strategyFlag) {
                                routePreferenceEntity = preference
                                naviPoiData?.let {
                                    calculate(it)
                                }
                            }
                        }
                    } else {
                        Timber.d("getRoutePreference:--null")
                    }
                }

            }
        }

    }

    fun addWayPoint(searchAdrResultEntity: SearchAdrResultEntity) {
        naviPoiData?.let {
            it.wayList.add(searchAdrResultEntity)
            calculate(it)
        }
    }

    fun delWayPoint(searchAdrResultEntity: SearchAdrResultEntity) {
        naviPoiData?.let {
            // The selected marker is destroyed right away; calculate then clears the remaining
            // markers and adds one again for each way point still in the list.
            uiEvent.getSelectMarker()?.let { marker ->
                if (!marker.isRemoved) {
                    marker.destroy()
                }
            }
            // Removes the first equal entry; if none matches, the list is unchanged but the route
            // is still planned again.
            it.wayList.remove(searchAdrResultEntity)
            calculate(it)
        }
    }

    fun saveWayPoint() {
        naviPoiData?.let { poi ->
            //保存导航历史记录
            uiEvent.getFragment().putHistoryData(poi)
            // Stores the whole request as the pre-navigation position, which cleanCurrentNaviPos
            // later resets to null.
            putBeforeNaviPos(poi)
            Timber.d("getCurrentNaviPos:---${getBeforeNaviPos()}")
        }
    }

    fun calculateNotify() {
        naviPoiData?.let { poi ->
            calculate(poi)
        }
    }

    fun calculate(data: NaviSettingHistoryEntity) {
        // Kept so that later way-point edits and preference changes plan this same request again.
        naviPoiData = data
        //发起算路前先清理界面
        iMapController.clearMarkerFromMap()
        // Camera movement, the direction control and the back-to-current control stay disabled
        // until exitCalculate turns them back on.
        uiEvent.canMoveCamera(false)
        uiEvent.showDirection(false)
        uiEvent.showBackToCurrent(false)
        iMapController.clearRoute()
        // Shown before the strategyFlag check below; this class never hides it.
        settingViewModel.showLoadingDialog("路线规划")
        naviPoiData?.apply {
            val startPoints: MutableList<NaviLatLng> = ArrayList()
            // Without a start coordinate, startPoints stays empty; that case is routed from the
            // current position below.
            val startPoi = startAdr?.point?.let { NaviLatLng(it.latitude, it.longitude) }
            startPoi?.let { startPoints.add(it) }
            val endPoints: MutableList<NaviLatLng?> = ArrayList()
            val endPoi = endAdr?.point?.let { NaviLatLng(it.latitude, it.longitude) }
            // The end is added even if it has no coordinates, so endPoints always holds exactly
            // one entry, possibly null.
            endPoints.add(endPoi)
            val wayPoints: MutableList<NaviLatLng> = ArrayList()
            // 设置途经点
            wayList.forEach { wayAdr ->
                val point = wayAdr.point
                // Way points without coordinates get no marker and are left out of the route.
                point?.let {
                    val markerPoint = uiEvent.getAMap().addMarker(
                        MarkerOptions().icon(
                            BitmapDescriptorFactory.fromBitmap(
                                BitmapFactory.decodeResource(
                                    uiEvent.getFragment().resources,
                                    R.drawable.icon_way
                                )
                            )
                        )
                    )
                    markerPoint.position = LatLng(point.latitude, point.longitude)
                    // Each marker is registered with its search entry through the map controller,
                    // pairing the marker with its way point.
                    iMapController.addMarkerInfoToList(markerPoint, wayAdr)
                    wayPoints.add(NaviLatLng(point.latitude, point.longitude))
                }
            }
            val strategyFlag = routePreferenceEntity.strategyFlag
            // With a negative flag the screen stays cleared and no route is requested.
            if (strategyFlag >= 0) {
                val carInfo = AMapCarInfo()
                // The plate is province plus number, e.g. "X" and "12345" give "X12345", so the
                // engine's restriction handling uses the configured car.
                carInfo.carNumber =
                    uiEvent.getCarInfoEntity().province + uiEvent.getCarInfoEntity().carNo
                carInfo.carType = uiEvent.getCarInfoEntity().carType
                carInfo.setRestriction(uiEvent.getNaviConfigEntity().isOpenTrafficControl)
                uiEvent.getAMapNavi().apply {
                    setCarInfo(carInfo)
                    // 起点为空时，发起单终点算路（起点为当前位置）
                    if (startAdr == null) {
                        calculateDriveRoute(endPoints, wayPoints, strategyFlag)
                    } else {
                        calculateDriveRoute(
                            startPoints,
                            endPoints,
                            wayPoints,
                            strategyFlag
                        )
                    }
                }
            }
        }
    }

    /**
     * Clears the pre-navigation position written by saveWayPoint.
     */
    fun cleanCurrentNaviPos() {
        putBeforeNaviPos(null)
        Timber.d("getCurrentNaviPos:---${getBeforeNaviPos()}")
    }


    fun exitCalculate() {
        iMapController.clearMarkerFromMap()
        iMapController.clearRoute()
        // Nulling the request here also stops preference changes from triggering a new
        // calculation.
        naviPoiData = null
        uiEvent.canMoveCamera(true)
        uiEvent.showDirection(true)
        // Back-to-current stays hidden while the camera is moved to the current position instead.
        uiEvent.showBackToCurrent(false)
        uiEvent.moveCameraToCurrentPos()

    }

}
