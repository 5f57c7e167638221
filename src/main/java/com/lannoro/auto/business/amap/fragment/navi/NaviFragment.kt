/*
 * Hosts the AMap turn-by-turn navigation view inside a fragment. processLogic finds the view,
 * configures its options from naviConfigEntity, registers listeners and a back-to-desktop button,
 * and observes NaviSettingViewModel.startNavi to begin GPS or emulated guidance. onResume reloads
 * the navigation config JSON from KSPDataStore and reapplies broadcast mode, map style and auto
 * zoom. Visibility changes, night mode and UIEvent messages show, hide or restyle the desktop
 * button. Cancelling from the view, or tearing down in onDestroy, resets the third-app navigation
 * state and asks the settings view model to show the settings screen.
 */
package com.lannoro.auto.business.amap.fragment.navi

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.amap.api.navi.AMapNaviView
import com.amap.api.navi.AMapNaviViewListener
import com.amap.api.navi.AMapNaviViewOptions
import com.amap.api.navi.ParallelRoadListener
import com.amap.api.navi.enums.AMapNaviParallelRoadStatus
import com.amap.api.navi.enums.NaviType
import com.lannoro.auto.business.amap.entity.NaviConfigEntity
import com.lannoro.auto.business.amap.event.UIEvent
import com.lannoro.auto.business.amap.fragment.AmapBasicFragment
import com.lannoro.auto.business.amap.nightmode.interfaces.NightObserver
import com.lannoro.auto.business.amap.util.AmapConstants
import com.lannoro.auto.business.amap.util.GsonCommon
import com.lannoro.auto.business.amap.util.SizeUtils
import com.lannoro.auto.business.amap.util.backToDesktop
import com.lannoro.auto.business.amap.util.isShowBackDeskTopView
import com.lannoro.auto.business.amap.util.lastClickTime
import com.lannoro.auto.business.amap.util.putThirdAppNaviState
import com.lannoro.auto.business.amap.util.visibleOrGone
import com.lannoro.auto.business.amap.viewmodel.NaviSettingViewModel
import com.lannoro.auto.business.sdk.gd.ui.R
import com.blankj.utilcode.util.ScreenUtils
import com.lannoro.auto.xxutils.datastore.KSPDataStore
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

class NaviFragment : AmapBasicFragment(), AMapNaviViewListener, ParallelRoadListener,
    NightObserver {
    companion object {
        /**
         * Attaches an empty Bundle as arguments; nothing in this class reads any argument back.
         */
        fun newInstance(): NaviFragment {
            val args = Bundle()

            val fragment = NaviFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Assigned only in processLogic when rootView is non-null, and used afterwards by the click,
     * night-mode and visibility handlers.
     */
    private lateinit var ivDesktop: ImageView
    private lateinit var clBackToDesktop: ConstraintLayout
    private var layout: ConstraintLayout? = null
    /**
     * Created lazily on first use and scoped to this fragment through ViewModelProvider(this).
     */
    private val settingViewModel by lazy {
        ViewModelProvider(this).get(NaviSettingViewModel::class.java)
    }
    /**
     * Assigned in processLogic; onResume, onPause and onDestroy call it without a check, so
     * processLogic must have run with a non-null rootView first.
     */
    lateinit var mAMapNaviView: AMapNaviView
    /**
     * Holds the view's own options object so onResume can change it and assign it back through
     * viewOptions.
     */
    lateinit var options: AMapNaviViewOptions

    override fun getLayoutResId(): Int {
        return R.layout.fragment_navi
    }

    override fun initData() {
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
    }

    override fun processLogic(savedInstanceState: Bundle?) {
        val rootView = rootView
        if (rootView != null) {
            mAMapNaviView = rootView.findViewById(R.id.navi_view)
            // Forwards the saved state to the map view before any option is read or set.
            mAMapNaviView.onCreate(savedInstanceState)
            mAMapNaviView.setAMapNaviViewListener(this)
            options = mAMapNaviView.viewOptions
            //设置地图样式
            options.setMapStyle(naviConfigEntity.mapStyle, "")
            //设置路线列表按钮是否显示
            options.setRouteListButtonShow(true)
            //设置是否自动锁车
            options.setAutoLockCar(true)
            //设置路口放大图是否显示
            options.setModeCrossDisplayShow(true)
            //设置路线上的导航箭头是否显示
            options.setNaviArrowVisible(true)
            //设置是否显示路况图层
            options.setTrafficLayerEnabled(false)
            //设置是否自动改变缩放级别
            options.setAutoChangeZoom(naviConfigEntity.isOpenAutoRuler)
            //倾斜角度
            options.setTilt(20)
            mAMapNaviView.setNaviMode(0)
            mAMapNaviView.setShowMode(1)
            // Parallel road updates arrive in notifyParallelRoad until onDestroy removes this
            // listener.
            mAMapNavi.addParallelRoadListener(this)
            layout = rootView.findViewById(R.id.layout)
            clBackToDesktop = rootView.findViewById(R.id.cl_back_to_desktop)
            ivDesktop = rootView.findViewById(R.id.iv_desktop)
            // Registers this fragment as a NightObserver, so onChange restyles the desktop button
            // when day or night mode switches.
            addNightObserver(this)
            clBackToDesktop.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val canClick: Boolean //防止重复点击
                    val currentTimeMillis = System.currentTimeMillis()
                    // lastClickTime is a shared top-level variable, and it is updated on every
                    // click, accepted or not. For example, clicks at 1000, 1300 and 1700 ms: the
                    // second (300 ms gap) and third (400 ms gap) are both ignored.
                    canClick = lastClickTime == 0L || currentTimeMillis - lastClickTime >= 500
                    lastClickTime = currentTimeMillis
                    if (canClick) {
                        val context = rootView.context
                        if (context != null) {
                            context.backToDesktop("amap")
                        }
                    }
                }
            })
        }

        // Bound to viewLifecycleOwner, so delivery stops when the view is destroyed; true starts
        // GPS guidance and false starts the emulator.
        NaviSettingViewModel.startNavi.observe(
            viewLifecycleOwner
        ) { isGps ->
            startNavi(
                isGps
            )
        }
    }

    override fun onNaviViewShowMode(p0: Int) {

    }

    override fun onNaviViewLoaded() {

    }

    override fun onNaviMapMode(i: Int) {

    }

    override fun onMapTypeChanged(i: Int) {

    }

    override fun onNaviSetting() {

    }

    /**
     * Clears the third-app navigation state, leaves route calculation and drops the current
     * position before switching back to the settings screen.
     */
    override fun onNaviCancel() {
        putThirdAppNaviState(AmapConstants.NAVI_NO_STATE)
        settingViewModel.exitCalculate()
        settingViewModel.cleanCurrentPos()

        settingViewModel.showSettingNaviFragment()
    }

    override fun onNaviBackClick(): Boolean {
        return false
    }

    override fun onNaviTurnClick() {

    }

    override fun onNextRoadClick() {

    }

    override fun onScanViewButtonClick() {

    }

    override fun onLockMap(isLock: Boolean) {
        Timber.d("onLockMap---$isLock")
    }

    /**
     * Delivered on the main thread; only events with extraState 1 are handled, where state 0 shows
     * the button and any other state hides it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun ui(event: UIEvent) {
        if (event.extraState == 1) {
            showDesktopView(event.state == 0)
        }
    }

    override fun onChange(isNight: Boolean) {
        changeDesktopView(isNight)
    }

    /**
     * Night mode uses the white icon with the night background; day mode uses the black icon with
     * the day background.
     */
    private fun changeDesktopView(isNight: Boolean) {
        ivDesktop.setImageResource(
            if (isNight)
                R.drawable.icon_back_to_desktop_white
            else
                R.drawable.icon_back_to_desktop_black
        )
        clBackToDesktop.setBackgroundResource(
            if (isNight)
                R.drawable.shape_10_bg_white_night
            else
                R.drawable.shape_10_bg_white_day
        )
    }

    private fun showDesktopView() {
        // When the navigation view's width is known, the button shows only if the view nearly
        // fills the screen. Screen 1920 and width 1800 leave 120 < 150, so it is visible; width
        // 1200 leaves 720, so it is hidden. A width of 0 falls back to isShowBackDeskTopView().
        SizeUtils.forceGetViewSize(mAMapNaviView) { view ->
            val screenWidth = ScreenUtils.getScreenWidth()
            val width = view.width
            Timber.d("showDesktopView:---screenWidth:$screenWidth----width:$width")
            val state = if (width > 0) {
                screenWidth - width < 150
            } else {
                isShowBackDeskTopView()
            }
            clBackToDesktop.visibleOrGone(state)
        }
    }

    private fun showDesktopView(show: Boolean) {
        clBackToDesktop.visibleOrGone(show)
    }

    private fun startNavi(isGps: Boolean) {
        // Leaves aimless mode first, so guidance does not start while that mode is still running.
        mAMapNavi.stopAimlessMode()
        if (isGps) {
            //真实导航
            mAMapNavi.startNavi(NaviType.GPS)
        } else {
            //模拟导航
            mAMapNavi.startNavi(NaviType.EMULATOR)
        }
    }

    override fun onResume() {
        super.onResume()
        mAMapNaviView.onResume()

        // Runs in the fragment's lifecycleScope; if parsing yields null, the previous
        // naviConfigEntity and options stay in effect.
        lifecycleScope.launch {
            val naviConfigJson =
                KSPDataStore.getData(AmapConstants.naviConfigInfo.name, "")
            val configEntity = GsonCommon.gson.fromJson(
                naviConfigJson,
                NaviConfigEntity::class.java
            )
            configEntity?.let {
                naviConfigEntity = configEntity
                Timber.d("getNaviConfigInfoEntity:---${configEntity}")

                mAMapNavi.setBroadcastMode(naviConfigEntity.broadcastMode)
                options.setMapStyle(configEntity.mapStyle, "")
                options.setAutoChangeZoom(configEntity.isOpenAutoRuler)
                //设置导航界面UI选项
                mAMapNaviView.viewOptions = options
            }
        }
    }

    override fun onInvisible() {
        super.onInvisible()
    }

    override fun onVisible() {
        super.onVisible()
        // Speech restarts and the button's visibility is recomputed each time the fragment becomes
        // visible.
        mAMapNavi.startSpeak()
        showDesktopView()
    }


    override fun onPause() {
        super.onPause()
        mAMapNaviView.onPause()
    }


    override fun onDestroy() {
        // The view is destroyed before navigation stops and listeners are removed. onNaviCancel
        // then resets the shared state before super.onDestroy runs.
        mAMapNaviView.onDestroy()
        if (mAMapNavi != null) {
            mAMapNavi.stopNavi()
            mAMapNavi.removeAMapNaviListener(this)
            mAMapNavi.removeParallelRoadListener(this)
            onNaviCancel()
        }
        super.onDestroy()
    }

    override fun notifyParallelRoad(aMapNaviParallelRoadStatus: AMapNaviParallelRoadStatus) {
        if (aMapNaviParallelRoadStatus.getmElevatedRoadStatusFlag() != 1) {
            aMapNaviParallelRoadStatus.getmElevatedRoadStatusFlag()
        }
        if (aMapNaviParallelRoadStatus.getmParallelRoadStatusFlag() != 1) {
            aMapNaviParallelRoadStatus.getmParallelRoadStatusFlag()
        }
        if (aMapNaviParallelRoadStatus.getmParallelRoadStatusFlag() == 0) {
            aMapNaviParallelRoadStatus.getmElevatedRoadStatusFlag()
        }
    }
}
