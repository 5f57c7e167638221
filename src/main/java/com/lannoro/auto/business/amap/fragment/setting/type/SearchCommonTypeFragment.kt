/*
 * Shows a paged list of POIs matching a keyword that arrives through the shared
 * NaviSettingViewModel.searchCommonType LiveData, using AMap's asynchronous PoiSearch. Each new
 * request resets to page 1, shows a loading dialog and searches around the given point or the
 * current location. The onPoiSearched callback replaces the list, redraws the map markers and
 * selects the first row. Pull-to-refresh and load-more move the shared page counter and rerun the
 * same query. Tapping a row highlights it and moves the camera, while its navigation button posts
 * a CalculateEvent with that POI as destination.
 */
package com.lannoro.auto.business.amap.fragment.setting.type

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.chad.library.adapter.base.util.addOnDebouncedChildClick
import com.chad.library.adapter.base.util.setOnDebouncedItemClick
import com.lannoro.auto.business.amap.adapter.SearchCommonTypeAdapter
import com.lannoro.auto.business.amap.entity.NaviSettingHistoryEntity
import com.lannoro.auto.business.amap.entity.SearchAdrResultEntity
import com.lannoro.auto.business.amap.event.CalculateEvent
import com.lannoro.auto.business.amap.fragment.AmapBasicFragment
import com.lannoro.auto.business.amap.nightmode.view.SearchCommonTypeView
import com.lannoro.auto.business.amap.util.PoiCode
import com.lannoro.auto.business.amap.util.lastClickTime
import com.lannoro.auto.business.amap.viewmodel.NaviSettingViewModel
import com.lannoro.auto.business.sdk.gd.ui.R
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class SearchCommonTypeFragment : AmapBasicFragment(), PoiSearch.OnPoiSearchListener {
    private lateinit var rlvAdr: RecyclerView
    private lateinit var tvType: TextView
    private var from: Int = 0
    internal val settingViewModel by lazy {
        ViewModelProvider(this)[NaviSettingViewModel::class.java]
    }

    override fun getLayoutResId() = R.layout.fragment_search_common_type

    override fun initData() {
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
    }

    /**
     * initView must run before initViewModel, because the observer writes tvType and the search
     * callback uses rlvAdr and refreshLayout; these lateinit fields would throw if an emission
     * arrived first.
     */
    override fun processLogic(savedInstanceState: Bundle?) {
        initView()
        initViewModel()
        addNightObserver(SearchCommonTypeView(rootView))
        addNightObserver(adrAdapter)
    }

    private fun initViewModel() {
        // Each emission replaces the search centre, keyword and origin screen, and restarts from
        // the first page.
        NaviSettingViewModel.searchCommonType.observe(viewLifecycleOwner) {
            buildingsLatLonPoint = it.latLonPoint
            keyWord = it.keyWord
            from = it.from
            page = 1
            tvType.text = keyWord
            settingViewModel.showLoadingDialog("正在搜索中")
            doSearchQuery()
        }
    }

    private lateinit var refreshLayout: RefreshLayout
    private var classicsHeader: ClassicsHeader? = null

    private lateinit var query: PoiSearch.Query
    private var poiResult: PoiResult? = null
    private lateinit var poiSearch: PoiSearch
    private var keyWord = ""
    private var defaultCity = ""
    /**
     * Radius of the search bound in metres, here 100 km.
     */
    private var radius = 100000
    private var page = 1
    /**
     * Delay in milliseconds passed to finishRefresh and finishLoadMore.
     */
    private var delayed = 500
    private var isLoadMore = false
    private var buildingsLatLonPoint: LatLonPoint? = null

    private fun initView() {
        rootView?.apply {
            rlvAdr = findViewById(R.id.rlv_list)
            tvType = findViewById(R.id.tv_type)
            refreshLayout = findViewById<View>(R.id.refreshLayout) as RefreshLayout
            classicsHeader = refreshLayout.refreshHeader as ClassicsHeader

            // The results replace the list rather than being appended, so refresh acts as
            // "previous page": page 3 becomes 2, and page 1 stays 1.
            refreshLayout.setOnRefreshListener {
                isLoadMore = false
                page = if (page > 1) --page else 1
                doSearchQuery()
            }

            // Acts as "next page": the incremented page is fetched and replaces the current rows.
            refreshLayout.setOnLoadMoreListener {
                isLoadMore = true
                page++
                doSearchQuery()
            }

            rlvAdr.layoutManager = LinearLayoutManager(context)
            rlvAdr.adapter = adrAdapter
            adrAdapter.isEmptyViewEnable = true
            adrAdapter.emptyView = getEmptyView()

            findViewById<View>(R.id.iv_back).setOnClickListener {
                // ignore clicks arriving within 500 ms of the previous one
                val currentTimeMillis = System.currentTimeMillis()
                // lastClickTime is updated even when a click is ignored, so steady tapping keeps
                // extending the window. With taps at 1000, 1300 and 1700 ms, only the first acts:
                // 300 and then 400 ms since the previous tap are both under 500.
                val clickable = lastClickTime == 0L || currentTimeMillis - lastClickTime >= 500L
                lastClickTime = currentTimeMillis
                if (clickable) {
                    settingViewModel.rollBackParam()
                    settingViewModel.clearMarkerFromMap()
                    // Returns to whichever screen opened this search, as recorded in `from`.
                    if (from == NaviSettingViewModel.TYPE_FROM_MORE_COMMON_TYPE) {
                        settingViewModel.showMoreCommonTypeFragment()
                    } else {
                        settingViewModel.showSettingNaviHomeFragment()
                    }
                }
            }
        }
    }

    private fun doSearchQuery() {
        // Ten results per page, filtered by the type codes from PoiCode.codeStr().
        query = PoiSearch.Query(keyWord, PoiCode.codeStr(), defaultCity).apply {
            pageSize = 10
        }
        query.pageNum = page
        query.requireSubPois(true)
        try {
            poiSearch = PoiSearch(context, query)
            // The explicit search point wins over the device location. If neither is known, no
            // bound is set and the search is not limited by radius.
            val latLonPoint = buildingsLatLonPoint ?: myLocationEntity?.location?.let {
                LatLonPoint(it.latitude, it.longitude)
            }
            latLonPoint?.let {
                // The third argument asks AMap to sort results by distance from the centre.
                poiSearch.bound = PoiSearch.SearchBound(it, radius, true)
            }
            poiSearch.setOnPoiSearchListener(this)
            poiSearch.searchPOIAsyn()
        } catch (e: AMapException) {
            e.printStackTrace()
        }
    }

    private val adrAdapter by lazy {
        SearchCommonTypeAdapter().apply {
            // The row position is also used as the marker index for the camera move, relying on
            // markers being added in list order.
            setOnDebouncedItemClick { _, _, position ->
                chooseAt(position)
            }
            addOnDebouncedChildClick(R.id.cl_navi) { adapter, _, position ->
                val items = adapter.items as MutableList<PoiItem>
                val searchAdrEntity = items[position].let {
                    SearchAdrResultEntity(it.adCode, it.snippet, name = it.title, poiID = it.poiId, point = it.latLonPoint, typeCode = it.typeCode)
                }
                val navi = NaviSettingHistoryEntity(endAdr = searchAdrEntity)
                EventBus.getDefault().post(CalculateEvent(navi))
            }
        }
    }

    private fun cleanViewData() {
        rlvAdr.visibility = View.GONE
        adrAdapter.submitList(ArrayList<PoiItem>())
    }

    private lateinit var tvNote: TextView
    private fun getEmptyView(): View {
        // The view is inflated once and tvNote is kept, so onPoiSearched can later set the empty
        // or error message.
        val emptyView = layoutInflater.inflate(R.layout.fragment_navi_setting_rlv_empty_view, rlvAdr, false)
        tvNote = emptyView.findViewById(R.id.tv_note)
        // consume clicks on the empty view
        emptyView.setOnClickListener {
        }
        return emptyView
    }

    override fun onPoiSearched(result: PoiResult?, rCode: Int) {
        // A result arriving while this fragment is not visible brings it back to the front.
        if (!isVisibleToUser()) {
            settingViewModel.showSearchCommonTypeFragment()
        }
        if (rlvAdr.visibility != View.VISIBLE) {
            rlvAdr.visibility = View.VISIBLE
        }
        settingViewModel.hideLoadingDialog()
        Timber.d(result?.pois.toString())
        adrAdapter.submitList(result?.pois)
        // Old markers are replaced only when the result has a POI list.
        result?.pois?.apply {
            settingViewModel.clearMarkerFromMap()
            settingViewModel.addMarkerToMap(this)
        }
        // 选中第一个item
        chooseAt(0)
        // Reaching the last page disables further load-more. For example, with pageCount 3 and
        // page 3, the list is marked as having no more data.
        if (result?.pageCount == page) {
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (isLoadMore) {
                refreshLayout.finishLoadMore(delayed)
            } else {
                refreshLayout.finishRefresh(delayed)
            }
            if (result?.pois.isNullOrEmpty()) {
                tvNote.text = "抱歉，没有搜索到结果"
            }
        } else {
            if (isLoadMore) {
                // A failed load-more still reports no more data if the failed page was the last
                // one.
                refreshLayout.finishLoadMore(delayed, false, result?.pageCount == page)
            } else {
                refreshLayout.finishRefresh(delayed, false, true)
            }
            tvNote.text = "出错了，请稍后重试"
        }
        rlvAdr.scrollToPosition(0)
    }

    override fun onPoiItemSearched(poiItem: PoiItem?, rCode: Int) {
    }

    private fun chooseAt(pos: Int) {
        // Guards against empty results, so the call with index 0 after an empty search neither
        // highlights a row nor moves the camera.
        if (adrAdapter.items.isEmpty()) return
        adrAdapter.changeColorAt(pos)
        settingViewModel.choosePoiMoveCamera(pos)
    }

    companion object {
        fun newInstance() = SearchCommonTypeFragment().apply {
            arguments = Bundle()
        }
    }
}
