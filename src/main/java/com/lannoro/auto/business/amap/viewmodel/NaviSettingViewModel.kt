/*
 * Serves as an event hub for the navigation setting pages: each public method only pushes its
 * argument, or a fixed value, into one matching LiveData. Every LiveData lives in the companion
 * object, so all instances of this view model and all of their observers share the same streams
 * for the life of the process, whichever instance emitted. Page switching goes through
 * showFragment with the codes 100 to 114. Actions such as way point changes, route choice and map
 * marker updates go through SingleLiveEvent fields. setValue is used throughout, so these methods
 * must be called on the main thread.
 */
package com.lannoro.auto.business.amap.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.amap.api.navi.model.AMapNaviPath
import com.amap.api.services.core.PoiItem
import com.lannoro.auto.business.amap.entity.CarInfoEntity
import com.lannoro.auto.business.amap.entity.PageNaviInfoEntity
import com.lannoro.auto.business.amap.entity.PointDetailEntity
import com.lannoro.auto.business.amap.entity.SearchAdrResultEntity
import com.lannoro.auto.business.amap.util.AppContext
import com.lannoro.auto.business.amap.util.SingleLiveEvent
import com.lannoro.auto.framework.base.BaseViewModel

class NaviSettingViewModel(application: Application) : BaseViewModel(application) {
    /**
     * This holds the application from AppContext, not the Application passed to the constructor.
     */
    private val mContext = AppContext.application

    /**
     * The codes 100 to 114 are the values written to showFragment. The codes 200 to 206 form a
     * separate series of type codes kept alongside them.
     */
    companion object {
        const val NAVI = 100
        const val NAVI_SETTING = 101
        const val NAVI_SETTING_HOME_ADR = 102
        const val NAVI_SETTING_CHOOSE_ROUTE = 103
        const val NAVI_SETTING_SEARCH_ADR = 104
        const val NAVI_SETTING_CHOOSE_ADR = 105
        const val NAVI_SETTING_CHOOSE_ROUTE_WAY_POINT = 106
        const val NAVI_SETTING_CHOOSE_ROUTE_PREFERENCE = 107
        const val NAVI_SETTING_MORE_SETTING = 108
        const val NAVI_SETTING_SET_CAR_INFO = 109
        const val NAVI_SETTING_SET_CAR_INFO_EDIT = 110
        const val NAVI_SETTING_SET_CONFIG = 111
        const val POINT_DETAIL = 112
        const val MORE_COMMON_TYPE = 113
        const val SEARCH_COMMON_TYPE = 114

        const val TYPE_CHOOSE_HOME_ADR = 200
        const val TYPE_CHOOSE_COMPANY_ADR = 201
        const val TYPE_ADD_WAY_ADR = 202
        const val TYPE_BEGIN_NAVI = 203
        const val TYPE_MORE_SETTING_CHOOSE_COMPANY_ADR = 204
        const val TYPE_MORE_SETTING_CHOOSE_HOME_ADR = 205
        const val TYPE_FROM_MORE_COMMON_TYPE = 206

        /**
         * A plain MutableLiveData keeps its last page code, so an observer that subscribes later
         * still receives the page that is currently requested.
         */
        val showFragment: MutableLiveData<Int> = MutableLiveData()
        val chooseAdrForPos = SingleLiveEvent<Int>()
        val chooseAdrSuccess = SingleLiveEvent<SearchAdrResultEntity>()
        val showLoadingDialog = SingleLiveEvent<String>()
        val hideLoadingDialog = SingleLiveEvent<String>()
        val addWayPoint = SingleLiveEvent<SearchAdrResultEntity>()
        val delWayPoint = SingleLiveEvent<SearchAdrResultEntity>()
        val showWayPoint = SingleLiveEvent<SearchAdrResultEntity>()
        val saveNaviPoi = SingleLiveEvent<String>()
        val exitCalculate = SingleLiveEvent<String>()
        val cleanCurrentPos = SingleLiveEvent<String>()
        val changeRoutePreference = SingleLiveEvent<String>()
        val showRouteList = SingleLiveEvent<List<AMapNaviPath>>()
        val chooseRouteAt = SingleLiveEvent<Int>()
        val startNavi = SingleLiveEvent<Boolean>()
        val editCarInfo = SingleLiveEvent<CarInfoEntity>()
        val searchPoiDetail = SingleLiveEvent<SearchAdrResultEntity>()
        val pointDetailPoiInfo = SingleLiveEvent<PointDetailEntity>()
        val moreCommonTypeValue = SingleLiveEvent<PageNaviInfoEntity>()
        val searchCommonType = SingleLiveEvent<PageNaviInfoEntity>()

        val addMarkerToMap = SingleLiveEvent<List<PoiItem>>()
        val choosePoiMoveCamera = SingleLiveEvent<Int>()
        val clearMarkerFromMap = SingleLiveEvent<Int>()
        val rollBackParam = SingleLiveEvent<Int>()
        val addMarkerAndMoveCamera = SingleLiveEvent<PoiItem>()

    }

    /**
     * msg defaults to an empty string, so a caller can raise the dialog without passing any text.
     */
    fun showLoadingDialog(msg: String = "") {
        showLoadingDialog.setValue(msg)
    }

    fun hideLoadingDialog() {
        hideLoadingDialog.setValue("")
    }

    /**
     * Each show method writes one page code. Writing the same code twice still notifies the
     * observers a second time.
     */
    fun showNaviFragment() {
        showFragment.setValue(NAVI)
    }


    fun showSettingNaviFragment() {
        showFragment.setValue(NAVI_SETTING)
    }

    fun showSettingNaviHomeFragment() {
        showFragment.setValue(NAVI_SETTING_HOME_ADR)
    }

    fun showSettingNaviChooseRouteFragment() {
        showFragment.setValue(NAVI_SETTING_CHOOSE_ROUTE)
    }

    fun showSettingNaviSearchFragment() {
        showFragment.setValue(NAVI_SETTING_SEARCH_ADR)
    }

    fun showSettingNaviChooseRouteWayPointFragment() {
        showFragment.setValue(NAVI_SETTING_CHOOSE_ROUTE_WAY_POINT)
    }

    fun showSettingNaviChooseRoutePreferenceFragment() {
        showFragment.setValue(NAVI_SETTING_CHOOSE_ROUTE_PREFERENCE)
    }

    fun showSettingMoreSettingFragment() {
        showFragment.setValue(NAVI_SETTING_MORE_SETTING)
    }

    fun showSettingSetCarInfoFragment() {
        showFragment.setValue(NAVI_SETTING_SET_CAR_INFO)
    }
    fun showSettingSetCarInfoEditFragment() {
        showFragment.setValue(NAVI_SETTING_SET_CAR_INFO_EDIT)
    }

    fun showSettingNaviConfigFragment() {
        showFragment.setValue(NAVI_SETTING_SET_CONFIG)
    }

    fun showPointDetailFragment() {
        showFragment.setValue(POINT_DETAIL)
    }

    fun showMoreCommonTypeFragment() {
        showFragment.setValue(MORE_COMMON_TYPE)
    }
    /**
     * This method shares its name with the companion field. The bare name before setValue resolves
     * to the field, because no call parentheses follow it.
     */
    fun moreCommonTypeValue(entity: PageNaviInfoEntity) {
        moreCommonTypeValue.setValue(entity)
    }

    fun showSearchCommonTypeFragment() {
        showFragment.setValue(SEARCH_COMMON_TYPE)
    }

    fun addMarkerToMap(poiList: List<PoiItem>) {
        addMarkerToMap.setValue(poiList)
    }

    fun choosePoiMoveCamera(pos: Int) {
        choosePoiMoveCamera.setValue(pos)
    }

    /**
     * This emits the constant 0, as rollBackParam does. Observers react to the event arriving,
     * whatever its value.
     */
    fun clearMarkerFromMap() {
        clearMarkerFromMap.setValue(0)
    }

    fun rollBackParam() {
        rollBackParam.setValue(0)
    }

    fun addMarkerAndMoveCamera(poiItem: PoiItem) {
        addMarkerAndMoveCamera.setValue(poiItem)
    }

    /**
     * The page switch is emitted before the position. Because setValue notifies active observers
     * synchronously, showFragment observers run before chooseAdrForPos observers get the position.
     * For example, position 2 first shows page 104 and then emits 2.
     */
    fun searchAdrForType(position: Int) {
        showSettingNaviSearchFragment()
        chooseAdrForPos(position)
    }

    /**
     * The chosen result goes out on its own stream and does not change the current page. Switching
     * pages needs a separate show call.
     */
    fun chooseAdrSuccess(data: SearchAdrResultEntity) {
        chooseAdrSuccess.setValue(data)
    }

    fun chooseAdrForPos(pos: Int) {
        chooseAdrForPos.setValue(pos)
    }

    fun addWayPoint(data: SearchAdrResultEntity) {
        addWayPoint.setValue(data)
    }

    fun delWayPoint(data: SearchAdrResultEntity) {
        delWayPoint.setValue(data)
    }

    fun showWayPoint(data: SearchAdrResultEntity) {
        showWayPoint.setValue(data)
    }

    fun searchPoiDetail(data: SearchAdrResultEntity) {
        searchPoiDetail.setValue(data)
    }
    fun pointDetailPoiInfo(data: PointDetailEntity) {
        pointDetailPoiInfo.setValue(data)
    }

    fun changeRoutePreference() {
        changeRoutePreference.setValue("")
    }

    fun searchCommonType(entity: PageNaviInfoEntity) {
        searchCommonType.setValue(entity)
    }

    fun saveNaviPoi() {
        saveNaviPoi.setValue("")
    }

    fun exitCalculate() {
        exitCalculate.setValue("")
    }


    fun cleanCurrentPos() {
        cleanCurrentPos.setValue("")
    }

    /**
     * setValue does not copy the list, so observers receive the same list reference the caller
     * passed in.
     */
    fun showRouteList(list: List<AMapNaviPath>) {
        showRouteList.setValue(list)
    }

    fun chooseRouteAt(pos: Int) {
        chooseRouteAt.setValue(pos)
    }

    /**
     * The flag is passed through unchanged. This view model does not start navigation itself; it
     * only notifies whoever observes startNavi.
     */
    fun startNavi(isGps: Boolean) {
        startNavi.setValue(isGps)
    }

    /**
     * The entity is emitted as it is. Any editing happens in the observers of editCarInfo, not
     * here.
     */
    fun editCarInfo(entity: CarInfoEntity) {
        editCarInfo.setValue(entity)
    }
}
