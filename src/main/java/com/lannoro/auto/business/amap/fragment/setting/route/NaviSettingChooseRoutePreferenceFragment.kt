/*
 * Shows and edits the driving route preference: a header item for the default recommendation sits
 * above a two-column grid of options. Each time the page becomes visible, the stored
 * RoutePreferenceEntity is read from KSPDataStore and its strategy code is mapped to selected grid
 * indexes. Taps keep chooseList and the header in step, with the header selected exactly when
 * chooseList is empty. Pressing back navigates away and, only if something was tapped, maps the
 * selections to one strategy code, stores it, and tells the view model.
 */
package com.lannoro.auto.business.amap.fragment.setting.route

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.QuickAdapterHelper
import com.chad.library.adapter.base.layoutmanager.QuickGridLayoutManager
import com.chad.library.adapter.base.util.setOnDebouncedItemClick
import com.lannoro.auto.business.amap.adapter.NaviSettingRoutePreferenceAdapter
import com.lannoro.auto.business.amap.adapter.NaviSettingRoutePreferenceHeaderAdapter
import com.lannoro.auto.business.amap.entity.NaviRoutePreferenceTypeEntity
import com.lannoro.auto.business.amap.entity.RoutePreferenceEntity
import com.lannoro.auto.business.amap.fragment.AmapBasicFragment
import com.lannoro.auto.business.amap.nightmode.view.NaviSettingChooseRoutePreferenceView
import com.lannoro.auto.business.amap.util.AmapConstants
import com.lannoro.auto.business.amap.util.GsonCommon
import com.lannoro.auto.business.amap.util.jsonToClassList
import com.lannoro.auto.business.amap.util.lastClickTime
import com.lannoro.auto.business.amap.util.putRoutePreference
import com.lannoro.auto.business.amap.util.spaceItemDecoration.SpacesItemDecoration
import com.lannoro.auto.business.amap.viewmodel.NaviSettingViewModel
import com.blankj.utilcode.util.LogUtils
import com.lannoro.auto.xxutils.datastore.KSPDataStore
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * 路线偏好页面
 */
class NaviSettingChooseRoutePreferenceFragment : AmapBasicFragment() {
    companion object {
        /**
         * The arguments bundle is empty, so the fragment needs no input.
         */
        fun newInstance(): NaviSettingChooseRoutePreferenceFragment {
            return NaviSettingChooseRoutePreferenceFragment().apply {
                arguments = Bundle().apply {
                }
            }
        }
    }

    /**
     * Created on first use and scoped to this fragment, so the back handler and any later access
     * share one instance.
     */
    private val settingViewModel: NaviSettingViewModel by lazy {
        ViewModelProvider(this)[NaviSettingViewModel::class.java]
    }
    /**
     * Shared, mutable header state: initData and both click listeners change isSelected on this
     * one object before handing it back to headerAdapter.
     */
    private var headerEntity = NaviRoutePreferenceTypeEntity(true, 0, "高德推荐")

    override fun getLayoutResId(): Int {
        return com.lannoro.auto.business.sdk.gd.ui.R.layout.fragment_navi_setting_choose_route_preference
    }

    /**
     * initRoute runs first so the grid, adapters and back listener exist before night-mode
     * observers are registered on the root view and both adapters.
     */
    override fun processLogic(savedInstanceState: Bundle?) {
        initRoute()
        initViewModel()
        addNightObserver(NaviSettingChooseRoutePreferenceView(rootView))
        addNightObserver(routeAdapter)
        addNightObserver(headerAdapter)
    }

    /**
     * Re-reads the store on every visibility change, so edits saved elsewhere show up when
     * returning; a null parse result is ignored by initData.
     */
    override fun onVisible(){
        super.onVisible()
        lifecycleScope.launch {
            val data = KSPDataStore.getData(AmapConstants.routePreferenceInfo.name, "")
            val preference = GsonCommon.gson.fromJson(data, RoutePreferenceEntity::class.java)
            Timber.d("getRoutePreference:--onResume--$preference")
            initData(preference)
        }
    }

    /**
     * Set by any header or item tap and cleared only after the back handler saves, so an untouched
     * page never rewrites the stored preference.
     */
    private var isChangePreference = false

    /**
     * Indexes of the selected grid items; it may be empty, which the item listener treats as
     * selecting the header.
     */
    private var chooseList = arrayListOf<Int>()
    /**
     * Builds a fresh list from the resource, sets flags by the strategy code, and then derives
     * chooseList from those flags. For example, code 15 selects indexes 0 and 2, giving chooseList
     * [0, 2] and an unselected header. A code matching no branch leaves every item and the header
     * unselected.
     */
    private fun initData(preference: RoutePreferenceEntity?) {
        if (preference != null) {
            chooseList.clear()
            val listData = getListData()
            headerEntity.isSelected = false
            LogUtils.e("strategyShow---${preference.strategyFlag}")
            // Every branch sets flags on the fresh listData; only code 10 touches the header,
            // which was reset just above.
            when (preference.strategyShow) {
                10 -> {
                    headerEntity.isSelected = true
                }

                12 -> {
                    listData[0].isSelected = true
                }

                13 -> {
                    listData[2].isSelected = true
                }

                14 -> {
                    listData[3].isSelected = true
                }

                15 -> {
                    listData[0].isSelected = true
                    listData[2].isSelected = true
                }

                16 -> {
                    listData[2].isSelected = true
                    listData[3].isSelected = true
                }

                17 -> {
                    listData[0].isSelected = true
                    listData[3].isSelected = true
                }

                18 -> {
                    listData[0].isSelected = true
                    listData[2].isSelected = true
                    listData[3].isSelected = true
                }

                19 -> {
                    listData[1].isSelected = true
                }

                20 -> {
                    listData[0].isSelected = true
                    listData[1].isSelected = true
                }

                3 -> {
                    listData[4].isSelected = true
                }

                AmapConstants.DRIVING_NO_EXPRESS_WAYS_CONGESTION -> {
                    listData[4].isSelected = true
                    listData[0].isSelected = true
                }

                4 -> {
                    listData[5].isSelected = true
                }

                AmapConstants.DRIVING_AVOID_CONGESTION_CONGESTION -> {
                    listData[5].isSelected = true
                    listData[0].isSelected = true
                }
            }
            // Rebuilt from the flags rather than from the branches, so chooseList always matches
            // what was submitted.
            listData.forEachIndexed { index, naviRoutePreferenceTypeEntity ->
                if (naviRoutePreferenceTypeEntity.isSelected) {
                    chooseList.add(index)
                }
            }
            // Reassigning the item and submitting the list are what push the new state to both
            // adapters.
            headerAdapter.item = headerEntity
            routeAdapter.submitList(listData)
        }
    }

    private fun initViewModel() {
    }

    /**
     * Does nothing if rootView is null; otherwise it also sets the lateinit helper and rlvRoute
     * that the rest of the class relies on.
     */
    private fun initRoute() {
        rootView?.let {
            helper = QuickAdapterHelper.Builder(routeAdapter).build()
            rlvRoute = it.findViewById(com.lannoro.auto.business.sdk.gd.ui.R.id.rlv_list)
            rlvRoute.apply {
                layoutManager =
                    QuickGridLayoutManager(it.context, 2, RecyclerView.VERTICAL, false)
                // Adds spacing of 10 on each axis between grid cells.
                addItemDecoration(SpacesItemDecoration(10, 10))
                adapter = helper.adapter
            }
            // Placed before the route adapter inside helper.adapter, so the header renders above
            // the grid.
            helper.addBeforeAdapter(headerAdapter)
            headerAdapter.item = headerEntity
            it.findViewById<TextView>(com.lannoro.auto.business.sdk.gd.ui.R.id.title).text =
                "路线偏好"
            val ivBack: View = it.findViewById(com.lannoro.auto.business.sdk.gd.ui.R.id.iv_back)
            ivBack.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // lastClickTime is a shared top-level value, so clicks elsewhere that update
                    // it also count. Taps at 1000 ms and 1300 ms differ by 300, under 500, so the
                    // second is ignored.
                    val currentTime = System.currentTimeMillis()
                    //判断为快速点击
                    val isFastClick = lastClickTime != 0L && currentTime - lastClickTime < 500L
                    //更新拦截时间
                    lastClickTime = currentTime
                    if (!isFastClick) {
                        // Navigation is requested first, and the save follows only when something
                        // was tapped.
                        settingViewModel.showSettingNaviChooseRouteFragment()
                        if (isChangePreference) {
                            savePreference()
                            settingViewModel.changeRoutePreference()
                            isChangePreference = false
                        }
                    }
                }
            })
            // Shows the options with nothing selected until onVisible loads the stored preference.
            routeAdapter.submitList(getListData())
        }
    }


    /**
     * Builds a new map each call, keyed 0 to 6 with lists of ints, and passes it into
     * NaviSettingRoutePreferenceAdapter.
     */
    private fun getRule(): HashMap<Int, List<Int>> {
        val unAvaFun: HashMap<Int, List<Int>> = hashMapOf()
        unAvaFun[0] = listOf(1, 2, 3, 4, 5, 6)
        unAvaFun[1] = emptyList()
        unAvaFun[2] = listOf(3, 4, 5, 6)
        unAvaFun[3] = listOf(2, 5, 6)
        unAvaFun[4] = listOf(2, 5, 6)
        unAvaFun[5] = listOf(2, 3, 4, 6)
        unAvaFun[6] = listOf(2, 3, 4, 5)
        return unAvaFun
    }

    /**
     * Parses the option list from a string resource on every call.
     */
    private fun getListData(): List<NaviRoutePreferenceTypeEntity> {
        val json = getString(com.lannoro.auto.business.sdk.gd.ui.R.string.jsonData)
        return jsonToClassList(json, NaviRoutePreferenceTypeEntity::class.java)
    }

    /**
     * Reads the current flags from routeAdapter.items and tests combinations in a fixed order
     * where the first match wins. For example, indexes 0, 2 and 3 selected give 18 even though 0
     * and 2 alone would match 15. With nothing selected, the fallback stores 10.
     */
    private fun savePreference() {
        val listData = routeAdapter.items
        val createRoutePreference = RoutePreferenceEntity()
        // When the header is selected, code 10 is written here, and the chain below still runs and
        // writes again at the end.
        if (headerAdapter.item?.isSelected == true) {
            createRoutePreference.strategyFlag = 10
            createRoutePreference.note = "高德推荐"
            this.putRoutePreference(createRoutePreference)
        }
        // Three-way combinations are checked before pairs, and pairs before single items, so the
        // widest match takes precedence.
        if (listData[0].isSelected && listData[2].isSelected && listData[3].isSelected) {//18
            createRoutePreference.strategyFlag = 18
            createRoutePreference.note = "不走高速 躲避收费 躲避拥堵"
        } else if (listData[0].isSelected && listData[1].isSelected) {//20
            createRoutePreference.strategyFlag = 20
            createRoutePreference.note = "高速优先 躲避拥堵"
        }else if (listData[0].isSelected && listData[2].isSelected) {//15
            createRoutePreference.strategyFlag = 15
            createRoutePreference.note = "不走高速 躲避拥堵"
        } else if (listData[0].isSelected && listData[3].isSelected) {//17
            createRoutePreference.strategyFlag = 17
            createRoutePreference.note = "躲避收费 躲避拥堵"
        } else if (listData[0].isSelected && listData[4].isSelected) {//10020
            createRoutePreference.strategyFlag = AmapConstants.DRIVING_NO_EXPRESS_WAYS_CONGESTION
            createRoutePreference.note = "大路优先 躲避拥堵"
        } else if (listData[0].isSelected && listData[5].isSelected) {//10021
            createRoutePreference.strategyFlag = AmapConstants.DRIVING_AVOID_CONGESTION_CONGESTION
            createRoutePreference.note = "速度最快 躲避拥堵"
        } else if (listData[2].isSelected && listData[3].isSelected) {//16
            createRoutePreference.strategyFlag = 16
            createRoutePreference.note = "不走高速 躲避收费"
        } else if (listData[0].isSelected) {//12
            createRoutePreference.strategyFlag = 12
            createRoutePreference.note = "躲避拥堵"
        } else if (listData[1].isSelected) {//19
            createRoutePreference.strategyFlag = 19
            createRoutePreference.note = "高速优先"
        } else if (listData[2].isSelected) {//13
            createRoutePreference.strategyFlag = 13
            createRoutePreference.note = "不走高速"
        } else if (listData[3].isSelected) {//14
            createRoutePreference.strategyFlag = 14
            createRoutePreference.note = "躲避收费"
        } else if (listData[4].isSelected) {//3
            createRoutePreference.strategyFlag = 3
            createRoutePreference.note = "大路优先"
        } else if (listData[5].isSelected) {//4
            createRoutePreference.strategyFlag = 4
            createRoutePreference.note = "速度最快"
        } else {
            createRoutePreference.strategyFlag = 10
            createRoutePreference.note = "高德推荐"
        }
        // Stores the chosen code and note.
        this.putRoutePreference(createRoutePreference)
    }

    /**
     * Tapping an item flips its flag and keeps chooseList in step. It then marks the page as
     * changed and selects the header only when chooseList is empty.
     */
    private val routeAdapter: NaviSettingRoutePreferenceAdapter by lazy {
        NaviSettingRoutePreferenceAdapter(getRule()).apply {
            setOnItemClickListener { adapter, view, position ->
                adapter.items[position].isSelected =
                    !adapter.items[position].isSelected
                // The contains check keeps indexes unique. On a MutableList<Int>, remove(position)
                // removes that value, not the element at that index.
                if (adapter.items[position].isSelected
                    && !chooseList.contains(position)
                ) {
                    chooseList.add(position)
                }else{
                    chooseList.remove(position)
                }
                changeColorAt(position)
                isChangePreference = true
                headerAdapter.run {
                    item?.run {
                        isSelected = chooseList.isEmpty()
                        headerAdapter.item = this
                    }
                }
            }
        }
    }
    /**
     * The header tap is debounced. It flips the header flag, clears chooseList and calls
     * changeColorAt(-1) on the route adapter.
     */
    private val headerAdapter: NaviSettingRoutePreferenceHeaderAdapter by lazy {
        NaviSettingRoutePreferenceHeaderAdapter().apply {
            setOnDebouncedItemClick { adapter, view, position ->
                isChangePreference = true
                headerAdapter.run {
                    item?.run {
                        isSelected = !isSelected
                        headerAdapter.item = this
                        chooseList.clear()
                        routeAdapter.changeColorAt(-1)
                    }
                }
            }
        }
    }
    /**
     * Assigned in initRoute and used only there.
     */
    private lateinit var helper: QuickAdapterHelper
    /**
     * Setup happens in processLogic, so these two overrides stay empty.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {}
    override fun initData() {}
    /**
     * The grid list, found in initRoute under the rlv_list id.
     */
    private lateinit var rlvRoute: RecyclerView
}
