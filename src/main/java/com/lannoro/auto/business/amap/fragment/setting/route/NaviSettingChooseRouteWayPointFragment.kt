/*
 * Shows the name and address of a waypoint taken from the shared NaviSettingViewModel.showWayPoint
 * stream, and offers back and delete actions. processLogic binds the views, then observes the
 * stream, then registers a night-mode view for the root. Both buttons go through one time-based
 * click guard built on the imported lastClickTime. Delete removes the held waypoint through the
 * fragment-scoped view model and then returns to the route settings screen.
 */
package com.lannoro.auto.business.amap.fragment.setting.route

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.lannoro.auto.business.amap.fragment.AmapBasicFragment
import com.lannoro.auto.business.amap.nightmode.view.NaviSettingChooseRouteDelWaypointView
import com.lannoro.auto.business.amap.util.lastClickTime
import com.lannoro.auto.business.amap.viewmodel.NaviSettingViewModel
import com.lannoro.auto.business.amap.entity.SearchAdrResultEntity
import com.lannoro.auto.business.sdk.gd.ui.R

class NaviSettingChooseRouteWayPointFragment : AmapBasicFragment() {

    /**
     * Scoped to this fragment, unlike showWayPoint, which is read through the class name rather
     * than this instance.
     */
    private val settingViewModel: NaviSettingViewModel by lazy {
        ViewModelProvider(this).get(NaviSettingViewModel::class.java)
    }

    /**
     * Last waypoint from the observer; it stays null until the first emission, and delete does
     * nothing until then.
     */
    private var pointEntity: SearchAdrResultEntity? = null
    private lateinit var tvAdr: TextView
    private lateinit var tvName: TextView

    override fun getLayoutResId(): Int {
        return R.layout.fragment_navi_setting_choose_route_del_waypoint
    }

    override fun initData() {
    }

    override fun processLogic(savedInstanceState: Bundle?) {
        // Runs first so tvName and tvAdr are assigned before the observer can write to them; the
        // reverse order could hit uninitialized lateinit fields.
        initRoute()
        initViewModel()
        addNightObserver(NaviSettingChooseRouteDelWaypointView(rootView))
    }

    private fun initViewModel() {
        NaviSettingViewModel.showWayPoint.observe(viewLifecycleOwner) {
            pointEntity = it
            tvName.text = (it.name)
            tvAdr.text = (it.address)
        }
    }


    override fun initView(view: View, savedInstanceState: Bundle?) {

    }

    private fun initRoute() {
        rootView?.apply {
            // Clicks closer together than this many milliseconds to the previous click are
            // ignored.
            val MIN_CLICK_DELAY_TIME: Int = 500
            tvName = findViewById<TextView>(R.id.tv_name)
            tvAdr = findViewById<TextView>(R.id.tv_adr)
            //返回
            findViewById<ImageView>(R.id.iv_back).setOnClickListener(object :
                View.OnClickListener {
                override fun onClick(v: View) {
                    var clickAllowed = true
                    var currentTime = System.currentTimeMillis()
                    // The timestamp is stored even when a click is rejected, so clicks at 1000,
                    // 1300 and 1700 ms act only on the first, since each gap is under 500.
                    if (lastClickTime != 0L && (currentTime - lastClickTime < MIN_CLICK_DELAY_TIME)) {
                        clickAllowed = false
                    }
                    lastClickTime = currentTime
                    if (clickAllowed) {
                        settingViewModel.showSettingNaviChooseRouteFragment()

                    }
                }

            })
            findViewById<TextView>(R.id.tv_del).setOnClickListener(object :
                View.OnClickListener {
                override fun onClick(v: View) {
                    var clickAllowed = true
                    var currentTime = System.currentTimeMillis()
                    if (lastClickTime != 0L && (currentTime - lastClickTime < MIN_CLICK_DELAY_TIME)) {
                        clickAllowed = false
                    }
                    lastClickTime = currentTime
                    if (clickAllowed) {
                        // The view model deletes and then navigates in that order, and only when a
                        // waypoint has been observed.
                        pointEntity?.let {
                            settingViewModel.delWayPoint(it)
                            settingViewModel.showSettingNaviChooseRouteFragment()
                        }

                    }
                }

            })
        }
    }

    companion object {

        /**
         * The arguments Bundle is empty, so the waypoint comes only from the observed stream.
         */
        fun newInstance(): NaviSettingChooseRouteWayPointFragment {
            val args = Bundle()

            val fragment = NaviSettingChooseRouteWayPointFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
