/*
 * Runs an AMap keyword POI search whenever a SearchAdrEvent arrives on the main thread, and lists
 * the hits in a RecyclerView. The event sets the keyword and a position tag. doSearchQuery builds
 * a query for the city of the latest location fix and starts an asynchronous search. The
 * onPoiSearched callback turns each PoiItem into a SearchAdrResultEntity stamped with that
 * position. processLogic must bind the list and the empty-view note before a callback arrives.
 * When the fragment becomes invisible, the keyword and list are cleared.
 */
package com.lannoro.auto.business.amap.fragment.setting.search

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.chad.library.adapter.base.util.setOnDebouncedItemClick
import com.lannoro.auto.business.amap.adapter.NaviSettingSearchAdrAdapter
import com.lannoro.auto.business.amap.entity.SearchAdrResultEntity
import com.lannoro.auto.business.amap.event.SearchAdrEvent
import com.lannoro.auto.business.amap.fragment.AmapBasicFragment
import com.lannoro.auto.business.amap.util.PoiCode
import com.lannoro.auto.business.amap.viewmodel.NaviSettingViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

/**
 * 废弃
 */
@Deprecated(message = "")
class NaviSettingSearchAdrQueryFragment : AmapBasicFragment(), PoiSearch.OnPoiSearchListener {

    /**
     * Created on first use and scoped to this fragment; it is only used to switch back to the home
     * settings screen.
     */
    private val settingViewModel: NaviSettingViewModel by lazy {
        ViewModelProvider(this).get(NaviSettingViewModel::class.java)
    }

    private var poiResult: PoiResult? = null
    private lateinit var query: PoiSearch.Query
    private lateinit var poiSearch: com.amap.api.services.poisearch.PoiSearch
    private var defaultCity = ""

    /**
     * Read when results arrive, not when the search starts, so a newer event's position overwrites
     * it for a search still in flight.
     */
    private var adrPosition = -1

    private var keyWord: String = ""

    private lateinit var rlvAdr: RecyclerView
    private lateinit var tvNote: TextView

    private val adrAdapter: NaviSettingSearchAdrAdapter by lazy {
        NaviSettingSearchAdrAdapter().apply {
            // A click acts only when getItem returns null for the position; clicks on real results
            // do nothing here.
            setOnDebouncedItemClick { adapter, _, i ->
                val item = adapter.getItem(i)
                if (item == null) {
                    settingViewModel.showSettingNaviHomeFragment()
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun searchAdr(event: SearchAdrEvent) {
        adrPosition = event.position
        Timber.d("searchAdr---$event")
        // An empty keyword clears the list without searching, but adrPosition above is still
        // updated.
        if (event.keyWords.isNotEmpty()) {
            keyWord = event.keyWords
            //发起搜索
            doSearchQuery()
        } else {
            adrAdapter.submitList(ArrayList())
        }
    }

    override fun onInvisible() {
        super.onInvisible()
        cleanViewData()
    }

    companion object {

        fun newInstance() =
            NaviSettingSearchAdrQueryFragment().apply {
                arguments = Bundle().apply { }
            }
    }

    override fun getLayoutResId(): Int = com.lannoro.auto.business.sdk.gd.ui.R.layout.fragment_navi_setting_search_adr_query

    override fun initView(view: View, savedInstanceState: Bundle?) {

    }

    override fun processLogic(savedInstanceState: Bundle?) {
        initView()
        initViewModel()
    }

    override fun myLocationNotify() {
        super.myLocationNotify()
        // Until a location fix arrives, queries use the initial value of defaultCity.
        getMyLocationEntity()?.let { defaultCity = it.city }
    }

    private fun initView() {
        rootView?.let {
            rlvAdr = it.findViewById(com.lannoro.auto.business.sdk.gd.ui.R.id.rlv_search_adr)
            rlvAdr.layoutManager = LinearLayoutManager(it.context)
            rlvAdr.adapter = adrAdapter
            // getEmptyView also binds tvNote, so the note view exists only after this line runs.
            adrAdapter.setEmptyViewEnable(true)
            adrAdapter.setEmptyView(getEmptyView())

        }
    }

    private fun initViewModel() {}

    override fun initData() {}

    /**
     * Each call replaces query and poiSearch with new instances and asks only for the first page
     * of results.
     */
    private fun doSearchQuery() {
        query = PoiSearch.Query(keyWord, PoiCode.codeStr(), defaultCity)// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.pageSize = 20// 设置每页最多返回多少条poiitem
        query.pageNum = 1//设置查询页码
        query.requireSubPois(true)//设置是否返回poi的子poi

        try {
            poiSearch = com.amap.api.services.poisearch.PoiSearch(context, query)
            poiSearch.setOnPoiSearchListener(this)
            poiSearch.searchPOIAsyn()
        } catch (e: AMapException) {
            e.printStackTrace()
        }

    }

    override fun onPoiItemSearched(poiItem: PoiItem?, rCode: Int) {}

    override fun onPoiSearched(result: PoiResult?, rCode: Int) {
        Timber.d("onPoiSearched:---$result")
        // The note must already be bound by initView before any search callback arrives.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {//搜索成功回调
            // Null and empty results are treated alike: the note is set here, and the empty list
            // submitted below then shows the empty view with that message.
            if (result?.pois.isNullOrEmpty()) {
                tvNote.text = "抱歉，没有搜索到结果，请换个关键词试试"
            }
            // For example, three POIs become three entities that all carry the same adrPosition
            // and an empty third field.
            adrAdapter.submitList(result?.pois.orEmpty().map {
                SearchAdrResultEntity(it.adCode, it.snippet, "", it.title, it.poiId, it.latLonPoint, it.typeCode, adrPosition)
            })
        } else {
            // Any non-success code leaves the list unchanged, so this text is visible only if the
            // list is already empty.
            tvNote.text = "出错了，请稍后重试"
        }
    }

    private fun cleanViewData() {
        keyWord = ""
        adrAdapter.submitList(ArrayList())
    }

    /**
     * Inflated with rlvAdr as parent for layout params but not attached; the empty click listener
     * makes the view consume taps.
     */
    private fun getEmptyView(): View {
        val emptyView = layoutInflater.inflate(
            com.lannoro.auto.business.sdk.gd.ui.R.layout.fragment_navi_setting_rlv_empty_view,
            rlvAdr,
            false
        )
        tvNote = emptyView.findViewById(com.lannoro.auto.business.sdk.gd.ui.R.id.tv_note)
        emptyView.setOnClickListener { }
        return emptyView
    }

}
