/*
 * Hosts the navigation-setting screen: it builds the map controllers and a set of business helpers
 * that share one NaviSettingViewModel, loads a stack of child pages into the left panel, and
 * switches among them from the view model's showFragment value. Page requests, loading dialogs,
 * waypoint edits, POI searches and route choices arrive as LiveData values on
 * NaviSettingViewModel's companion and are passed to the matching helper. EventBus events bring
 * night-mode changes, desktop visibility, route-calculation requests, config changes and sticky
 * third-app navigation requests, and route results from the navigation SDK come back through
 * onCalculateRouteSuccess. The helpers are lateinit and built in processLogic, so any code that
 * reaches them before processLogic runs would throw UninitializedPropertyAccessException.
 */
package com.lannoro.auto.business.amap.fragment.setting

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.amap.api.navi.AMapNavi
import com.amap.api.navi.AimlessModeListener
import com.amap.api.navi.model.AMapCalcRouteResult
import com.amap.api.navi.model.AMapNaviLocation
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo
import com.lannoro.auto.business.amap.entity.NaviConfigEntity
import com.lannoro.auto.business.amap.entity.NaviSettingHistoryEntity
import com.lannoro.auto.business.amap.event.CalculateEvent
import com.lannoro.auto.business.amap.event.NightModeEvent
import com.lannoro.auto.business.amap.event.ThirdAppNaviEvent
import com.lannoro.auto.business.amap.event.UIEvent
import com.lannoro.auto.business.amap.fragment.AmapBasicFragment
import com.lannoro.auto.business.amap.fragment.setting.busi_logic.AimlessModeBusiness
import com.lannoro.auto.business.amap.fragment.setting.busi_logic.CalculateBusiness
import com.lannoro.auto.business.amap.fragment.setting.busi_logic.DrawRouteBusiness
import com.lannoro.auto.business.amap.fragment.setting.busi_logic.PoiSearchBusiness
import com.lannoro.auto.business.amap.fragment.setting.busi_logic.UIEventBusiness
import com.lannoro.auto.business.amap.fragment.setting.busi_logic.controller.AmapController
import com.lannoro.auto.business.amap.fragment.setting.busi_logic.controller.MapController
import com.lannoro.auto.business.amap.fragment.setting.detail.PointDetailFragment
import com.lannoro.auto.business.amap.fragment.setting.route.NaviSettingChooseRouteFragment
import com.lannoro.auto.business.amap.fragment.setting.route.NaviSettingChooseRoutePreferenceFragment
import com.lannoro.auto.business.amap.fragment.setting.route.NaviSettingChooseRouteWayPointFragment
import com.lannoro.auto.business.amap.fragment.setting.search.NaviSettingSearchAdrFragment
import com.lannoro.auto.business.amap.fragment.setting.setting.NaviSettingConfigFragment
import com.lannoro.auto.business.amap.fragment.setting.setting.NaviSettingMoreSettingFragment
import com.lannoro.auto.business.amap.fragment.setting.setting.NaviSettingSetCarInfoEditFragment
import com.lannoro.auto.business.amap.fragment.setting.setting.NaviSettingSetCarInfoFragment
import com.lannoro.auto.business.amap.fragment.setting.type.MoreCommonTypeFragment
import com.lannoro.auto.business.amap.fragment.setting.type.SearchCommonTypeFragment
import com.lannoro.auto.business.amap.nightmode.NightModeUtils
import com.lannoro.auto.business.amap.util.AmapConstants
import com.lannoro.auto.business.amap.util.GsonCommon
import com.lannoro.auto.business.amap.util.ToastUtils
import com.lannoro.auto.business.amap.util.getBeforeNaviPos
import com.lannoro.auto.business.amap.util.gson
import com.lannoro.auto.business.amap.util.loadFragments
import com.lannoro.auto.business.amap.util.putThirdAppNaviInfo
import com.lannoro.auto.business.amap.util.putThirdAppNaviState
import com.lannoro.auto.business.amap.util.showHideFragment
import com.lannoro.auto.business.amap.util.getThirdAppNaviInfo
import com.lannoro.auto.business.amap.util.getThirdAppNaviState
import com.lannoro.auto.business.amap.viewmodel.NaviSettingViewModel
import com.lannoro.auto.business.sdk.gd.ui.R
import com.lannoro.auto.xxutils.datastore.KSPDataStore

import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import timber.log.Timber

/**
 * Implements AimlessModeListener so the navigation SDK can report aimless-mode updates here; the
 * listener is registered at the start of processLogic.
 */
class NaviSettingFragment2 : AmapBasicFragment(), AimlessModeListener {
    /**
     * Scoped to this fragment by ViewModelProvider(this); its instance methods (showLoadingDialog,
     * cleanCurrentPos and the page switches) are called here, while the observers in initViewModel
     * read LiveData held on NaviSettingViewModel's companion.
     */
    private val settingViewModel by lazy {
        ViewModelProvider(this).get(NaviSettingViewModel::class.java)
    }

    private lateinit var amapController: AmapController
    private lateinit var mapController: MapController

    private lateinit var uiEventBusiness: UIEventBusiness
    private lateinit var drawRouteBusiness: DrawRouteBusiness
    private lateinit var calculateBusiness: CalculateBusiness
    private lateinit var poiSearchBusiness: PoiSearchBusiness
    /**
     * Unlike the other helpers this one is not private, so code outside this class can reach it.
     */
    lateinit var aimlessModeBusiness: AimlessModeBusiness
    /**
     * Holds the third-app request in play: set by fromThirdAppNavi, set to a fresh event by
     * naviBeforePosNavi, passed to drawRouteBusiness with each route result, and cleared on
     * NAVI_STOP.
     */
    private var thirdAppNaviEvent: ThirdAppNaviEvent? = null
    /**
     * The order here is a contract: page codes 102..104 show fragmentList[code - 102] and codes
     * 106..114 show fragmentList[code - 103] (the choose-address page, 105, is not listed), and index 0 (home) is the page
     * shown first by loadFragments. Inserting or reordering entries changes which code opens which
     * page.
     */
    private val fragmentList: MutableList<Fragment> = mutableListOf(
        NaviSettingHomeFragment.newInstance(),
        NaviSettingChooseRouteFragment.newInstance(),
        NaviSettingSearchAdrFragment.newInstance(),
        NaviSettingChooseRouteWayPointFragment.newInstance(),
        NaviSettingChooseRoutePreferenceFragment.newInstance(),
        NaviSettingMoreSettingFragment.newInstance(),
        NaviSettingSetCarInfoFragment.newInstance(),
        NaviSettingSetCarInfoEditFragment.newInstance(),
        NaviSettingConfigFragment.newInstance(),
        PointDetailFragment.newInstance(),
        MoreCommonTypeFragment.newInstance(),
        SearchCommonTypeFragment.newInstance(),
    )

    companion object {
        // The arguments Bundle is empty, so nothing is passed in at creation.
        fun newInstance() = NaviSettingFragment2().apply {
            arguments = Bundle().apply {
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_navi_setting
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
    }

    /**
     * Order matters: UIEventBusiness needs both controllers, the other helpers need
     * uiEventBusiness, initViewModel's observers call the helpers, and naviBeforePosNavi uses
     * calculateBusiness, so moving any step earlier would reach an uninitialized lateinit.
     */
    override fun processLogic(savedInstanceState: Bundle?) {

        mAMapNavi.addAimlessModeListener(this)
        amapController = AmapController(rootView, this, savedInstanceState)
        mapController = MapController()

        uiEventBusiness =
            UIEventBusiness(this, rootView, mAMapNavi, mapController, amapController, settingViewModel)
        drawRouteBusiness = DrawRouteBusiness(settingViewModel, uiEventBusiness, mapController)
        calculateBusiness = CalculateBusiness(settingViewModel, uiEventBusiness, mapController)
        poiSearchBusiness = PoiSearchBusiness(settingViewModel, uiEventBusiness, mapController)
        // naviConfigEntity comes from the base class; later changeNaviConfig and onResume replace
        // it and push the new value into this helper again.
        aimlessModeBusiness = AimlessModeBusiness(naviConfigEntity, uiEventBusiness)
        addNightObserver(uiEventBusiness)
        initViewModel()

        // Index 0, the home page, is the page shown first inside R.id.left_view.
        loadFragments(this, R.id.left_view, 0, fragmentList)
        // Runs last so that a stored pre-navigation destination is recalculated only after the
        // helpers and observers are ready.
        naviBeforePosNavi()
    }

    override fun myLocationNotify() {
        super.myLocationNotify()
        // Passes on the location the base class has just stored in myLocationEntity, after its own
        // handling in super.
        uiEventBusiness.notifyMyLocation(myLocationEntity)
    }

    override fun initData() {
    }

    private fun initViewModel() {
        // Observers are bound to viewLifecycleOwner, so they are dropped when this fragment's view
        // is destroyed even though the LiveData lives on the companion.
        NaviSettingViewModel.showFragment.observe(viewLifecycleOwner) {
            // The desktop view is shown only for the home code; every other value, including one
            // that matches no branch below, hides it. Example: NAVI_SETTING_MORE_SETTING gives
            // showDesktopView(false) and then shows fragmentList[5], the more-settings page.
            uiEventBusiness.showDesktopView(it == NaviSettingViewModel.NAVI_SETTING_HOME_ADR)
            // page codes 102..114 map in order onto fragmentList; the choose-address page (105) is
            // not in the list, so from 106 on code n shows fragmentList[n - 103]
            when (it) {
                NaviSettingViewModel.NAVI_SETTING_HOME_ADR -> {
                    showHideFragment(this, fragmentList[0])
                }
                NaviSettingViewModel.NAVI_SETTING_CHOOSE_ROUTE -> {
                    showHideFragment(this, fragmentList[1])
                }
                NaviSettingViewModel.NAVI_SETTING_SEARCH_ADR -> {
                    showHideFragment(this, fragmentList[2])
                }
                NaviSettingViewModel.NAVI_SETTING_CHOOSE_ADR -> {
                    showHideFragment(this, fragmentList[3])
                }
                NaviSettingViewModel.NAVI_SETTING_CHOOSE_ROUTE_WAY_POINT -> {
                    showHideFragment(this, fragmentList[3])
                }
                NaviSettingViewModel.NAVI_SETTING_CHOOSE_ROUTE_PREFERENCE -> {
                    showHideFragment(this, fragmentList[4])
                }
                NaviSettingViewModel.NAVI_SETTING_MORE_SETTING -> {
                    showHideFragment(this, fragmentList[5])
                }
                NaviSettingViewModel.NAVI_SETTING_SET_CAR_INFO -> {
                    showHideFragment(this, fragmentList[6])
                }
                NaviSettingViewModel.NAVI_SETTING_SET_CAR_INFO_EDIT -> {
                    showHideFragment(this, fragmentList[7])
                }
                NaviSettingViewModel.NAVI_SETTING_SET_CONFIG -> {
                    showHideFragment(this, fragmentList[8])
                }
                NaviSettingViewModel.POINT_DETAIL -> {
                    showHideFragment(this, fragmentList[9])
                }
                NaviSettingViewModel.MORE_COMMON_TYPE -> {
                    showHideFragment(this, fragmentList[10])
                }
                NaviSettingViewModel.SEARCH_COMMON_TYPE -> {
                    showHideFragment(this, fragmentList[11])
                }
            }
        }

        NaviSettingViewModel.showLoadingDialog.observe(viewLifecycleOwner) { msg ->
            uiEventBusiness.showLoadingView(msg)
        }

        NaviSettingViewModel.hideLoadingDialog.observe(viewLifecycleOwner) {
            uiEventBusiness.hideLoadingView()
        }

        NaviSettingViewModel.addWayPoint.observe(viewLifecycleOwner) {
            Timber.d("addWayPoint:--$it")
            calculateBusiness.addWayPoint(it)
        }

        NaviSettingViewModel.delWayPoint.observe(viewLifecycleOwner) {
            Timber.d("delWayPoint:--$it")
            calculateBusiness.delWayPoint(it)
        }

        NaviSettingViewModel.searchPoiDetail.observe(viewLifecycleOwner) {
            // The loading dialog is raised before the search starts; the hideLoadingDialog
            // observer below removes it, and a failed route calculation also removes it.
            settingViewModel.showLoadingDialog("搜索中...")
            poiSearchBusiness.searchPoi(it)
        }

        NaviSettingViewModel.saveNaviPoi.observe(viewLifecycleOwner) {
            Timber.d("saveNaviPoi:--$it")
            // Takes no argument: the emitted value is only logged, and the helper saves from its
            // own state.
            calculateBusiness.saveWayPoint()
        }
        NaviSettingViewModel.exitCalculate.observe(viewLifecycleOwner) {
            Timber.d("exitCalculate:--$it")
            calculateBusiness.exitCalculate()
        }
        NaviSettingViewModel.cleanCurrentPos.observe(viewLifecycleOwner) {
            Timber.d("exitCalculate:--$it")
            calculateBusiness.cleanCurrentNaviPos()
        }

        NaviSettingViewModel.chooseRouteAt.observe(viewLifecycleOwner) {
            Timber.d("chooseRouteAt:--$it")
            //切换路线
            drawRouteBusiness.changeRoute(it)
        }

        NaviSettingViewModel.changeRoutePreference.observe(viewLifecycleOwner) {

        }

        NaviSettingViewModel.addMarkerToMap.observe(viewLifecycleOwner) {
            poiSearchBusiness.addPoiListToMap(it)
        }

        NaviSettingViewModel.choosePoiMoveCamera.observe(viewLifecycleOwner) {
            poiSearchBusiness.choosePoiMoveCamera(it)
        }
        NaviSettingViewModel.clearMarkerFromMap.observe(viewLifecycleOwner) {
            // Clears markers through mapController directly, with no POI helper involved.
            mapController.clearMarkerFromMap()
        }
        NaviSettingViewModel.addMarkerAndMoveCamera.observe(viewLifecycleOwner) {
            // Clearing first keeps earlier markers from staying on the map next to the newly added
            // point.
            mapController.clearMarkerFromMap()
            poiSearchBusiness.addPoiToMap(it)
        }
        NaviSettingViewModel.rollBackParam.observe(viewLifecycleOwner) {
            // Turns camera movement and the direction display back on and turns the car-direction
            // mode off.
            uiEventBusiness.canMoveCamera(true)
            uiEventBusiness.showDirection(true)
            uiEventBusiness.changeCarDirection(false)

        }

    }

    /**
     * 白天黑夜模式切换
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun night(event: NightModeEvent) {
        // The mode change is applied through amapController, so it needs processLogic to have run.
        NightModeUtils.getInstance().changeNightMode(amapController)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun ui(event: UIEvent) {
        // Only events with extraState 1 are acted on; then state 0 shows the desktop view and any
        // other state hides it. Example: extraState 1 with state 2 calls showDesktopView(false),
        // while extraState 0 does nothing.
        if (event.extraState == 1) {
            uiEventBusiness.showDesktopView(event.state == 0)
        }
    }

    private fun naviBeforePosNavi() {
        // The non-empty check stops calculate from being called when no earlier destination was
        // stored.
        if (getBeforeNaviPos().isNotEmpty()) {
            // A blank ThirdAppNaviEvent marks the route drawn from this calculation as belonging
            // to a third-app flow, and the stored state is set to NAVI_BEFORE_POI.
            thirdAppNaviEvent = ThirdAppNaviEvent()
            putThirdAppNaviState(AmapConstants.NAVI_BEFORE_POI)
            // The anonymous TypeToken subclass keeps the full generic type for Gson; if the stored
            // JSON is malformed, Gson throws here.
            val type = object : TypeToken<NaviSettingHistoryEntity>() {}.type
            calculateBusiness.calculate(
                gson.fromJson<NaviSettingHistoryEntity>(
                    getBeforeNaviPos(),
                    type
                )
            )

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun sdkCalculate(event: CalculateEvent) {
        Timber.d("sdkCalculate:--$event")
        // CALCULATE_NOTIFY only notifies the helper; any other state calculates from event.data,
        // and an event with null data is ignored.
        if (event.eventState == AmapConstants.CALCULATE_NOTIFY) {
            calculateBusiness.calculateNotify()
        } else {
            event.data?.let {
                calculateBusiness.calculate(it)
            }
        }
    }

    /**
     * Sticky, so a ThirdAppNaviEvent posted before this subscriber registered is still delivered
     * once it registers. The action comes from getThirdAppNaviState() and the destination from
     * getThirdAppNaviInfo(), not from fields of the event.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun fromThirdAppNavi(data: ThirdAppNaviEvent) {
        this.thirdAppNaviEvent = data
        calculateBusiness.naviPoiData = getThirdAppNaviInfo()
        val routeOverLayList = mapController.getRouteOverLayList()
        Timber.d("onReceive:--fromThirdAppNavi--${calculateBusiness.naviPoiData}")
        Timber.d("onReceive:--fromThirdAppNavi--$routeOverLayList")
        when (getThirdAppNaviState()) {
            // When the stored earlier destination name differs from the new one and navigation is
            // running, that navigation is stopped and its route dropped. Example: earlier end "A",
            // new end "B", fragment hidden: stop, show the setting page, exit calculation. If
            // nothing was stored, entity is null, so beforeName is null and only a new destination
            // with a null name counts as equal. A new calculation starts only when no route
            // overlay exists.
            AmapConstants.NAVI_START -> {
                //清除之前点位
                //第三方导航
                val type = object : TypeToken<NaviSettingHistoryEntity>() {}.type
                val entity = gson.fromJson<NaviSettingHistoryEntity>(
                    getBeforeNaviPos(),
                    type
                )
                val beforeName = entity?.endAdr?.name
                val currentName = calculateBusiness.naviPoiData?.endAdr?.name
                if (beforeName != currentName) {
                    if (isStartNavi()) {
                        mAMapNavi.stopNavi()//前一个结束导航，才能继续
                        settingViewModel.showSettingNaviFragment()//设置之前点位导航页面
                        calculateBusiness.exitCalculate()//清除之前规划的线路
                    }
                }
                if (routeOverLayList.size() == 0) {
                    calculateBusiness.naviPoiData?.let {
                        calculateBusiness.calculate(it)
                    }
                }

            }
            // Drops any drawn route, stops running navigation, returns to the home page, then
            // resets the stored state to NAVI_NO_STATE and clears the stored info, so a later
            // event cannot reuse the old request.
            AmapConstants.NAVI_STOP -> {
                if (routeOverLayList.size() != 0) {
                    calculateBusiness.exitCalculate()
                }
                if (isStartNavi()) {
                    mAMapNavi.stopNavi()//前一个结束导航，才能继续
                    settingViewModel.cleanCurrentPos()
                    settingViewModel.showSettingNaviFragment()//设置之前点位导航页面
                }
                settingViewModel.showSettingNaviHomeFragment()//回到首页
                //第三方跳转
                uiEventBusiness.changeCarDirection(false)
                thirdAppNaviEvent = null
                putThirdAppNaviState(AmapConstants.NAVI_NO_STATE)
                putThirdAppNaviInfo(null)
            }
            // Recalculates to the stored destination only while this fragment is visible.
            AmapConstants.NAVI_CALCULATE -> {
                //首页
                if (isVisibleToUser()) {
                    calculateBusiness.naviPoiData?.let {
                        calculateBusiness.calculate(it)
                    }
                }
            }
        }
    }

    /**
     * Treats this fragment being hidden as navigation being under way; fromThirdAppNavi uses it to
     * decide whether to call stopNavi.
     */
    fun isStartNavi(): Boolean {
        return !isVisibleToUser()
    }

    override fun onCalculateRouteSuccess(aMapCalcRouteResult: AMapCalcRouteResult?) {
        // The current thirdAppNaviEvent goes along with the result, so the drawing step sees
        // whether the route came from a third-app or stored-position flow.
        drawRouteBusiness.beginDrawRoutes(aMapCalcRouteResult, thirdAppNaviEvent)

    }

    override fun onCalculateRouteFailure(calcRouteResult: AMapCalcRouteResult?) {
        // Hides the loading dialog raised before calculation and shows a short error toast, so the
        // user is not left waiting on the dialog.
        super.onCalculateRouteFailure(calcRouteResult)
        settingViewModel.hideLoadingDialog()
        ToastUtils.showShort("规划线路异常请重试")
    }

    override fun onUpdateTrafficFacility(trafficFacilityInfos: Array<out AMapNaviTrafficFacilityInfo>?) {

    }

    /**
     * 接收消息改变naviConfig
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeNaviConfig(configEntity: NaviConfigEntity) {
        // Replaces the inherited config and passes it on at once, so aimless mode uses the new
        // settings without waiting for onResume.
        naviConfigEntity = configEntity
        aimlessModeBusiness.changeNaviConfig(naviConfigEntity)
    }


    override fun onLocationChange(location: AMapNaviLocation?) {
        super.onLocationChange(location)
        // Each location update reaches the aimless-mode helper after the base class has handled
        // it.
        aimlessModeBusiness.locationChange(location)
    }

    override fun onUpdateAimlessModeElecCameraInfo(cameraInfos: Array<out AMapNaviTrafficFacilityInfo>?) {

    }

    override fun onResume() {
        super.onResume()
        uiEventBusiness.onResume()
        // Runs in lifecycleScope, so the read finishes after onResume has returned and is
        // cancelled if the lifecycle is destroyed first.
        lifecycleScope.launch {
            val data = KSPDataStore.getData(AmapConstants.naviConfigInfo.name, "")
            val localConfig = GsonCommon.gson.fromJson<NaviConfigEntity>(
                data,
                NaviConfigEntity::class.java
            )
            // A null parse result leaves the current config and the aimless-mode helper as they
            // are.
            localConfig?.let {
                naviConfigEntity = it
                aimlessModeBusiness.changeNaviConfig(naviConfigEntity)
            }
        }

    }

    override fun onPause() {
        super.onPause()
        // Passes the pause on to the UI helper, as onResume does for resume.
        uiEventBusiness.onPause()

    }

    override fun onVisible() {
        super.onVisible()
        uiEventBusiness.onVisible()

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The UI helper adds its own state to the same outState after the base class has written
        // its part.
        uiEventBusiness.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        uiEventBusiness.onDestroy()
        // The SDK teardown runs after this fragment's navigation listener is removed and aimless
        // mode is stopped; AMapNavi.destroy() is a static call on the SDK class, not on this
        // instance.
        if (mAMapNavi != null) {
            mAMapNavi.removeAMapNaviListener(this)
            mAMapNavi.stopAimlessMode()
            AMapNavi.destroy()
        }
    }
}
