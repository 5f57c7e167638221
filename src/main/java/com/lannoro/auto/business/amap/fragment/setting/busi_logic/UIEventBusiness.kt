/*
 * Binds the map settings screen's overlay controls to an AMap instance and keeps the stored
 * navigation config and car info current. Two lifecycle-scoped coroutines collect stored JSON
 * strings, parse them with Gson on the main thread and replace the cached entities, applying the
 * map style through NightModeUtils. The init block then looks up the views from rootView,
 * registers marker and camera listeners, and selects the first camera mode. The camera-mode cycle
 * shares directionPos, showCllBackToCurrent and isCanMoveCamera with the camera callback and the
 * IUiController setters, and the last known location comes from notifyMyLocation.
 */
package com.lannoro.auto.business.amap.fragment.setting.busi_logic

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.navi.AMapNavi
import com.lannoro.auto.business.amap.entity.CarInfoEntity
import com.lannoro.auto.business.amap.entity.MyLocationEntity
import com.lannoro.auto.business.amap.entity.NaviConfigEntity
import com.lannoro.auto.business.amap.fragment.setting.busi_logic.interfaces.IAmapController
import com.lannoro.auto.business.amap.fragment.setting.busi_logic.interfaces.IMapController
import com.lannoro.auto.business.amap.fragment.setting.busi_logic.interfaces.IUiController
import com.lannoro.auto.business.amap.nightmode.NightModeUtils
import com.lannoro.auto.business.amap.nightmode.interfaces.NightObserver
import com.lannoro.auto.business.amap.util.AmapConstants
import com.lannoro.auto.business.amap.util.ColorUtils
import com.lannoro.auto.business.amap.util.SizeUtils
import com.lannoro.auto.business.amap.util.backToDesktop
import com.lannoro.auto.business.amap.util.gson
import com.lannoro.auto.business.amap.util.lastClickTime
import com.lannoro.auto.business.amap.util.setShowBackDeskTopView
import com.lannoro.auto.business.amap.util.visibleOrGone
import com.lannoro.auto.business.amap.viewmodel.NaviSettingViewModel
import com.lannoro.auto.business.sdk.gd.ui.R
import com.blankj.utilcode.util.ScreenUtils
import com.lannoro.auto.xxutils.datastore.getDataWithFlow
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Everything set up in init depends on rootView; when it is null none of the lateinit views are
 * assigned, so methods that touch them (changeCarDirection, showBackToCurrent, showDirection,
 * onChange) need a non-null rootView.
 */
class UIEventBusiness(
    private val mFragment: Fragment,
    private val rootView: View?,
    private val mAMapNavi: AMapNavi,
    private val mapController: IMapController,
    private val amapController: IAmapController,
    private val settingViewModel: NaviSettingViewModel
) : IUiController, NightObserver {
    private val mAMap = amapController.getAMap()
    /**
     * This is the controller's own list reference, which onDestroy clears.
     */
    private val routeOverlays = mapController.getRouteOverLayList()
    private var carInfoEntity = CarInfoEntity()
    /**
     * Starts at -1 so that the changeCarDirection(true) call in init advances it to 0, the 3D
     * mode; afterwards it stays within 0..2 and indexes directionStr.
     */
    private var directionPos = -1
    private var tilt = 40f
    /**
     * Gates onCameraChangeFinish; onDestroy resets it to true.
     */
    private var isCanMoveCamera = true
    private var myLocationEntity: MyLocationEntity? = null
    private val directionStr = mutableListOf("3D车首", "2D北上", "2D车首")
    private var selectMarker: Marker? = null
    /**
     * Decides whether the next finished camera move shows the back-to-current button; each mode
     * change clears it, and showCllBackToCurrent sets it.
     */
    private var showCllBackToCurrent = false
    private var configEntity =NaviConfigEntity()
    private lateinit var layout: ConstraintLayout
    private var loadingMsg: AppCompatTextView?=null
    private var loadingLayout: Group?=null
    private lateinit var clBackToDesktop: ConstraintLayout
    private lateinit var tvBackToCurrent:TextView
    private lateinit var ivDesktop:ImageView
    private var leftView: FrameLayout?=null
    private lateinit var clDirection: ConstraintLayout
    private lateinit var ivDirection:ImageView
    private lateinit var tvDirection:TextView
    private lateinit var clBackToCurrent: ConstraintLayout
    init {
        mFragment.lifecycleScope.launch {
            AmapConstants.naviConfigInfo.name.getDataWithFlow("").collect {
                withContext(Dispatchers.Main){
                    // A null emission is treated like an empty string, so it is only logged and
                    // the previous config is kept.
                    val naviConfigInfo = if (it != null)(it as String) else ""
                    if (naviConfigInfo.isNotEmpty()) {
                        val naviConfigEntity= gson.fromJson<NaviConfigEntity>(
                            naviConfigInfo,
                            object : TypeToken<NaviConfigEntity>() {}.type
                        )
                        Timber.d("getNaviConfigInfo:--$naviConfigEntity")
                        if (naviConfigEntity != null) {
                            // The map style is applied before the entity is cached; a parse that
                            // yields null leaves both the style and configEntity unchanged.
                            NightModeUtils.instance.changeNightMode(
                                mFragment.context,
                                naviConfigEntity.mapStyle,
                                amapController
                            )
                            configEntity = naviConfigEntity
                        }
                    } else {
                        Timber.d("getNaviConfigInfo:--null")
                    }
                }
            }
        }

        mFragment.lifecycleScope.launch {
            AmapConstants.carInfo.name.getDataWithFlow("").collect {
                withContext(Dispatchers.Main){
                    // An empty or null value keeps the previous carInfoEntity, so getCarInfoEntity
                    // never returns null.
                    val carInfo =if (it != null) it else ""
                    if (carInfo.isNotEmpty()) {
                        val carInfoInfo = gson.fromJson<CarInfoEntity>(
                            carInfo,
                            object : TypeToken<CarInfoEntity>() {}.type
                        )
                        if (carInfoInfo != null) {
                            carInfoEntity = carInfoInfo
                        }
                    }
                }
            }
        }

        rootView?.apply {
            layout = findViewById(R.id.layout)
            loadingMsg = findViewById(R.id.content)
            loadingLayout = findViewById(R.id.g_loading)
            clBackToDesktop = findViewById(R.id.cl_back_to_desktop)
            tvBackToCurrent = findViewById(R.id.tv2)
            ivDesktop = findViewById(R.id.iv_desktop)
            // Tapping the v_bg view dismisses the loading overlay.
            findViewById<View>(R.id.v_bg).onSafeClick {
                hideLoadingView()
            }
            clBackToDesktop.onSafeClick {
                mFragment.context?.backToDesktop("amap")

            }
            leftView = findViewById(R.id.left_view)
            // The map listeners are registered before the first mode change moves the camera.
            initMap()
            clDirection = findViewById(R.id.cl_direction)
            ivDirection = findViewById(R.id.iv1)
            tvDirection = findViewById(R.id.tv_direction)
            // Must come after tvDirection is assigned, because changeCarDirection writes its
            // label.
            changeCarDirection(true)
            clBackToCurrent = findViewById(R.id.cl_back_to_current)
            // The direction button advances to the next mode; the back-to-current button reapplies
            // the current mode without advancing, which recentres on the last location.
            clDirection.onSafeClick {
                changeCarDirection(true)
            }
            clBackToCurrent.onSafeClick {
                changeCarDirection(false)
            }
            // Decides once, from measured widths, whether the back-to-desktop button is shown.
            showDesktopView()
        }
    }
    private fun initMap(){
        // Only markers found in the controller's marker map (waypoints) open the waypoint
        // fragment, and selectMarker remembers which one. Returning true consumes every marker
        // click, including unknown markers.
        mAMap.addOnMarkerClickListener {
            if (it != null) {
                val way = mapController.getMarkerHashMap()[it]
                if (way != null) {
                      selectMarker = it
                    settingViewModel.showWayPoint(way)
                    settingViewModel.showSettingNaviChooseRouteWayPointFragment()
                }
            }
            return@addOnMarkerClickListener true
        }
        mAMap.setOnCameraChangeListener(object : AMap.OnCameraChangeListener {
            override fun onCameraChange(p0: CameraPosition) {

            }

            // The button follows the showCllBackToCurrent flag only while isCanMoveCamera is true;
            // otherwise its visibility is left as it is.
            override fun onCameraChangeFinish(p0: CameraPosition) {
                Timber.d("onCameraChangeFinish:--$p0----$showCllBackToCurrent")
                if (isCanMoveCamera) {
                    showBackToCurrent(showCllBackToCurrent)
                }
            }

        })
    }
    override fun showLoadingView(msg: String) {
        loadingLayout?.visibility = View.VISIBLE
        loadingMsg?.text = msg
    }

    override fun hideLoadingView() {
        loadingLayout?.visibility = View.GONE
    }

    /**
     * Cycles 3D heading-up (0), 2D north-up (1) and 2D heading-up (2). For example, directionPos 2
     * with changePos true becomes 3 and wraps to 0, giving tilt 40, the label "3D车首" and an
     * animated move at zoom 17. With changePos false the index must already be in 0..2.
     */
    override fun changeCarDirection(changePos: Boolean) {
        showCllBackToCurrent = false
        if (changePos) directionPos++
        if (directionPos > 2) directionPos = 0
        tilt = if (directionPos == 0) {
            40f
        } else {
            0f
        }
        tvDirection.text = directionStr[directionPos]
        // Tilt and label change even when no location is known; the position moves below happen
        // only when myLocationEntity has a location.
        mAMap.moveCamera(CameraUpdateFactory.changeTilt(tilt))
        when (directionPos) {
            0 -> {
                myLocationEntity?.let {
                    if (it.location != null) {
                        amapController.moveCamera(
                            LatLng(
                                it.location!!.latitude,
                                it.location!!.longitude
                            ),
                            17f,
                            true
                        )
                    }
                }
            }
            1 -> {
                myLocationEntity?.let {
                    if (it.location != null) {
                        amapController.moveCamera(
                            LatLng(
                                it.location!!.latitude,
                                it.location!!.longitude
                            ),
                            15f,
                            true
                        )
                    }
                }
            }
            2 -> {
                myLocationEntity?.let {
                    if (it.location != null) {
                        val latLng = LatLng(
                            it.location!!.latitude,
                            it.location!!.longitude
                        )
                        amapController.moveCamera(
                            latLng, 15f,
                            false
                        )
                        // After the non-animated jump to zoom 15, the view scrolls by -50 pixels
                        // vertically so that the car sits off the centre.
                        mAMap.animateCamera(CameraUpdateFactory.scrollBy(0f, -50f))
                    }
                }
            }

        }
    }

    override fun showBackToCurrent(visible: Boolean) {
        clBackToCurrent.visibleOrGone(visible)
    }

    override fun showDirection(visible: Boolean) {
        clDirection.visibleOrGone(visible)
    }

    /**
     * Read by onCameraChangeFinish to decide whether the back-to-current button may change.
     */
    override fun canMoveCamera(can: Boolean) {
        isCanMoveCamera = can
    }

    override fun getAMapNavi() = mAMapNavi

    override fun getAMap() = mAMap

    override fun getCarInfoEntity() = carInfoEntity

    override fun getFragment() = mFragment

    override fun isCanMoveCamera(): Boolean {
      return isCanMoveCamera
    }

    override fun getSelectMarker(): Marker? {
        return selectMarker
    }

    override fun showCllBackToCurrent(can : Boolean) {
        showCllBackToCurrent = can
    }

    override fun moveCameraToCurrentPos() {
        amapController.moveToCurrentPos()
    }

    override fun getNaviConfigEntity(): NaviConfigEntity {
        return configEntity
    }

    /**
     * Only stores the location for the next changeCarDirection call; it does not move the camera.
     */
    fun notifyMyLocation(myLocationEntity: MyLocationEntity?){
        this.myLocationEntity = myLocationEntity
    }
    fun onResume(){
        amapController.onResume()
    }
    fun onPause(){
        amapController.onPause()
    }
    fun onVisible(){
        showDesktopView()
    }
    fun onSaveInstanceState(outState: Bundle){
        amapController.onSaveInstanceState(outState)
    }
    /**
     * Map teardown comes first, then the shared flag and the controller's overlay list are reset.
     */
    fun onDestroy(){
        amapController.onDestroy()
        isCanMoveCamera = true
        routeOverlays.clear()
    }
    /**
     * Swaps each overlay control between day and night drawables and text colours, including the
     * back-to-desktop button.
     */
    override fun onChange(isNight: Boolean) {
        clBackToCurrent.setBackgroundResource(if (isNight) R.drawable.shape_10_bg_white_night else R.drawable.shape_10_bg_white_day)
        tvBackToCurrent.setTextColor(
            ColorUtils.getColor(if (isNight) R.color.title_color_night else R.color.title_color_day)
        )
        clDirection.setBackgroundResource(if (isNight) R.drawable.shape_10_bg_white_night else R.drawable.shape_10_bg_white_day)
        ivDirection.setImageResource(if (isNight) R.drawable.icon_navi_white else R.drawable.icon_navi_black)
        tvDirection.setTextColor(
            ColorUtils.getColor(if (isNight) R.color.title_color_night else R.color.title_color_day)
        )
        changeDesktopView(isNight)
    }

    private fun changeDesktopView(isNight: Boolean) {
        ivDesktop.setImageResource(if (isNight) R.drawable.icon_back_to_desktop_white else R.drawable.icon_back_to_desktop_black)
        clBackToDesktop.setBackgroundResource(if (isNight) R.drawable.shape_10_bg_white_night else R.drawable.shape_10_bg_white_day)
    }
    /**
     * Hides the button first, then waits for the layout to be measured. It shows the button only
     * when the screen is less than 150 px wider than the layout: for a 1920 px screen, an 1800 px
     * layout (difference 120) shows it and a 1600 px layout (difference 320) hides it. The
     * isInitialized check covers the case where init never assigned layout.
     */
    private fun showDesktopView(){
        setShowBackDeskTopView(false)
        if (!this::layout.isInitialized) return
        SizeUtils.forceGetViewSize(layout) { view ->
            val screenWidth = ScreenUtils.getScreenWidth()
            Timber.d("showDesktopView:---screenWidth:" + screenWidth + "----width:" +  view.width)
            val show = screenWidth - view.width < 150
            setShowBackDeskTopView(show)
            clBackToDesktop.visibleOrGone(show)
        }
    }
    /**
     * Skips the measurement and sets the shared flag and the visibility directly.
     */
    fun showDesktopView(show: Boolean){
        setShowBackDeskTopView(show)
        clBackToDesktop.visibleOrGone(show)
    }

    // Click listener that ignores clicks arriving within [interval] ms of the previous one
    private inline fun View.onSafeClick(interval: Long = 500L, crossinline action: () -> Unit) {
        // lastClickTime is the imported top-level value, so the interval is shared with every view
        // that uses it. A stored value of 0 means no earlier click, so the first click passes. The
        // timestamp is updated even for dropped clicks, so with clicks at 0, 300 and 700 ms only
        // the first one runs: 300 is within 500 ms of 0, and 700 is within 500 ms of 300.
        setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            val canClick = !(lastClickTime != 0L && currentTimeMillis - lastClickTime < interval)
            lastClickTime = currentTimeMillis
            if (canClick) action()
        }
    }
}
