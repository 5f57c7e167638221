/*
 * Shows the navigation settings home page: shortcuts to a saved home and work address, up to three
 * recent trips, and a grid of common place types. processLogic binds the views first, then starts
 * data store flows that fill homeAdrData, companyAdrData and the history list and redraw the
 * matching views on every change. Taps either post a CalculateEvent on EventBus to start route
 * calculation, or ask the fragment-scoped NaviSettingViewModel to open a search or another page.
 * Location updates from the base fragment redraw the straight-line distances to home and work.
 */
package com.lannoro.auto.business.amap.fragment.setting

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.chad.library.adapter.base.util.setOnDebouncedItemClick
import com.lannoro.auto.business.amap.adapter.NaviSettingHomeHistoryAdapter
import com.lannoro.auto.business.amap.adapter.NaviSettingHomeTypeAdapter
import com.lannoro.auto.business.amap.entity.NaviSettingHistoryEntity
import com.lannoro.auto.business.amap.entity.NaviSettingHomeTypeEntity
import com.lannoro.auto.business.amap.entity.PageNaviInfoEntity
import com.lannoro.auto.business.amap.entity.SearchAdrResultEntity
import com.lannoro.auto.business.amap.event.CalculateEvent
import com.lannoro.auto.business.amap.fragment.AmapBasicFragment
import com.lannoro.auto.business.amap.nightmode.view.NaviSettingHomeView
import com.lannoro.auto.business.amap.util.AmapConstants
import com.lannoro.auto.business.amap.util.FullyGridLayoutManager
import com.lannoro.auto.business.amap.util.calculateDistanceWithUnit
import com.lannoro.auto.business.amap.util.gson
import com.lannoro.auto.business.amap.util.jsonToClassList
import com.lannoro.auto.business.amap.util.lastClickTime
import com.lannoro.auto.business.amap.util.putCompanyAdrData
import com.lannoro.auto.business.amap.util.putHomeAdrData
import com.lannoro.auto.business.amap.util.spaceItemDecoration.SpacesItemDecoration
import com.lannoro.auto.business.amap.viewmodel.NaviSettingViewModel
import com.lannoro.auto.business.sdk.gd.ui.R
import com.lannoro.auto.xxutils.datastore.KSPDataStore
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

class NaviSettingHomeFragment : AmapBasicFragment() {

    companion object {
        /**
         * The argument bundle is always empty, because the fragment reads its state from the data
         * store and the view model, not from arguments.
         */
        fun newInstance(): NaviSettingHomeFragment {
            val args = Bundle()
            val fragment = NaviSettingHomeFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Scoped to this fragment through ViewModelProvider(this), so it lives as long as the
     * fragment, not its view.
     */
    internal val settingViewModel by lazy {
        ViewModelProvider(this).get(NaviSettingViewModel::class.java)
    }

    /**
     * Items come from a JSON string resource, so the first access must happen while the fragment
     * is attached. A "more" item opens the full type list, and any other item starts a search with
     * its name as the keyword. An item without a name does nothing.
     */
    private val typeAdapter by lazy {
        NaviSettingHomeTypeAdapter(getTypeListData()).apply {
            setOnDebouncedItemClick {adapter, view, position ->
                if (adapter.getItem(position)?.isMore == true) {
                    settingViewModel.showMoreCommonTypeFragment()
                    settingViewModel.moreCommonTypeValue(PageNaviInfoEntity(NaviSettingViewModel.TYPE_FROM_MORE_COMMON_TYPE))
                } else {
                    adapter.getItem(position)?.name?.let {name->
                        settingViewModel.searchCommonType(PageNaviInfoEntity(keyWord = name))
                    }
                }
            }
        }
    }

    /**
     * Tapping a history entry posts the whole stored entry, so the same trip can be calculated
     * again.
     */
    private val historyAdapter by lazy {
        NaviSettingHomeHistoryAdapter().apply {
            setOnDebouncedItemClick { adapter, view, position ->
                EventBus.getDefault().post(CalculateEvent(adapter.items[position]))
            }
        }
    }

    private lateinit var rlvHistory: RecyclerView
    private lateinit var rlvType: RecyclerView

    private lateinit var tvHomeAdr: TextView
    private lateinit var tvHomeAdrInfo: TextView
    private lateinit var tvCompanyAdr: TextView
    private lateinit var tvCompanyAdrInfo: TextView

    /**
     * Null means the address is not set. These two fields decide whether a tap on the card
     * navigates or starts choosing an address.
     */
    internal var homeAdrData: SearchAdrResultEntity? = null
    internal var companyAdrData: SearchAdrResultEntity? = null

    override fun getLayoutResId(): Int {
        return R.layout.fragment_navi_setting_home
    }

    /**
     * Order matters here: initChooseAdr assigns the lateinit TextViews and initRlv attaches the
     * adapters before the flows start and call changeHomeView, changeCompanyView and submitList.
     * Night mode observers are added after the views exist.
     */
    override fun processLogic(savedInstanceState: Bundle?) {
        initViewModel()
        initChooseAdr()
        initRlv()
        initHistoryData()
        initHomeAdrData()
        initCompanyAdrData()

        addNightObserver(NaviSettingHomeView(rootView))
        addNightObserver(historyAdapter)
        addNightObserver(typeAdapter)
    }


    /**
     * Only the home and company positions are handled, and any other adrPos is ignored. The cards
     * are redrawn by the data store flows, not by this observer.
     */
    private fun initViewModel() {
        NaviSettingViewModel.chooseAdrSuccess.observe(viewLifecycleOwner) {
            when (it.adrPos) {
                NaviSettingViewModel.TYPE_CHOOSE_HOME_ADR -> {
                    putHomeAdrData(it)
                }

                NaviSettingViewModel.TYPE_CHOOSE_COMPANY_ADR -> {
                    putCompanyAdrData(it)
                }
            }
        }
    }

    /**
     * All four listeners share one lastClickTime, so a tap on any of them blocks the others as
     * well. Ignored taps also reset the timer: taps at 1000, 1300 and 1700 ms let only the first
     * one through, because each gap is under 500 ms. If rootView is null, none of the TextViews
     * are assigned.
     */
    private fun initChooseAdr() {
        rootView?.let {
            tvHomeAdr = it.findViewById(R.id.tv_home)
            tvHomeAdrInfo = it.findViewById(R.id.tv_home_adr)
            it.findViewById<View>(R.id.ll_search).setOnClickListener {
                // 与上次点击间隔不足 500ms 时忽略本次点击
                val currentTimeMillis = System.currentTimeMillis()
                val canClick = lastClickTime == 0L || currentTimeMillis - lastClickTime >= 500L
                lastClickTime = currentTimeMillis
                if (canClick) {
                    chooseAdrAt(NaviSettingViewModel.TYPE_BEGIN_NAVI)
                }
            }

            it.findViewById<View>(R.id.cl_home).setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                val canClick = lastClickTime == 0L || currentTimeMillis - lastClickTime >= 500L
                lastClickTime = currentTimeMillis
                if (canClick) {
                    // With a saved home, a tap routes to it at once. Without one, it opens address
                    // selection for the home slot.
                    homeAdrData?.let {
                        EventBus.getDefault().post(CalculateEvent(NaviSettingHistoryEntity(endAdr = it)))
                    } ?: chooseAdrAt(NaviSettingViewModel.TYPE_CHOOSE_HOME_ADR)
                }
            }

            tvCompanyAdr = it.findViewById(R.id.tv_company)
            tvCompanyAdrInfo = it.findViewById(R.id.tv_company_adr)
            it.findViewById<View>(R.id.cl_company).setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                val canClick = lastClickTime == 0L || currentTimeMillis - lastClickTime >= 500L
                lastClickTime = currentTimeMillis
                if (canClick) {
                    // Same rule as the home card, but for the company slot.
                    companyAdrData?.let {
                        EventBus.getDefault().post(CalculateEvent(NaviSettingHistoryEntity(endAdr = it)))
                    } ?: chooseAdrAt(NaviSettingViewModel.TYPE_CHOOSE_COMPANY_ADR)
                }
            }

            it.findViewById<View>(R.id.tv_more_setting).setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                val canClick = lastClickTime == 0L || currentTimeMillis - lastClickTime >= 500L
                lastClickTime = currentTimeMillis
                if (canClick) {
                    settingViewModel.showSettingMoreSettingFragment()
                }
            }
        }
    }

    private fun initRlv(){
        rootView?.let {
            // History is a plain vertical list. The type grid has four columns with
            // SpacesItemDecoration(6, 0) between items.
            rlvHistory = it.findViewById(R.id.rlv_history_adr)
            rlvHistory.layoutManager = LinearLayoutManager(it.context)
            rlvHistory.adapter = historyAdapter

            rlvType  = it.findViewById(R.id.rlv_type)
            rlvType.layoutManager = FullyGridLayoutManager(it.context,4)
            rlvType.addItemDecoration(SpacesItemDecoration(6,0))
            rlvType.adapter = typeAdapter
        }
    }

    private fun initHistoryData() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collected in the view's lifecycleScope, so the list refreshes every time the
            // stored history changes, for as long as that scope is active.
            KSPDataStore.getDataWithFlow(AmapConstants.historyList.name, "").collect {
                withContext(Dispatchers.Main) {
                    // A null or empty stored value gives an empty list, and the JSON parser is
                    // skipped.
                    val strValue = it ?: ""
                    val jsonList = if (strValue.isNotEmpty()) {
                        jsonToClassList(strValue, NaviSettingHistoryEntity::class.java)
                    } else {
                        ArrayList<NaviSettingHistoryEntity>()
                    }
                    // Only the first three entries are shown. With five stored entries, indices 0,
                    // 1 and 2 are submitted.
                    historyAdapter.submitList(jsonList.filterIndexed { index, _ -> index < 3 })
                }
            }
        }
    }

    private fun initHomeAdrData() {
        viewLifecycleOwner.lifecycleScope.launch {
            KSPDataStore.getDataWithFlow(AmapConstants.homeAdrData.name, "").collect {
                withContext(Dispatchers.Main) {
                    val strValue = it ?: ""
                    // The stored JSON is parsed again on every change. An empty value clears the
                    // field, so the card falls back to its unset state.
                    homeAdrData = if (strValue.isNotEmpty()) {
                        gson.fromJson<SearchAdrResultEntity>(
                            strValue,
                            object : TypeToken<SearchAdrResultEntity>() {}.type
                        )
                    } else {
                        null
                    }
                    // Reads homeAdrData and the lateinit views, so it only works after
                    // initChooseAdr has run.
                    changeHomeView()
                }
            }
        }
    }

    private fun initCompanyAdrData() {
        viewLifecycleOwner.lifecycleScope.launch {
            KSPDataStore.getDataWithFlow(AmapConstants.companyAdrData.name, "").collect {
                withContext(Dispatchers.Main) {
                    val strValue = it ?: ""
                    // Same handling as the home address, for the company slot.
                    companyAdrData = if (strValue.isNotEmpty()) {
                        gson.fromJson<SearchAdrResultEntity>(
                            strValue,
                            object : TypeToken<SearchAdrResultEntity>() {}.type
                        )
                    } else {
                        null
                    }

                    changeCompanyView()
                }
            }
        }
    }

    /**
     * Runs on each location update from the base class, so the distance labels follow the car.
     */
    override fun myLocationNotify() {
        super.myLocationNotify()
        changeHomeView()
        changeCompanyView()
    }

    /**
     * 更改“家” 相关控件的状态
     */
    private fun changeHomeView() {
        if (homeAdrData != null) {
            tvHomeAdr.text = "回家"
            tvHomeAdrInfo.visibility = View.VISIBLE
            // A distance is shown only when both the current location and the saved point are
            // known. Otherwise the labels render exactly as they do for an unset address.
            if (myLocationEntity != null && homeAdrData!!.point != null) {
                // AMapUtils.calculateLineDistance gives the straight-line distance between the
                // saved point and the current location, not the route length.
                // calculateDistanceWithUnit formats it for the label.
                tvHomeAdrInfo.text = AMapUtils.calculateLineDistance(
                    LatLng(
                        homeAdrData?.point?.latitude!!,
                        homeAdrData?.point?.longitude!!
                    ), myLocationEntity!!.location
                ).toDouble().calculateDistanceWithUnit()
            } else {
                tvHomeAdr.text = "设置家"
                tvHomeAdrInfo.text = ""
                tvHomeAdrInfo.visibility = View.GONE
            }
        } else {
            tvHomeAdr.text = "设置家"
            tvHomeAdrInfo.text = ""
            tvHomeAdrInfo.visibility = View.GONE
        }
    }

    /**
     * 更改 “公司” 相关控件的状态
     */
    private fun changeCompanyView() {
        if (companyAdrData != null) {
            tvCompanyAdr.text = "去公司"
            tvCompanyAdrInfo.visibility = View.VISIBLE
            // Mirrors changeHomeView: the distance needs both the current location and the company
            // point.
            if (myLocationEntity != null && companyAdrData!!.point != null) {
                tvCompanyAdrInfo.text =
                    AMapUtils.calculateLineDistance(
                        LatLng(
                            companyAdrData!!.point?.latitude!!,
                            companyAdrData!!.point?.longitude!!
                        ),
                        myLocationEntity!!.location
                    ).toDouble().calculateDistanceWithUnit()
            } else {
                tvCompanyAdr.text = "设置公司"
                tvCompanyAdrInfo.text = ""
                tvCompanyAdrInfo.visibility = View.GONE
            }
        } else {
            tvCompanyAdr.text = "设置公司"
            tvCompanyAdrInfo.text = ""
            tvCompanyAdrInfo.visibility = View.GONE
        }
    }

    /**
     * 根据传入的固定标签搜索地址
     */
    internal fun chooseAdrAt(position: Int) {
        // The position is a TYPE_ constant from NaviSettingViewModel, such as TYPE_BEGIN_NAVI or
        // TYPE_CHOOSE_HOME_ADR. It tells the view model which slot the chosen address belongs to.
        settingViewModel.searchAdrForType(position)
    }

    private fun getTypeListData(): MutableList<NaviSettingHomeTypeEntity> {
        // The type grid comes from a JSON array stored in the string resource homeCommonType.
        // Calling getString requires the fragment to be attached to a context.
        val strValue = getString(R.string.homeCommonType)
        return jsonToClassList(strValue, NaviSettingHomeTypeEntity::class.java)
    }

    override fun initData() {
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
    }

}
