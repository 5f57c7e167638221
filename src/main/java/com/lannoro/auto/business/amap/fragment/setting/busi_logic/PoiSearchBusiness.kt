/*
 * Looks up one place by its id through the AMap search SDK, puts markers for places on the map and
 * passes the found detail to the settings view model. searchPoi saves the caller's intent tag,
 * builds the query and registers the listener, then starts the async id search. The detail
 * callback draws a marker and shows the detail fragment with the saved tag. Every marker is
 * registered through IMapController so that choosePoiMoveCamera can later restyle them by list
 * index. Every map change first goes through changeUIState, which stops the camera from following
 * and hides the direction and back-to-current controls.
 */
package com.lannoro.auto.business.amap.fragment.setting.busi_logic

import android.content.res.Resources
import android.graphics.BitmapFactory

import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.lannoro.auto.business.amap.entity.PointDetailEntity
import com.lannoro.auto.business.amap.entity.SearchAdrResultEntity
import com.lannoro.auto.business.amap.fragment.setting.busi_logic.interfaces.IMapController
import com.lannoro.auto.business.amap.fragment.setting.busi_logic.interfaces.IUiController
import com.lannoro.auto.business.amap.util.PoiCode
import com.lannoro.auto.business.amap.util.ToastUtils
import com.lannoro.auto.business.amap.viewmodel.NaviSettingViewModel
import com.lannoro.auto.business.sdk.gd.ui.R

import timber.log.Timber

class PoiSearchBusiness(
    private val settingViewModel: NaviSettingViewModel,
    private val uiEvent: IUiController,
    private val iMapController: IMapController
) {

    /**
     * Assigned anew on each searchPoi call, and initPoiSearch reads it, so the listener can only
     * be set after that assignment.
     */
    private lateinit var poiSearch: PoiSearch

    private val resources: Resources = uiEvent.getFragment().resources

    /**
     * Carries the caller's tag from the request to the async callback; it is reset to 201 after
     * each detail that is delivered.
     */
    private var intentTag: Int = 201

    fun searchPoi(resultEntity: SearchAdrResultEntity) {
        Timber.d("onPoiItemSearched:--$resultEntity")
        // Saved before the async call because the callback only gets the PoiItem and has no access
        // to resultEntity.
        intentTag = resultEntity.intentTag
        // The first argument is the search keyword and the second is the AMap category filter.
        val query = PoiSearch.Query(resultEntity.name, PoiCode.codeStr())
        query.requireSubPois(true)
        query.pageSize = 20
        //设置每页最多返回多少条poiitem
        query.pageNum = 0
        //设置查第一页
        //可设置检索属性
        query.setExtensions("all")
        query.isDistanceSort = true
        poiSearch = PoiSearch(uiEvent.getFragment().context, query)
        initPoiSearch()
        // Only the id search is started, so the result comes back in onPoiItemSearched and not in
        // onPoiSearched.
        poiSearch.searchPOIIdAsyn(resultEntity.poiID)//poiid搜索poi详情
    }


    private fun initPoiSearch() {
        poiSearch.setOnPoiSearchListener(object : PoiSearch.OnPoiSearchListener {
            // Only logs here; the id search above does not lead to this callback.
            override fun onPoiSearched(item: PoiResult?, rCode: Int) {//POI搜索结果回调
                val subPoi = item?.pois
                val firstPoiId = item?.pois?.get(0)?.poiId
                Timber.d("onPoiItemSearched:--subPoi:$subPoi--subPoi:$firstPoiId")
            }

            override fun onPoiItemSearched(item: PoiItem?, rCode: Int) {//POI详情搜索结果回调
                // The detail is shown only on a success code with a non-null item, and the tag is
                // then reset so a later search without its own tag starts from 201. A success with
                // a null item shows nothing, and any other code shows a toast.
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    if (item != null) {
                        addPoiToMap(item)
                        settingViewModel.showPointDetailFragment()
                        settingViewModel.pointDetailPoiInfo(PointDetailEntity(item, intentTag))
                        intentTag = 201
                    }
                } else ToastUtils.showShort("查找异常请稍后再试")
                // Reached on every path, success or failure, so the loading dialog is always
                // closed.
                settingViewModel.hideLoadingDialog()
                // These values are read only for the debug log below; null-safe calls keep a null
                // item from throwing here.
                val subPois = item?.subPois
                val businessArea = item?.businessArea
                val title = item?.title
                val adName = item?.adName
                val adCode = item?.adCode
                val cityName = item?.cityName
                val cityCode = item?.cityCode
                val indoorData = item?.indoorData
                val latLonPoint = item?.latLonPoint
                val photos = item?.photos
                val poiId = item?.poiId
                val tel = item?.tel
                val provinceName = item?.provinceName
                val snippet = item?.snippet
                val typeDes = item?.typeDes
                val typeCode = item?.typeCode
                val poiExtension = item?.poiExtension
                val opentime = poiExtension?.opentime

                Timber.d("onPoiItemSearched:--subPoi:$subPois" +
                        "--businessArea:$businessArea" +
                        "--title:$title" +
                        "--adName:$adName" +
                        "--adCode:$adCode" +
                        "--cityName:$cityName" +
                        "--cityCode:$cityCode" +
                        "--indoorData:$indoorData" +
                        "--latLonPoint:$latLonPoint" +
                        "--photos:$photos" +
                        "--poiId:$poiId" +
                        "--tel:$tel" +
                        "--provinceName:$provinceName" +
                        "--snippet:$snippet" +
                        "--typeDes:$typeDes" +
                        "--typeCode:$typeCode" +
                        "--opentime:$opentime"
                )
            }
        })
    }

    /**
     * 在地图上添加marker
     */
    fun addPoiListToMap(poiList: List<PoiItem>) {
        changeUIState()
        poiList.forEach {
            // The coordinate is taken from the point itself first, then from the entrance, and
            // only then from the exit.
            val latLng = if (it.latLonPoint != null) LatLng(it.latLonPoint.latitude, it.latLonPoint.longitude)//获取经纬度
            else if (it.enter != null) {
                LatLng(it.enter.latitude, it.enter.longitude)//获取经纬度
            } else LatLng(it.exit.latitude, it.exit.longitude)//获取经纬度
            // Each list marker gets the pressed icon and is stored in the controller's list in the
            // same order as poiList, which is what the indexes in choosePoiMoveCamera rely on.
            val addMarker = uiEvent.getAMap().addMarker(
                MarkerOptions().icon(
                    BitmapDescriptorFactory.fromBitmap(
                        BitmapFactory.decodeResource(
                            resources,
                            R.drawable.poi_marker_pressed
                        )
                    )
                )
            )
            addMarker.position = latLng
            iMapController.addMarkerInfoToList(addMarker, null)
        }
        // After all markers are drawn, the map zooms to 11 without moving its center.
        uiEvent.getAMap().moveCamera(CameraUpdateFactory.zoomTo(11F))
    }


    /**
     * 在地图上添加marker
     */
    fun addPoiToMap(poi: PoiItem) {
        changeUIState()
        // Same fallback as in addPoiListToMap: the point itself, then the entrance, then the exit.
        val latLng = if (poi.latLonPoint != null) LatLng(
            poi.latLonPoint.latitude,
            poi.latLonPoint.longitude
        )//获取经纬度
        else if (poi.enter != null) {
            LatLng(
                poi.enter.latitude,
                poi.enter.longitude
            )//获取经纬度
        } else LatLng(poi.exit.latitude, poi.exit.longitude)//获取经纬度
        // The single found place gets the large icon, and the camera is centred on it at the
        // default zoom of 17.
        val addMarker = uiEvent.getAMap().addMarker(
            MarkerOptions().icon(
                BitmapDescriptorFactory.fromBitmap(
                    BitmapFactory.decodeResource(
                        resources,
                        R.drawable.icon_loc_big
                    )
                )
            )
        )
        addMarker.position = latLng
        iMapController.addMarkerInfoToList(addMarker, null)
        moveCameraTo(latLng = latLng)
    }


    fun choosePoiMoveCamera(pos: Int) {
        val markers = iMapController.getMarkers()
        // pos must be less than the marker count; for example, with 3 markers a pos of 3 changes
        // nothing.
        if (markers.isNotEmpty() && markers.size > pos) {
            changeUIState()
            val position = markers[pos].position
            // Only the chosen index gets the large icon and every other marker goes back to the
            // pressed icon, so only one marker is highlighted; each marker keeps its own position.
            markers.forEachIndexed { index, marker ->
                if (index == pos)
                    marker.markerOptions = MarkerOptions()
                        .icon(
                            BitmapDescriptorFactory.fromBitmap(
                                BitmapFactory.decodeResource(
                                    resources,
                                    R.drawable.icon_loc_big
                                )
                            )
                        )
                        .position(marker.position)
                else
                    marker.markerOptions = MarkerOptions()
                        .icon(
                            BitmapDescriptorFactory
                                .fromBitmap(
                                    BitmapFactory.decodeResource(
                                        resources,
                                        R.drawable.poi_marker_pressed
                                    )
                                )
                        )
                        .position(marker.position)
            }
            Timber.d("choosePoiMoveCamera:---$position")
            // Uses zoom 15 instead of the default of 17.
            moveCameraTo(position, 15f)
        }
    }

    /**
     * 中心点变更
     */
    private fun moveCameraTo(latLng: LatLng, zoom: Float = 17F) {
        changeUIState()
        uiEvent.getAMap().moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom))//将地图中心移动到搜索的点
        // The scroll comes after the centring because scrollBy moves the view relative to the
        // centre just set, shifting it by 150 pixels on one axis and 30 on the other, so the
        // target point sits off centre.
        uiEvent.getAMap().moveCamera(CameraUpdateFactory.scrollBy(-150f, +30f))//平移地图中心
    }


    /**
     * 禁止镜头自动跟随，并隐藏方向与回到当前位置控件
     */
    private fun changeUIState() {
        // Safe to call repeatedly; moveCameraTo calls it again after addPoiToMap and
        // choosePoiMoveCamera have already done so.
        uiEvent.canMoveCamera(false)
        uiEvent.showDirection(false)
        uiEvent.showBackToCurrent(false)
    }

}
