/*
 * Shows the calculated route list inside the navigation settings, lets the user pick a route,
 * start real or simulated navigation, and turn on avoidance of traffic-restricted roads. The route
 * list arrives through the shared NaviSettingViewModel.showRouteList LiveData, and every user
 * action is forwarded to the fragment's own settingViewModel. The restriction banner depends on
 * two fields: info, set from TrafficControlEvent on EventBus, and configEntity, read from
 * KSPDataStore when the fragment becomes visible and through a data flow. showTrafficLayout
 * combines both fields whenever either changes.
 */
package com.lannoro.auto.business.amap.fragment.setting.route

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.navi.model.AMapRestrictionInfo
import com.lannoro.auto.business.amap.adapter.NaviSettingRouteAdapter
import com.lannoro.auto.business.amap.entity.NaviConfigEntity
import com.lannoro.auto.business.amap.entity.RoutePreferenceEntity
import com.lannoro.auto.business.amap.event.CalculateEvent
import com.lannoro.auto.business.amap.event.TrafficControlEvent
import com.lannoro.auto.business.amap.fragment.AmapBasicFragment
import com.lannoro.auto.business.amap.nightmode.view.NaviSettingChooseRouteView
import com.lannoro.auto.business.amap.util.AmapConstants
import com.lannoro.auto.business.amap.util.ColorUtils
import com.lannoro.auto.business.amap.util.GsonCommon
import com.lannoro.auto.business.amap.util.gson
import com.lannoro.auto.business.amap.util.lastClickTime
import com.lannoro.auto.business.amap.util.putNaviConfigInfo
import com.lannoro.auto.business.amap.util.visibleOrGone
import com.lannoro.auto.business.amap.viewmodel.NaviSettingViewModel
import com.lannoro.auto.business.sdk.gd.ui.R
import com.lannoro.auto.xxutils.datastore.KSPDataStore
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

class NaviSettingChooseRouteFragment : AmapBasicFragment() {

    private lateinit var clTraffic: ConstraintLayout
    private lateinit var tvTrafficTitle: TextView
    private lateinit var tvTrafficBtn: TextView
    private lateinit var clActionBar: ConstraintLayout
    private lateinit var rlvRoute: RecyclerView
    private lateinit var tvRecommend: TextView
    /**
     * Restriction from the latest TrafficControlEvent; while it is non-null the banner is shown,
     * and onInvisible clears it.
     */
    private var info: AMapRestrictionInfo? = null
    /**
     * Last loaded navigation config; only isOpenTrafficControl is read here, and null counts as
     * not open.
     */
    private var configEntity: NaviConfigEntity? = null
    private val settingViewModel by lazy {
        ViewModelProvider(this).get(NaviSettingViewModel::class.java)
    }

    private val routeAdapter by lazy {
        NaviSettingRouteAdapter().apply {
            // A click highlights the item in the adapter and reports the index to the view model
            // through chooseRouteAt.
            setOnItemClickListener { adapter, view, position ->
                chooseRouteAt(position)
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_navi_setting_choose_route
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {

    }

    /**
     * initRoute must run before initViewModel, because the observers write to tvRecommend and
     * rlvRoute, which are lateinit views bound in initRoute.
     */
    override fun processLogic(savedInstanceState: Bundle?) {
        initRoute()
        initViewModel()
        addNightObserver(NaviSettingChooseRouteView(rootView))
        addNightObserver(routeAdapter)
    }

    /**
     * Delivered on the main thread because showTrafficLayout changes views; an event whose info is
     * null hides the banner.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun traffic(event: TrafficControlEvent) {
        Timber.d("traffic:--"+event.info?.restrictionTitle)
        info = event.info
        showTrafficLayout()
    }

    private fun initViewModel() {
        // Every new list resets the scroll position and selects index 0, so a recalculation always
        // starts on the first route.
        NaviSettingViewModel.showRouteList.observe(viewLifecycleOwner) {
            routeAdapter.submitList(it)
            // 滚动到顶部
            rlvRoute.scrollToPosition(0)
            // 默认选择第一个
            chooseRouteAt(0)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Stored route preference JSON; an empty value is skipped, otherwise the preference
            // note becomes the recommend label.
            KSPDataStore.getDataWithFlow(AmapConstants.routePreferenceInfo.name, "").collect { it ->
                withContext(Dispatchers.Main) {
                    val value = it ?: ""
                    if (value.isNotEmpty()) {
                        val type = object : TypeToken<RoutePreferenceEntity>() {}.type
                        val info = gson.fromJson<RoutePreferenceEntity>(value, type)
                        info?.let {
                            tvRecommend.text = it.note
                        }
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            KSPDataStore.getDataWithFlow(AmapConstants.naviConfigInfo.name, "").collect { it ->
                withContext(Dispatchers.Main) {
                    val value = it ?: ""
                    if (value.isNotEmpty()) {
                        val type = object : TypeToken<NaviConfigEntity>() {}.type
                        val info = gson.fromJson<NaviConfigEntity>(value, type)
                        Timber.d("getNaviConfigInfo:--"+info)
                        info?.let {
                            // Updates only when the open flag differs from the current one,
                            // treating a null configEntity as false. A stored true against a null
                            // entity updates it; both false leaves configEntity as it is.
                            if ((configEntity?.isOpenTrafficControl == true) != it.isOpenTrafficControl) {
                                configEntity = it
                                showTrafficLayout()
                            }
                        }
                    }else {
                        Timber.d("getNaviConfigInfo:--null")
                    }
                }
            }
        }
    }

    /**
     * Dropping both values on hide removes the banner until a new event and a fresh config arrive.
     */
    override fun onInvisible() {
        super.onInvisible()
        configEntity = null
        info = null
        showTrafficLayout()
    }

    override fun onVisible() {
        super.onVisible()
        lifecycleScope.launch {
            val data = KSPDataStore.getData(AmapConstants.naviConfigInfo.name,"")
            // Gson returns null for an empty string, so a missing config leaves configEntity null
            // and the banner in its not-open style.
            configEntity = GsonCommon.gson.fromJson(data, NaviConfigEntity::class.java)
            showTrafficLayout()
        }
    }

    // Ignores clicks that come within [interval] ms of the previous one
    private fun View.setOnDebouncedClickListener(interval: Long = 500L, action: (View) -> Unit) {
        setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // lastClickTime is a shared top-level value, so the debounce covers every view set up
            // here. A tap on tv_navi 300 ms after iv_back is ignored.
            val isClickable = lastClickTime == 0L || currentTimeMillis - lastClickTime >= interval
            // The time is stored even for ignored clicks, so steady tapping less than interval
            // apart keeps every tap ignored.
            lastClickTime = currentTimeMillis
            if (isClickable) {
                action(it)
            }
        }
    }

    private fun initRoute() {
        rootView?.apply {
            clTraffic = findViewById(R.id.cl_traffic)
            tvTrafficTitle = findViewById(R.id.tv_traffic_title)
            tvTrafficBtn = findViewById(R.id.tv_traffic_btn)
            clActionBar = findViewById(R.id.cl_action_bar)
            rlvRoute = findViewById(R.id.rlv_route)
            rlvRoute.layoutManager = LinearLayoutManager(context)
            rlvRoute.adapter = routeAdapter
            clTraffic.setOnDebouncedClickListener {
                openTraffic()
            }
            tvTrafficBtn.setOnDebouncedClickListener {
                openTraffic()
            }
            // Back returns to the settings home and leaves the route calculation list.
            findViewById<ImageView>(R.id.iv_back).setOnDebouncedClickListener {
                settingViewModel.showSettingNaviHomeFragment()
                // 退出算路列表
                settingViewModel.exitCalculate()
            }
            tvRecommend = findViewById(R.id.tv_recommend)
            tvRecommend.setOnDebouncedClickListener {
                settingViewModel.showSettingNaviChooseRoutePreferenceFragment()
            }
            findViewById<TextView>(R.id.tv_add_way).setOnDebouncedClickListener {
                settingViewModel.searchAdrForType(NaviSettingViewModel.TYPE_ADD_WAY_ADR)
            }
            findViewById<TextView>(R.id.tv_simulate).setOnDebouncedClickListener {
                startNavi(false)
            }
            findViewById<TextView>(R.id.tv_navi).setOnDebouncedClickListener {
                startNavi(true)
            }
        }
    }

    /**
     * Keeps the adapter highlight and the view model's selected route at the same index.
     */
    private fun chooseRouteAt(pos: Int) {
        routeAdapter.changeColorAt(pos)
        settingViewModel.chooseRouteAt(pos)
    }

    /**
     * isGps true starts real navigation and false starts simulated navigation. Only real
     * navigation saves the POI, returns to settings home and exits the route list.
     */
    private fun startNavi(isGps: Boolean) {
        settingViewModel.startNavi(isGps)
        settingViewModel.showNaviFragment()
        if (isGps) {
            settingViewModel.saveNaviPoi()
            settingViewModel.showSettingNaviHomeFragment()
            // 退出算路列表
            settingViewModel.exitCalculate()
        }
    }

    /**
     * Visibility comes only from info, styling only from the open flag. With info set and control
     * open, the banner shows with the open background, white text and no button. With info null,
     * banner, title and button are gone and the top margin is 0.
     */
    private fun showTrafficLayout() {
        val isVisibility = info != null
        val isOpen = configEntity?.isOpenTrafficControl == true
        // Replaced at the end of the method, where a restriction title from info takes precedence
        // over this text.
        tvTrafficTitle.text= if(isOpen) "已为您避开限行路段" else "需要为您避开限行路段?"
        clTraffic.visibleOrGone(isVisibility)
        tvTrafficTitle.visibleOrGone(isVisibility)
        tvTrafficBtn.visibleOrGone(isVisibility && !isOpen)
        clTraffic.setBackgroundResource(if (isOpen) R.drawable.bg_cl_traffic_open else R.drawable.bg_cl_traffic_close)
        tvTrafficTitle.setTextColor(ColorUtils.getColor(if (isOpen) R.color.white else R.color.traffic_btn_txt))
        clActionBar.layoutParams = (clActionBar.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // The value is set in raw layout-param units (pixels) and leaves room for the banner
            // above the action bar.
            topMargin = if (isVisibility) 40 else 0
        }
        tvTrafficTitle.text = info?.restrictionTitle ?: if(isOpen) "已为您避开限行路段" else "需要为您避开限行路段?"
    }

    /**
     * Does nothing when no config is loaded or control is already open. Otherwise it sets the
     * flag, persists the config, and only after saving posts CalculateEvent to request a new
     * calculation.
     */
    private fun openTraffic() {
        configEntity?.let {
            if (it.isOpenTrafficControl.not()) {
                it.isOpenTrafficControl = true
                putNaviConfigInfo(it) {
                    EventBus.getDefault().post(CalculateEvent(eventState = AmapConstants.CALCULATE_NOTIFY))
                }
            }
        }
    }

    override fun initData() {
    }

    companion object {
        /**
         * Creates the fragment with an empty arguments Bundle.
         */
        fun newInstance() = NaviSettingChooseRouteFragment().apply {
            arguments = Bundle()
        }
    }
}
