/*
 * Hosts the navigation setup screen: a full-screen AMap map with a column of child fragments
 * loaded into left_view, switched by integer codes posted through NaviSettingViewModel's shared
 * LiveData. Requests from those fragments, from EventBus events and from a third-party launch all
 * end in calculate(), which asks AMapNavi for driving routes. onCalculateRouteSuccess then draws
 * each route into routeOverlays and hands the paths back to the view model. The flag
 * isCanMoveCamera separates free-following mode from route or POI display. It is set false by
 * calculate(), moveCameraTo() and the POI marker methods, and set back to true by exitCalculate(),
 * rollBackParam and onDestroy. Camera follow on location updates pauses while the user touches the
 * map and resumes three seconds after the finger lifts.
 */
package com.lannoro.auto.business.amap.fragment.setting

import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.SparseArray
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.navi.AMapNavi
import com.amap.api.navi.AimlessModeListener
import com.amap.api.navi.model.AMapCalcRouteResult
import com.amap.api.navi.model.AMapCarInfo
import com.amap.api.navi.model.AMapNaviLocation
import com.amap.api.navi.model.AMapNaviPath
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo
import com.amap.api.navi.model.NaviLatLng
import com.amap.api.navi.view.RouteOverLay
import com.amap.api.services.core.PoiItem
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.lannoro.auto.business.amap.entity.CarInfoEntity
import com.lannoro.auto.business.amap.entity.NaviConfigEntity
import com.lannoro.auto.business.amap.entity.NaviSettingHistoryEntity
import com.lannoro.auto.business.amap.entity.PointDetailEntity
import com.lannoro.auto.business.amap.entity.RoutePreferenceEntity
import com.lannoro.auto.business.amap.entity.SearchAdrResultEntity
import com.lannoro.auto.business.amap.event.CalculateEvent
import com.lannoro.auto.business.amap.event.ThirdAppNaviEvent
import com.lannoro.auto.business.amap.fragment.AmapBasicFragment
import com.lannoro.auto.business.amap.fragment.setting.detail.PointDetailFragment
import com.lannoro.auto.business.amap.fragment.setting.route.NaviSettingChooseRouteFragment
import com.lannoro.auto.business.amap.fragment.setting.route.NaviSettingChooseRoutePreferenceFragment
import com.lannoro.auto.business.amap.fragment.setting.route.NaviSettingChooseRouteWayPointFragment
import com.lannoro.auto.business.amap.fragment.setting.search.NaviSettingChooseAdrFragment
import com.lannoro.auto.business.amap.fragment.setting.search.NaviSettingSearchAdrFragment
import com.lannoro.auto.business.amap.fragment.setting.setting.NaviSettingConfigFragment
import com.lannoro.auto.business.amap.fragment.setting.setting.NaviSettingMoreSettingFragment
import com.lannoro.auto.business.amap.fragment.setting.setting.NaviSettingSetCarInfoEditFragment
import com.lannoro.auto.business.amap.fragment.setting.setting.NaviSettingSetCarInfoFragment
import com.lannoro.auto.business.amap.fragment.setting.type.MoreCommonTypeFragment
import com.lannoro.auto.business.amap.fragment.setting.type.SearchCommonTypeFragment
import com.lannoro.auto.business.amap.util.PoiCode
import com.lannoro.auto.business.amap.util.ToastUtils
import com.lannoro.auto.business.amap.util.getCarInfo
import com.lannoro.auto.business.amap.util.getNaviConfigInfoEntity
import com.lannoro.auto.business.amap.util.getRoutePreference
import com.lannoro.auto.business.amap.util.getThirdAppNaviInfo
import com.lannoro.auto.business.amap.util.getThirdAppNaviState
import com.lannoro.auto.business.amap.util.loadFragments
import com.lannoro.auto.business.amap.util.onClick
import com.lannoro.auto.business.amap.util.putHistoryData
import com.lannoro.auto.business.amap.util.putThirdAppNaviInfo
import com.lannoro.auto.business.amap.util.putThirdAppNaviState
import com.lannoro.auto.business.amap.util.showHideFragment
import com.lannoro.auto.business.amap.util.visibleOrGone
import com.lannoro.auto.business.amap.viewmodel.NaviSettingViewModel
import com.lannoro.auto.business.sdk.gd.ui.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber
import java.util.Timer
import java.util.TimerTask

/**
 * Acts as the AMapNavi listener through its base class and as the aimless-mode listener, so route
 * results, location updates and camera-info callbacks all arrive here on the fragment.
 */
class NaviSettingFragment : AmapBasicFragment(), AimlessModeListener {

    companion object {
        fun newInstance(): NaviSettingFragment {
            val args = Bundle()
            val fragment = NaviSettingFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_navi_setting
    }

    override fun initData() {

    }

    override fun initView(view: View, savedInstanceState: Bundle?) {

    }

    /**
     * The order matters: the MapView must get onCreate before initMap reads its map, and initView
     * calls changeCarDirection, which moves mAmap's camera, so initMap has to run first. Fragments
     * are loaded into left_view with index 0, the home fragment, shown first.
     */
    override fun processLogic(savedInstanceState: Bundle?) {
        getMAMapNavi().addAimlessModeListener(this)//设置自由模式监听
        initLoadingView()//加载loading窗口
        initMapView(savedInstanceState)// 初始化视图
        initMap()//初始化高德地图
        initView()//初始化地图按钮
        initViewModel()//初始化fragment控制类
        loadFragments(this, R.id.left_view, 0, fragmentList)//创建fragment
    }


    //region 地图
    private lateinit var clBackToCurrent: ConstraintLayout
    private lateinit var clDirection: ConstraintLayout
    private lateinit var tvDirection: TextView

    // 初始化视图
    private fun initView() {
        // Runs nothing when rootView is null, which leaves the lateinit views unset, and later
        // calls such as showDirection would then throw.
        rootView?.run {
            clDirection = findViewById(R.id.cl_direction)
            tvDirection = findViewById(R.id.tv_direction)
            // With directionPos starting at -1, this first call moves it to 0, so the screen opens
            // in mode 0 with tilt 40 and zoom 17.
            changeCarDirection()
            clBackToCurrent = findViewById(R.id.cl_back_to_current)
            clDirection.onClick { changeCarDirection() }
            clBackToCurrent.onClick {
                // Pressing the button clears the pending back-to-current request before the camera
                // jump. onCameraChangeFinish then hides the button again.
                showCllBackToCurrent = false
                getMyLocationEntity()?.location?.run {
                    mAmap.moveCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            LatLng(
                                latitude,
                                longitude
                            ), ZOOMTO
                        )
                    )
                }
            }
        }
    }

    //显示方向播放按钮
    private fun showDirection(visible: Boolean) {
        clDirection.visibleOrGone(visible)
    }

    //显示回到当前按钮
    private fun showBackToCurrent(visible: Boolean) {
        clBackToCurrent.visibleOrGone(visible)
    }


    //改变车方向
    private fun changeCarDirection(changePos: Boolean = true) {
        showCllBackToCurrent = false
        if (changePos) directionPos++
        if (directionPos > 2) directionPos = 0
        tilt = if (directionPos == 0) 40f else 0f
        tvDirection.text = directionStr[directionPos]
        mAmap.moveCamera(CameraUpdateFactory.changeTilt(tilt))
        when (directionPos) {
            0 -> {
                getMyLocationEntity()?.run {
                    location?.run {
                        val myPoi = LatLng(latitude, longitude)
                        ZOOMTO = 17f
                        mAmap.animateCamera(
                            CameraUpdateFactory.newLatLngZoom(
                                myPoi,
                                ZOOMTO
                            )
                        )
                    }
                }
            }
            1 -> {
                getMyLocationEntity()?.run {
                    location?.run {
                        val myPoi = LatLng(latitude, longitude)
                        ZOOMTO = 15f
                        mAmap.animateCamera(
                            CameraUpdateFactory.newLatLngZoom(
                                myPoi,
                                ZOOMTO
                            )
                        )
                    }
                }
            }
            2 -> {
                getMyLocationEntity()?.run {
                    location?.run {
                        val myPoi = LatLng(latitude, longitude)
                        ZOOMTO = 15f
                        mAmap.moveCamera(
                            CameraUpdateFactory.newLatLngZoom(
                                myPoi,
                                ZOOMTO
                            )
                        )
                        mAmap.animateCamera(CameraUpdateFactory.scrollBy(0f, -50f))
                    }
                }
            }
        }
    }

    /**
     * Index into directionStr and the mode switch in changeCarDirection. It starts at -1 so that
     * the first advancing call lands on 0.
     */
    private var directionPos = -1
    private var tilt = 40f
    /**
     * False while a finger is on the map and for DELAY_TIME after it lifts. onLocationChange only
     * re-centres when this flag and isCanMoveCamera are both true.
     */
    private var isNeedFollow = true
    private val DELAY_TIME = 3000L
    private var needFollowTimer: Timer? = null
    /**
     * Zoom used by follow, back-to-current and moveCameraTo's default. It is mutable because
     * changeCarDirection sets it per mode.
     */
    private var ZOOMTO = 17f
    private val directionStr = mutableListOf("3D车首", "2D北上", "2D车首")

    //初始化Loading视图
    private var loadingLayout:Group?= null
    private var loadingMsg:AppCompatTextView?= null
    private fun initLoadingView(){
        rootView?.run {
            loadingMsg = findViewById(R.id.content)
            loadingLayout = findViewById(R.id.g_loading)
            findViewById<View>(R.id.v_bg).onClick {  }
        }
    }

    //endregion


    //region 地图

    private val settingViewModel by lazy {
        // Scoped to this fragment. The shared LiveData used below, however, lives on the
        // NaviSettingViewModel class itself, so child fragments can post to it without this
        // instance.
        ViewModelProvider(this)[NaviSettingViewModel::class.java]
    }

    lateinit var myLocationStyle: MyLocationStyle
    private var geocoderSearch: GeocodeSearch? = null
    /**
     * True while the map is in free/following mode. It is false while routes, waypoints or POI
     * markers are on screen, which stops location follow and the back-to-current button.
     */
    private var isCanMoveCamera = true
    /**
     * The waypoint marker the user last tapped. delWayPoint destroys it before recalculating.
     */
    private var selMarker: Marker?= null
    /**
     * Set by touch moves while the map is free. It is read when the camera settles to decide
     * whether the back-to-current button appears.
     */
    private var showCllBackToCurrent = false
    /**
     * Maps each waypoint marker drawn by calculate() to its address entity, so a tap on the marker
     * can find the waypoint again.
     */
    private val markerMap by lazy { HashMap<Marker, SearchAdrResultEntity>() }
    /**
     * Route overlays keyed by AMap route id. SparseArray keeps its keys sorted, so keyAt(i) walks
     * the ids in ascending order, not in the order the routes arrived.
     */
    private val routeOverlays = SparseArray<RouteOverLay>()
    /**
     * Markers for searched POIs, kept apart from waypoint markers. choosePoiMoveCamera indexes
     * into this list by position.
     */
    private val markerList by lazy { mutableListOf<Marker>() }
    private var isChangeRoutePreference = false
    private var routePreferenceEntity = RoutePreferenceEntity()
    private var carInfoEntity = CarInfoEntity()
    private lateinit var mRouteMapView: MapView
    private lateinit var mAmap: AMap
    /**
     * Rises by one on every route selection, so the most recently chosen overlay is drawn above
     * all earlier ones.
     */
    private var zindex = 1
    /**
     * Tag passed along with a POI detail. searchPoi sets it from the request and it returns to 201
     * after each successful lookup.
     */
    private var intentTag = 201
    private lateinit var poiSearch: PoiSearch //搜索POI
    /**
     * Current start, end and waypoint set. It is null when no route calculation is active, and in
     * that case addWayPoint, delWayPoint and saveNaviPoi do nothing.
     */
    private var naviPoiData: NaviSettingHistoryEntity? = null   //导航起点终点点位信息
    private var thirdAppNaviEvent : ThirdAppNaviEvent?= null    //第三方唤起导航数据
    private var left_view: FrameLayout? = null

    //fragment list
    private val fragmentList: MutableList<Fragment> = mutableListOf(
        NaviSettingHomeFragment.newInstance(),                          //首页
        NaviSettingChooseRouteFragment.newInstance(),                   //选择路线
        NaviSettingSearchAdrFragment.newInstance(),                     //搜索
        NaviSettingChooseAdrFragment.newInstance(),                     //选择地址
        NaviSettingChooseRouteWayPointFragment.newInstance(),           //点位设置
        NaviSettingChooseRoutePreferenceFragment.newInstance(),         //路线偏好
        NaviSettingMoreSettingFragment.newInstance(),                   //更多设置
        NaviSettingSetCarInfoFragment.newInstance(),                    //车辆信息主页
        NaviSettingSetCarInfoEditFragment.newInstance(),                //修改车辆信息
        NaviSettingConfigFragment.newInstance(),                        //更多设置-设置
        PointDetailFragment.newInstance(),                              //点位详情
        MoreCommonTypeFragment.newInstance(),                          //更多类型选择
        SearchCommonTypeFragment.newInstance()                          //搜索类型选择
    )



    // 初始化地图展示
    private fun initMapView(savedInstanceState: Bundle?) {
        // The cast throws if mapview is missing or rootView is null, because a null does not cast
        // to the non-null MapView.
        mRouteMapView = rootView?.findViewById<View>(R.id.mapview) as MapView
        mRouteMapView.onCreate(savedInstanceState)
    }

    private fun initMap() {
        //地理编码搜索
        geocoderSearch = GeocodeSearch(context)
        mAmap = mRouteMapView.map
        //初始化地图俯仰角
        mAmap.moveCamera(CameraUpdateFactory.changeTilt(tilt))
        mAmap.moveCamera(CameraUpdateFactory.zoomTo(ZOOMTO))
        myLocationStyle = MyLocationStyle()//初始化定位蓝点样式
        myLocationStyle.myLocationIcon(
            BitmapDescriptorFactory.fromResource(R.drawable.gps_point)
        )
        // Applied together with the 2000 ms update interval to the blue dot style before location
        // display is switched on.
        myLocationStyle.myLocationType(5)
        myLocationStyle.interval(2000)
        // 设置定位蓝点的Style
        mAmap.setMyLocationStyle(myLocationStyle)
        // 显示定位蓝点并开始定位
        mAmap.setMyLocationEnabled(true)
        //实时路况开启
        mAmap.setTrafficEnabled(true)
        mAmap.showBuildings(true)
        mAmap.showIndoorMap(false)
        // Only waypoint markers, the keys of markerMap, react to a tap: the waypoint is shown and
        // the waypoint fragment opens. POI markers have no entry here and are ignored. Returning
        // true marks every click as handled.
        mAmap.addOnMarkerClickListener { marker ->
            marker?.run {
                if (markerMap.isNotEmpty()) {
                    markerMap[this]?.run {
                        selMarker = marker
                        settingViewModel.showWayPoint(this)
                        settingViewModel.showSettingNaviChooseRouteWayPointFragment()
                    }
                }
            }
            true
        }
        mAmap.setOnCameraChangeListener(object : AMap.OnCameraChangeListener {
            override fun onCameraChange(cameraPosition: CameraPosition) {}
            // The button only appears in free mode. Route or POI display suppresses it even after
            // the user pans.
            override fun onCameraChangeFinish(cameraPosition: CameraPosition) {
                Timber.d("onCameraChangeFinish:--${cameraPosition}----${showCllBackToCurrent}")
                if (isCanMoveCamera) showBackToCurrent(showCllBackToCurrent)
            }
        })
        setMapInteractiveListener()
    }

    /**设置[NaviSettingViewModel]同步数据*/
    private fun initViewModel() {
        getRoutePreference { routePreferenceEntity = it }
        getCarInfo { carInfoEntity = it }
        left_view = rootView?.findViewById(R.id.left_view)
        // Codes 102 through 114 map one-to-one onto list indices 0 through 12. For example, 106
        // shows index 4, the waypoint settings fragment. Any other code is ignored.
        NaviSettingViewModel.showFragment.observe(viewLifecycleOwner) {
            when (it) {
                102 -> showHideFragment(this, fragmentList[0])
                103 -> showHideFragment(this, fragmentList[1])
                104 -> showHideFragment(this, fragmentList[2])
                105 -> showHideFragment(this, fragmentList[3])
                106 -> showHideFragment(this, fragmentList[4])
                107 -> showHideFragment(this, fragmentList[5])
                108 -> showHideFragment(this, fragmentList[6])
                109 -> showHideFragment(this, fragmentList[7])
                110 -> showHideFragment(this, fragmentList[8])
                111 -> showHideFragment(this, fragmentList[9])
                112 -> showHideFragment(this, fragmentList[10])
                113 -> showHideFragment(this, fragmentList[11])
                114 -> showHideFragment(this, fragmentList[12])
            }
        }
        NaviSettingViewModel.showLoadingDialog.observe(viewLifecycleOwner) {
            showLoadingView(it)
        }
        NaviSettingViewModel.hideLoadingDialog.observe(viewLifecycleOwner) {
            hideLoadingView()
        }
        NaviSettingViewModel.addWayPoint.observe(viewLifecycleOwner) {
            Timber.d("addWayPoint:--$it")
            // The new waypoint is appended and the whole route is recalculated, so all its
            // waypoint markers are redrawn by calculate().
            naviPoiData?.run {
                wayList.add(it)
                calculate(this)
            }

        }
        NaviSettingViewModel.delWayPoint.observe(viewLifecycleOwner) {
            Timber.d("delWayPoint:--$it")
            naviPoiData?.run {
                // The receiver is the route data, so the qualified this reaches the fragment's
                // selected marker. The marker is only destroyed if the map has not removed it
                // already.
                this@NaviSettingFragment.selMarker?.run {
                    if(!isRemoved) this.destroy()
                }
                wayList.remove(it)
                calculate(this)
            }

        }
        NaviSettingViewModel.searchPoiDetail.observe(viewLifecycleOwner) {
            // The loading view stays up until onPoiItemSearched hides it, on success or on
            // failure.
            settingViewModel.showLoadingDialog("搜索中...")
            searchPoi(it)
        }
        NaviSettingViewModel.saveNaviPoi.observe(viewLifecycleOwner) {
            Timber.d("saveNaviPoi:--$it")
            naviPoiData?.run {
                putHistoryData(this)
            }
        }
        NaviSettingViewModel.exitCalculate.observe(viewLifecycleOwner) {
            Timber.d("exitCalculate:--$it")
            exitCalculate()

        }
        NaviSettingViewModel.chooseRouteAt.observe(viewLifecycleOwner) {
            Timber.d("chooseRouteAt:--$it")
            changeRoute(it)
        }
        NaviSettingViewModel.changeRoutePreference.observe(viewLifecycleOwner) {
            Timber.d("changeRoutePreference:--$it")
            // Only raises the flag; no recalculation starts here. exitCalculate and onDestroy
            // clear it again.
            isChangeRoutePreference = true
        }
        NaviSettingViewModel.addMarkerToMap.observe(viewLifecycleOwner) {
            addPoiListToMap(it)
        }
        NaviSettingViewModel.choosePoiMoveCamera.observe(viewLifecycleOwner) {
            choosePoiMoveCamera(it)

        }
        NaviSettingViewModel.clearMarkerFromMap.observe(viewLifecycleOwner) {
            clearMarkerFromMap()
        }
        NaviSettingViewModel.addMarkerAndMoveCamera.observe(viewLifecycleOwner) {
            // Clears every existing marker first, so only the new POI marker remains after the
            // camera moves.
            clearMarkerFromMap()
            addPoiToMap(it)
        }
        NaviSettingViewModel.rollBackParam.observe(viewLifecycleOwner) {
            // Returns the map to free mode and reapplies the current camera mode without cycling
            // it.
            isCanMoveCamera = true
            showDirection(true)
            changeCarDirection(false)
        }
    }

    //显示LoadingView
    private fun showLoadingView(msg:String=""){
        loadingLayout?.visibility = View.VISIBLE
        loadingMsg?.text = msg
    }

    //隐藏LoadingView
    private fun hideLoadingView(){
        loadingLayout?.visibility = View.GONE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun sdkCalculate(event: CalculateEvent) {
        Timber.d("sdkCalculate:--$event")
        naviPoiData = event.data
        naviPoiData?.run {
            calculate(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun fromThirdAppNavi(data: ThirdAppNaviEvent) {
        thirdAppNaviEvent = data
        naviPoiData = getThirdAppNaviInfo()
        var state = getThirdAppNaviState()
        Timber.d("onReceive:--fromThirdAppNavi--$naviPoiData")
        when (state) {
            //开始计算路线
            101 -> {
                when {
                    // With no routes drawn yet, the request is calculated and
                    // onCalculateRouteSuccess continues the launch. With routes already on screen,
                    // navigation starts at once with an empty fallback.
                    routeOverlays.size() == 0 -> naviPoiData?.run {
                        calculate(this)
                    }
                    else -> {fromThirdAppNaviStart { }}
                }
            }
            //开始导航
            102 -> {
                when {
                    // Existing routes are discarded. Otherwise any running navigation is stopped
                    // and the navigation fragment is shown. In both cases the screen then returns
                    // to home and the stored state is reset to -1.
                    routeOverlays.size() != 0 -> exitCalculate()
                    else -> {
                        getMAMapNavi().stopNavi()
                        settingViewModel.showSettingNaviFragment()
                    }
                }
                settingViewModel.showSettingNaviHomeFragment()
                changeCarDirection(false)
                putThirdAppNaviState(-1)
            }
            103 ->{
                when {
                    // Recalculates only when no routes are drawn. With routes already shown, state
                    // 103 does nothing.
                    routeOverlays.size() == 0 -> naviPoiData?.run {
                        calculate(this)
                    }
                }

            }
        }
    }

    /**
     * Runs block unless a pending third-party event exists and the stored state is 101. In that
     * case it selects the event's route position, saves the trip to history and clears the route
     * display. It then opens navigation and consumes the event and the stored info. If
     * thirdAppNaviEvent is null, the elvis branch runs block.
     */
    private fun fromThirdAppNaviStart( block: () -> Unit) {
        thirdAppNaviEvent.run {this?.run {
            if (getThirdAppNaviState() != 101){
                block()
            } else {
                changeRoute(position)
                settingViewModel.saveNaviPoi()
                exitCalculate()
                settingViewModel.showNaviFragment()
                settingViewModel.startNavi(true)
                thirdAppNaviEvent = null
                putThirdAppNaviInfo(null)
            }
        } }?: run {
            block()
        }
    }

    /**
     * Resets the map to route mode: markers and old overlays are removed, the loading view is
     * shown and free-mode buttons are hidden. It then gathers the points and asks AMapNavi for
     * driving routes. The results come back asynchronously in onCalculateRouteSuccess.
     */
    private fun calculate(data: NaviSettingHistoryEntity?) {
        Timber.d("calculate:--$data")
        Timber.d("routePreferenceEntity:--$routePreferenceEntity")
        Timber.d("carInfoEntity:--$carInfoEntity")
        clearMarkerFromMap()
        isCanMoveCamera = false
        showDirection(false)
        showBackToCurrent(false)
        clearRoute()
        settingViewModel.showLoadingDialog("路线规划")
        data?.run {
            val mStartPoints = ArrayList<NaviLatLng>()
            // The start list stays empty when the start address has no point. The end list,
            // however, always gets one entry, which is null if the end address has no point.
            val startPoint = this.startAdr?.point?.run { NaviLatLng(latitude, longitude) }
            startPoint?.run { mStartPoints.add(this) }
            val mEndPoints = ArrayList<NaviLatLng?>()
            val endPoint = this.endAdr?.point?.run { NaviLatLng(latitude, longitude) }
            mEndPoints.add(endPoint)
            val mWayPoints = ArrayList<NaviLatLng>()
            for (adr in wayList) {
                adr.point?.run {
                    var mAdd = mAmap.addMarker(
                        MarkerOptions().icon(
                            BitmapDescriptorFactory.fromBitmap(
                                BitmapFactory.decodeResource(
                                    resources,
                                    R.drawable.icon_way
                                )
                            )
                        )
                    )
                    mAdd.position = LatLng(latitude, longitude)
                    // Each waypoint marker is recorded here so that a tap on it in the marker
                    // click listener can find the waypoint.
                    markerMap[mAdd] = adr
                    mWayPoints.add(NaviLatLng(latitude, longitude))
                }
            }

            var strategyFlag = routePreferenceEntity.getStrategyFlag()
            // Car info and the route request are only sent when the flag is zero or higher. With a
            // negative flag, nothing is requested and no result callback follows.
            if (strategyFlag >= 0) {
                val mAMapCarInfo = AMapCarInfo()
                // The plate string is the province followed by the number. For example, province
                // "京" and carNo "A12345" give "京A12345".
                mAMapCarInfo.carNumber = "${carInfoEntity.province}${carInfoEntity.carNo}"
                mAMapCarInfo.carType = carInfoEntity.carType
                mAMapCarInfo.isRestriction = true
                getMAMapNavi().setCarInfo(mAMapCarInfo)
                // Without a start address, the overload without start points is used. A start
                // address whose point is null still takes the second branch, with an empty start
                // list.
                if (startAdr == null) {
                    getMAMapNavi().calculateDriveRoute(mEndPoints, mWayPoints, strategyFlag)
                } else {
                    getMAMapNavi().calculateDriveRoute(
                        mStartPoints,
                        mEndPoints,
                        mWayPoints,
                        strategyFlag
                    )
                }
            }
        }


    }

    /**
     * Undoes calculate's route mode: markers and overlays are removed, the trip data is dropped
     * and free-mode camera follow returns.
     */
    private fun exitCalculate() {
        showBackToCurrent(true)
        showDirection(true)
        clearMarkerFromMap()
        clearRoute()
        naviPoiData = null
        isCanMoveCamera = true
        isChangeRoutePreference = false
    }

    private fun clearMarkerFromMap() {
        // Both marker sets are destroyed on the map and then emptied, so neither collection keeps
        // removed markers.
        if (markerMap.isNotEmpty()) {
            for (marker in markerMap.entries) {
                marker.key.destroy()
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

    override fun onCalculateRouteSuccess(aMapCalcRouteResult: AMapCalcRouteResult?) {
        // Overlays are already removed from the map by calculate's clearRoute, so this only resets
        // the array before new ones are added.
        routeOverlays.clear()
        val forbiddenInfos = getMAMapNavi().naviPath.forbiddenInfos
        Timber.e("forbiddenInfos:---$forbiddenInfos")
        // A null result returns before the loading view is hidden.
        if (aMapCalcRouteResult == null) {return}
        settingViewModel.hideLoadingDialog()
        val routeid: IntArray = aMapCalcRouteResult.routeid
        val paths: java.util.HashMap<Int, AMapNaviPath> = getMAMapNavi().naviPaths
        val list = ArrayList<AMapNaviPath>()
        // Route ids without a path in naviPaths are skipped. The list order follows the routeid
        // array.
        for (i in routeid.indices) {
            paths[routeid[i]]?.let { path ->
                list.add(path)
                drawRoutes(routeid[i], path)
            }
        }
        // A pending third-party launch with state 101 starts navigation straight away. Otherwise
        // the list goes to the route chooser.
        fromThirdAppNaviStart { showRoute(list) }
    }

    private fun drawRoutes(routeId: Int, path: AMapNaviPath) {
        // The length in metres is divided by 1000 with integer division, and the first matching
        // range wins, so shared bounds go to the closer zoom. For example, 5999 m gives 5 and zoom
        // 14. 12000 m gives 12 and zoom 13. 600000 m gives 600 and falls to zoom 5. Every route
        // moves the camera, so the last one drawn decides the final view.
        var zoom = when (path.getAllLength() / 1000) {
            in 0..5 -> 14f
            in 5..15 -> 13f
            in 15..25 -> 11f
            in 25..50 -> 10f
            in 50..150 -> 9f
            in 150..300 -> 8f
            in 300..500 -> 7f
            else -> 5f
        }
        val latitude = path.centerForPath.latitude
        val longitude = path.centerForPath.longitude
        mAmap.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(latitude, longitude), zoom))
        mAmap.moveCamera(CameraUpdateFactory.scrollBy(-100f, 30f))
        val mRouteOverlay = RouteOverLay(mAmap, path, context)
        // The route is drawn without the traffic-coloured line and without via-point markers;
        // waypoints already have their own markers from calculate.
        mRouteOverlay.setTrafficLine(false)
        mRouteOverlay.showViaMarker(false)
        mRouteOverlay.addToMap()
        routeOverlays.put(routeId, mRouteOverlay)
    }

    private fun showRoute(list: MutableList<AMapNaviPath>) {
        settingViewModel.showRouteList(list)
        settingViewModel.showSettingNaviChooseRouteFragment()
    }

    /**
     * pos indexes the overlays in ascending route-id order. With ids {12, 13, 14} and pos 1, route
     * 13 is chosen. All routes are dimmed to 0.4 and the chosen one is restored to full opacity
     * and raised above the others. With a single route, pos is ignored and that route is selected.
     */
    private fun changeRoute(pos: Int) {
        if (routeOverlays.size() == 1) {
            getMAMapNavi().selectRouteId(routeOverlays.keyAt(0))
            return
        }
        val rKey = routeOverlays.keyAt(pos)
        for (i in 0 until routeOverlays.size()) {
            routeOverlays.get(routeOverlays.keyAt(i)).setTransparency(0.4f)
        }
        var mRouteOverlay = routeOverlays.get(rKey)
        if (mRouteOverlay != null) {
            mRouteOverlay.setTransparency(1f)
            mRouteOverlay.setZindex(zindex++)
        }
        getMAMapNavi().selectRouteId(rKey)
    }

    /**
     * Takes overlays off the map before emptying the array; clearing alone would leave them drawn.
     */
    private fun clearRoute() {
        for (i in 0 until routeOverlays.size()) {
            routeOverlays.valueAt(i).removeFromMap()
        }
        routeOverlays.clear()
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeNaviConfig(configEntity: NaviConfigEntity) {
        naviConfigEntity = configEntity
        iniNaviConfig()
    }

    private fun iniNaviConfig() {
        Timber.d("changeNaviConfig:---$naviConfigEntity")
        // Aimless mode stops when the mode value is 0 or the switch is off. Any other mode value
        // is passed straight to startAimlessMode.
        if (getNaviConfigEntity().aimLessMode == 0 || !getNaviConfigEntity().isOpenAimless) {
            getMAMapNavi().stopAimlessMode()
        } else {
            getMAMapNavi().startAimlessMode(getNaviConfigEntity().aimLessMode)
        }
    }

    //判断用户是否对地图交互
    private fun setMapInteractiveListener() {
        // The touch sequence drives the follow pause. A press cancels any pending resume and stops
        // follow. Dragging requests the back-to-current button, but only in free mode. Lifting the
        // finger schedules follow to resume after DELAY_TIME.
        mAmap.setOnMapTouchListener { event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    clearTimer()
                    isNeedFollow = false
                }
                MotionEvent.ACTION_MOVE -> {
                    showCllBackToCurrent = isCanMoveCamera
                }
                MotionEvent.ACTION_UP -> {
                    startTimerSomeTimeLater()//timer延时处理
                }
            }
        }
    }


    private fun clearTimer() {
        // The reference is dropped after cancel because a cancelled java.util.Timer cannot
        // schedule new tasks.
        needFollowTimer?.run {
            cancel()
            needFollowTimer = null
        }
    }

    /**
     * A fresh Timer is created each time, so repeated taps only keep the latest three-second
     * countdown. The task runs on the timer's own thread and only sets the flag.
     */
    private fun startTimerSomeTimeLater() {
        clearTimer()
        needFollowTimer = Timer()
        needFollowTimer!!.schedule(object : TimerTask() {
            override fun run() {
                isNeedFollow = true
            }
        }, DELAY_TIME)
    }

//endregion

    //region 导航路线
    override fun onLocationChange(location: AMapNaviLocation?) {
        // Follows only in free mode while no touch pause is active. The camera animates to the fix
        // at ZOOMTO and then reapplies the mode's tilt, whether the animation finishes or is
        // cancelled. A null location only shows a toast.
        super.onLocationChange(location)
        location?.run {
            var myPoi = LatLng(coord.latitude, coord.longitude)
            if (isNeedFollow&&isCanMoveCamera) {
                showCllBackToCurrent = false
                mAmap.animateCamera(CameraUpdateFactory.newLatLngZoom(myPoi, ZOOMTO),object :AMap.CancelableCallback{
                    override fun onFinish() {mAmap.moveCamera(CameraUpdateFactory.changeTilt(tilt)) }
                    override fun onCancel() { mAmap.moveCamera(CameraUpdateFactory.changeTilt(tilt)) }
                })
            }
        }?: ToastUtils.showShort("定位出现异常")
    }

    override fun onUpdateTrafficFacility(infos: Array<AMapNaviTrafficFacilityInfo>?) {}

    override fun onUpdateAimlessModeElecCameraInfo(infos: Array<AMapNaviTrafficFacilityInfo>?) {}

    //endregion

    //region 搜索帮助点

    private fun initPoiSearch() {
        // A listener is attached to each new PoiSearch that searchPoi creates. searchPOIIdAsyn
        // reports to onPoiItemSearched; the list callback only logs.
        poiSearch.setOnPoiSearchListener(object : PoiSearch.OnPoiSearchListener {
            /**
             * @param poiResult 搜索poi的结果
             * @param rCode     错误码
             */
            override fun onPoiSearched(poiResult: PoiResult?, rCode: Int) {
                val subPoi = poiResult?.pois
                val subPoiId = poiResult?.pois?.get(0)?.poiId
                Timber.d("onPoiItemSearched:--subPoi:$subPoi--subPoi:$subPoiId")
            }

            override fun onPoiItemSearched(poiItem: PoiItem?, erorCode: Int) {
                // Only code 1000 is treated as success. On success the POI is marked and shown in
                // the detail fragment with the tag of the request, and the tag returns to 201. Any
                // other code shows an error toast. The loading view is hidden in both cases.
                if (erorCode == 1000) {
                    poiItem?.run {
                        addPoiToMap(this)
                        settingViewModel.showPointDetailFragment()
                        settingViewModel.pointDetailPoiInfo(PointDetailEntity(this, intentTag))
                        intentTag = 201
                    }
                } else {
                    ToastUtils.showShort("查找异常请稍后再试")
                }
                settingViewModel.hideLoadingDialog()
                Timber.d(
                    "onPoiItemSearched:--subPoi:${poiItem?.subPois}--businessArea:${poiItem?.businessArea}--title:${poiItem?.title}--adName:${poiItem?.adName}--adCode:${poiItem?.adCode}--cityName:${poiItem?.cityName}--cityCode:${poiItem?.cityCode}--indoorData:${poiItem?.indoorData}--latLonPoint:${poiItem?.latLonPoint}--photos:${poiItem?.photos}--poiId:${poiItem?.poiId}--tel:${poiItem?.tel}--provinceName:${poiItem?.provinceName}--snippet:${poiItem?.snippet}--typeDes:${poiItem?.typeDes}--typeCode:${poiItem?.typeCode}--opentime:${poiItem?.poiExtension?.opentime}",

                )
            }
        })
    }

    //搜索POI
    private fun searchPoi(resultEntity: SearchAdrResultEntity) {
        Timber.d("onPoiItemSearched:--$resultEntity")
        // The tag is stored before the asynchronous search so that the result callback can attach
        // it to the detail.
        intentTag = resultEntity.intentTag
        val query = PoiSearch.Query(resultEntity.name, PoiCode.codeStr())
        query.requireSubPois(true)
        query.pageSize = 20
        query.pageNum = 0
        query.extensions = "all"
        query.isDistanceSort = true
        // A new search object is built per request with this query. The lookup itself is by POI
        // id, so the result comes through onPoiItemSearched.
        poiSearch = PoiSearch(context, query)
        initPoiSearch()
        poiSearch.searchPOIIdAsyn(resultEntity.poiID)

    }

    /**
     * Puts the map into POI display mode, centres on the point at the given zoom and then shifts
     * the view by a fixed pixel offset.
     */
    private fun moveCameraTo(latLng: LatLng,zoom:Float = ZOOMTO) {
        isCanMoveCamera = false
        showDirection(false)
        showBackToCurrent(false)
        mAmap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom))
        mAmap.moveCamera(CameraUpdateFactory.scrollBy(-150f, 30f))
    }

    //添加POI点到地图
    private fun addPoiListToMap(poiList: List<PoiItem>) {
        isCanMoveCamera = false
        showDirection(false)
        showBackToCurrent(false)
        poiList.forEach { poi ->
            var myPoi = when {
                // The position falls back in order: the POI's own point, then its entrance, then
                // its exit. If all three are null, this would throw.
                poi.latLonPoint != null -> LatLng(poi.latLonPoint.latitude, poi.latLonPoint.longitude)
                poi.enter != null -> LatLng(poi.enter.latitude, poi.enter.longitude)
                else -> LatLng(poi.exit.latitude, poi.exit.longitude)
            }
            var mAdd = mAmap.addMarker(
                MarkerOptions().icon(
                    BitmapDescriptorFactory.fromBitmap(
                        BitmapFactory.decodeResource(
                            resources,
                            R.drawable.poi_marker_pressed
                        )
                    )
                )
            )
            mAdd.position = myPoi
            markerList.add(mAdd)
        }
        // Only the zoom changes to 11; the camera is not re-centred on the new markers.
        mAmap.moveCamera(CameraUpdateFactory.zoomTo(11f))
    }

    //添加POI点到地图
    private fun addPoiToMap(poi: PoiItem) {
        isCanMoveCamera = false
        showDirection(false)
        showBackToCurrent(false)
        var myPoi = when {
            poi.latLonPoint != null -> LatLng(poi.latLonPoint.latitude, poi.latLonPoint.longitude)
            poi.enter != null -> LatLng(poi.enter.latitude, poi.enter.longitude)
            else -> LatLng(poi.exit.latitude, poi.exit.longitude)
        }
        var mAdd = mAmap.addMarker(
            MarkerOptions().icon(
                BitmapDescriptorFactory.fromBitmap(
                    BitmapFactory.decodeResource(
                        resources,
                        R.drawable.icon_loc_big
                    )
                )
            )
        )
        mAdd.position = myPoi
        markerList.add(mAdd)
        moveCameraTo(myPoi)
    }

    //选择poi设置大marker位置
    private fun choosePoiMoveCamera(pos: Int) {
        // Returns quietly when pos is past the end of the marker list.
        if (markerList.isEmpty() || markerList.size <= pos) return
        isCanMoveCamera = false
        showDirection(false)
        showBackToCurrent(false)
        val pC = markerList[pos].position
        // The chosen marker gets the large icon and every other marker the normal one, each
        // keeping its position. For example, pos 2 of 5 enlarges only the third marker, and the
        // camera centres on it at zoom 15.
        markerList.forEachIndexed { index, marker ->
            when (index) {
                pos -> {
                    marker.setMarkerOptions(
                        MarkerOptions().icon(
                            BitmapDescriptorFactory.fromBitmap(
                                BitmapFactory.decodeResource(
                                    resources,
                                    R.drawable.icon_loc_big
                                )
                            )
                        ).position(marker.position)
                    )
                }
                else -> marker.setMarkerOptions(
                    MarkerOptions().icon(
                        BitmapDescriptorFactory.fromBitmap(
                            BitmapFactory.decodeResource(
                                resources,
                                R.drawable.poi_marker_pressed
                            )
                        )
                    ).position(marker.position)
                )
            }
        }
        Timber.d("choosePoiMoveCamera:---$pC")
        moveCameraTo(pC,15f)

    }
//endregion

    override fun onResume() {
        super.onResume()
        mRouteMapView.onResume()
        // The navigation config is reloaded on every resume and aimless mode is reapplied from it
        // when the callback delivers.
        getNaviConfigInfoEntity {
            naviConfigEntity = it
            iniNaviConfig()
        }
    }

    override fun onPause() {
        super.onPause()
        mRouteMapView.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mRouteMapView.onSaveInstanceState(outState)
    }

    /**
     * Besides releasing the MapView, this stops aimless mode and destroys the AMapNavi instance.
     * Any later use of getMAMapNavi after this point depends on the base class creating a new one.
     */
    override fun onDestroy() {
        super.onDestroy()
        mRouteMapView.onDestroy()
        clearTimer()
        isCanMoveCamera = true
        isChangeRoutePreference = false
        routeOverlays.clear()
        if (getMAMapNavi() != null) {
            getMAMapNavi().removeAMapNaviListener(this)
            getMAMapNavi().stopAimlessMode()
            AMapNavi.destroy()
        }
    }


}
