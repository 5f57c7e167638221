/*
 * Shows the address search results for the navigation settings screen and hands the chosen address
 * to the settings view model. A SearchAdrEvent on the main thread starts the chain: doSearchQuery
 * asks for input tips in the current city, onGetInputtips keeps usable tips and then starts a POI
 * search, and onPoiSearched groups those POIs by city. resultMap and cityList are shared state:
 * both are cleared before each search, the map holds each city's results in insertion order, and
 * cityList is rebuilt from its keys to drive the city tab bar.
 */
package com.lannoro.auto.business.amap.fragment.setting.search

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.PoiItem
import com.amap.api.services.help.Inputtips
import com.amap.api.services.help.InputtipsQuery
import com.amap.api.services.help.Tip
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.chad.library.adapter.base.util.setOnDebouncedItemClick
import com.lannoro.auto.business.amap.adapter.NaviSettingSearchAdrAdapter
import com.lannoro.auto.business.amap.entity.NaviSettingHistoryEntity
import com.lannoro.auto.business.amap.entity.SearchAdrResultEntity
import com.lannoro.auto.business.amap.event.SearchAdrEvent
import com.lannoro.auto.business.amap.fragment.AmapBasicFragment
import com.lannoro.auto.business.amap.nightmode.NightModeUtils
import com.lannoro.auto.business.amap.nightmode.view.NaviSettingSearchAdrQueryView
import com.lannoro.auto.business.amap.util.ColorUtils
import com.lannoro.auto.business.amap.util.PoiCode
import com.lannoro.auto.business.amap.util.putHistoryData
import com.lannoro.auto.business.amap.util.visibleOrGone
import com.lannoro.auto.business.amap.viewmodel.NaviSettingViewModel
import com.lannoro.auto.business.sdk.gd.ui.R
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

/**
 *    desc:  到这里去 搜索结果 界面
 */
class NaviSettingSearchAdrQueryFragment2 : AmapBasicFragment(), Inputtips.InputtipsListener,
    PoiSearch.OnPoiSearchListener {

    /**
     * Scoped to this fragment; the click handler uses it for the picked address and for the screen
     * changes that follow.
     */
    private val settingViewModel: NaviSettingViewModel by lazy {
        ViewModelProvider(this)[NaviSettingViewModel::class.java]
    }
    private lateinit var rlvAdr: RecyclerView
    /**
     * Each click stamps the entity with the adrPosition from the last SearchAdrEvent and saves it
     * as the end address of a history entry. It then branches on that position: waypoint and
     * begin-navigation picks get intentTag 203 or 201 and a POI detail lookup, home or company
     * picks return to the more-settings page, and any other position returns to the settings home
     * page. The last two branches also report the choice through chooseAdrSuccess.
     */
    private val adrAdapter: NaviSettingSearchAdrAdapter by lazy {
        NaviSettingSearchAdrAdapter().apply {
            setOnDebouncedItemClick { adapter, _, position ->
                val adrEntity = adapter.getItem(position)
                if (null != adrEntity) {
                    adrEntity.adrPos = adrPosition
                    val entity = NaviSettingHistoryEntity()
                    entity.endAdr = adrEntity
                    this@NaviSettingSearchAdrQueryFragment2.putHistoryData(entity)
                    when (adrPosition) {
                        NaviSettingViewModel.TYPE_ADD_WAY_ADR -> {
                            adrEntity.intentTag = 203
                            settingViewModel.searchPoiDetail(adrEntity)
                        }
                        NaviSettingViewModel.TYPE_BEGIN_NAVI -> {
                            adrEntity.intentTag = 201
                            settingViewModel.searchPoiDetail(adrEntity)
                        }
                        NaviSettingViewModel.TYPE_MORE_SETTING_CHOOSE_COMPANY_ADR, NaviSettingViewModel.TYPE_MORE_SETTING_CHOOSE_HOME_ADR -> {
                            settingViewModel.showSettingMoreSettingFragment()//跳转设置更多
                            settingViewModel.chooseAdrSuccess(adrEntity)
                        }
                        else -> {
                            settingViewModel.showSettingNaviHomeFragment()//跳转设置home
                            settingViewModel.chooseAdrSuccess(adrEntity)
                        }
                    }
                } else {
                    // A null item only returns to the settings home page, with nothing saved to
                    // history.
                    settingViewModel.showSettingNaviHomeFragment()//跳转设置home
                }
            }
        }
    }
    private lateinit var cityType: MagicIndicator

    companion object {
        fun newInstance(): NaviSettingSearchAdrQueryFragment2 {
            val fragment = NaviSettingSearchAdrQueryFragment2()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun searchAdr(event: SearchAdrEvent) {
        // Stored before searching, because every entity built from the results and the click
        // routing both read it.
        adrPosition = event.position
        Timber.d("searchAdr---$event")
        if (event.keyWords.isNotEmpty()) {
            keyWord = event.keyWords
            doSearchQuery()
        } else {
            // An empty keyword clears the list and tabs without searching.
            adrAdapter.submitList(arrayListOf())
            cleanCityNavigatorData()
        }
    }

    /**
     * Leaving the screen drops the keyword, the list and the city tabs, so a later visit starts
     * empty.
     */
    override fun onInvisible() {
        super.onInvisible()
        cleanViewData()
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_navi_setting_search_adr_query
    }

    override fun initData() {

    }

    override fun initView(view: View, savedInstanceState: Bundle?) {

    }

    override fun processLogic(savedInstanceState: Bundle?) {
        // Binds the list, empty view and tab bar before the adapter is registered as a night-mode
        // observer.
        initView()
        addNightObserver(NaviSettingSearchAdrQueryView(rootView))
        addNightObserver(adrAdapter)
    }

    override fun myLocationNotify() {
        super.myLocationNotify()
        myLocationEntity?.let {
            // defaultCity is both the city the tip query is limited to and the resultMap key for
            // the tip list.
            defaultCity = it.city.trim()
        }
    }

    private var defaultCity = ""
    private var adrPosition = -1
    private lateinit var tvNote: TextView
    private var keyWord = ""
    private lateinit var mCommonNavigator: CommonNavigator //城市导航
    /**
     * A LinkedHashMap keeps cities in the order they were first added. This fixes the tab order
     * and puts the tip city first whenever tips were found.
     */
    private var resultMap: HashMap<String, MutableList<SearchAdrResultEntity>> = LinkedHashMap()
    /**
     * The tab adapter indexes into this list; it must match resultMap's keys.
     */
    private var cityList: MutableList<String> = ArrayList()

    private fun initView() {
        rootView?.let { view ->
            cityType = view.findViewById(R.id.cityType)
            // rlvAdr must be assigned before getEmptyView runs, because the empty view is inflated
            // against it.
            rlvAdr = view.findViewById(R.id.rlv_search_adr)
            rlvAdr.layoutManager = LinearLayoutManager(view.context)
            rlvAdr.adapter = adrAdapter
            adrAdapter.isEmptyViewEnable = true
            // getEmptyView also assigns tvNote, which onPoiSearched writes its messages into.
            adrAdapter.emptyView = getEmptyView()
            initMagicIndicator()
        }
    }

    private fun initMagicIndicator() {
        mCommonNavigator = CommonNavigator(context).apply { scrollPivotX = 0.25f }
        mCommonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return cityList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = SimplePagerTitleView(context)
                simplePagerTitleView.text = cityList[index]
                // Normal and selected colors are the same and are read from the night mode when
                // the title is created. Titles therefore pick up a mode change only when they are
                // rebuilt.
                simplePagerTitleView.normalColor = ColorUtils.getColor(if (NightModeUtils.getInstance().isNight) R.color.title_color_night else R.color.title_color_day)
                simplePagerTitleView.selectedColor = ColorUtils.getColor(if (NightModeUtils.getInstance().isNight) R.color.title_color_night else R.color.title_color_day)
                simplePagerTitleView.textSize = 16f
                simplePagerTitleView.setTypeface(null, Typeface.BOLD)
                // No pager drives this bar, so a tap swaps the list to that city's results and
                // moves the indicator by hand.
                simplePagerTitleView.setOnClickListener {
                    adrAdapter.submitList(resultMap[cityList[index]])
                    moveTo(index)
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                val indicator = LinePagerIndicator(context)
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.yOffset = UIUtil.dip2px(context, 5.0).toFloat()
                indicator.xOffset = UIUtil.dip2px(context, 15.0).toFloat()
                indicator.setColors(ColorUtils.getColor(R.color.blue))
                return indicator
            }
        }
        cityType.navigator = mCommonNavigator
    }

    private fun moveTo(index: Int) {
        // Selecting the tab and then reporting a scroll with zero offset puts both the title
        // highlight and the indicator line on the tab.
        cityType.onPageSelected(index)
        cityType.onPageScrolled(index, 0f, 0)
    }

    private fun showCityNavi() {
        // A single city needs no tabs. The bar is hidden unless at least two cities have results;
        // when it is shown, it is rebuilt and reset to the first tab.
        val isShow = cityList.size > 1
        cityType.visibleOrGone(isShow)
        if (isShow) {
            mCommonNavigator.notifyDataSetChanged()
            moveTo(0)
        }
    }

    private fun cleanCityNavigatorData() {
        // Runs at the start of each search. onPoiSearched appends to cityList, so without this
        // step the cities from the previous search would repeat.
        cityList.clear()
        resultMap.clear()
        showCityNavi()
    }

    private fun doSearchQuery() {
        cleanCityNavigatorData()
        val inputtipsQuery = InputtipsQuery(keyWord, defaultCity)
        // Limiting tips to defaultCity is why they are filed under that city's key.
        inputtipsQuery.cityLimit = true
        val inputtips = Inputtips(context, inputtipsQuery)
        inputtips.setInputtipsListener(this)
        inputtips.requestInputtipsAsyn()
    }

    /**
     * Tips are shown at once and filed under defaultCity. The POI search then starts whatever the
     * tip result was, even when no tips came back.
     */
    override fun onGetInputtips(tipList: MutableList<Tip>?, rCode: Int) {
        Timber.d("onGetInputtips:---$tipList")
        val adrList = ArrayList<SearchAdrResultEntity>()
        tipList?.let { tips ->
            for (tip in tips) {
                // Tips without a POI id or a coordinate are skipped.
                if (tip.poiID.isNotEmpty() && tip.point != null) {
                    adrList.add(
                        SearchAdrResultEntity(
                            tip.adcode,
                            tip.address,
                            tip.district,
                            tip.name,
                            tip.poiID,
                            tip.point,
                            tip.typeCode,
                            adrPosition
                        )
                    )
                }
            }
        }
        adrAdapter.submitList(adrList)
        if (adrList.isNotEmpty()) {
            // Only a non-empty tip list claims the defaultCity key. onPoiSearched checks that key
            // to decide whether POIs from that city are added.
            resultMap[defaultCity] = adrList
        }
        poiSearchQuery()
    }

    private lateinit var poiSearch: PoiSearch
    private lateinit var query: PoiSearch.Query
    private fun poiSearchQuery() {
        // Searches by keyword within the category set from PoiCode and asks for one page of up to
        // 10 results, including sub-POIs.
        query = PoiSearch.Query(keyWord, PoiCode.codeStr(), "")
        query.pageSize = 10
        query.pageNum = 1
        query.requireSubPois(true)
        try {
            poiSearch = PoiSearch(context, query)
            poiSearch.setOnPoiSearchListener(this)
            poiSearch.searchPOIAsyn()
        } catch (e: AMapException) {
            e.printStackTrace()
        }
    }

    override fun onPoiSearched(result: PoiResult?, rCode: Int) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            Timber.d("onPoiSearched:---${result?.pois?.size}")
            // Checked once before the loop, because the loop itself may add the defaultCity key.
            val hasDefaultTips = resultMap.containsKey(defaultCity)
            result?.pois?.let { pois ->
                for (poiItem in pois) {
                    val entity = SearchAdrResultEntity(
                        poiItem.adCode,
                        poiItem.snippet,
                        "",
                        poiItem.title,
                        poiItem.poiId,
                        poiItem.latLonPoint,
                        poiItem.typeCode,
                        adrPosition
                    )
                    // POIs are grouped by cityName. When tips already fill defaultCity's key, POIs
                    // from that city are dropped, so its tab shows tips only. Example: 3 tips with
                    // defaultCity A, then POIs from A, A and B, give A with 3 tips and B with 1
                    // POI, so two tabs appear with A first. With no tips, A would hold its 2 POIs.
                    if (resultMap.containsKey(poiItem.cityName)) {
                        if (defaultCity != poiItem.cityName || !hasDefaultTips)
                            resultMap[poiItem.cityName]?.add(entity)
                    } else {
                        val entityList = mutableListOf<SearchAdrResultEntity>()
                        entityList.add(entity)
                        resultMap[poiItem.cityName] = entityList
                    }
                }
            }
            // Keys come out in insertion order; cityList was emptied when the search began.
            for (key in resultMap.keys) {
                cityList.add(key)
            }
            Timber.d(cityList.toString())
            // An empty map means the tip list was empty too, so the adapter already holds an empty
            // list and the empty view shows this message.
            if (cityList.isEmpty()) {
                tvNote.text = "抱歉，没有搜索到结果，请换个关键词试试"
            } else if (cityList.size > 1) {
                adrAdapter.submitList(resultMap[cityList[0]])
                showCityNavi()
            } else {
                adrAdapter.submitList(resultMap[cityList[0]])
            }
        } else {
            // Any non-success code keeps the tip list and writes the error message into the empty
            // view's note.
            tvNote.text = "出错了，请稍后重试"
        }
    }

    override fun onPoiItemSearched(p0: PoiItem?, p1: Int) {

    }

    private fun cleanViewData() {
        keyWord = ""
        adrAdapter.submitList(arrayListOf())
        cleanCityNavigatorData()
    }

    private fun getEmptyView(): View {
        val view: View = layoutInflater.inflate(R.layout.fragment_navi_setting_rlv_empty_view, rlvAdr, false)
        tvNote = view.findViewById(R.id.tv_note)
        // The no-op listener makes the empty view clickable, so taps on it are consumed there.
        view.setOnClickListener {

        }
        return view
    }
}
