/*
 * Shows the details of a point of interest picked while setting up navigation, and lets the user
 * navigate to it, add it as a way point, or search around it. The data arrives through the shared
 * NaviSettingViewModel.pointDetailPoiInfo, and its observer fills the text fields, the visibility
 * of the time and phone rows, and a three-column grid of sub-points ("doors"). Selection state
 * lives in doorItem plus the adapter's highlighted position, and a chosen door replaces the main
 * point both on the map and as the navigation target. Views must be bound before the observer is
 * registered. A file-level debounced click helper follows the class.
 */
package com.lannoro.auto.business.amap.fragment.setting.detail

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.SubPoiItem
import com.chad.library.adapter.base.util.setOnDebouncedItemClick
import com.lannoro.auto.business.amap.adapter.PointDetailAdapter
import com.lannoro.auto.business.amap.entity.MyLocationEntity
import com.lannoro.auto.business.amap.entity.NaviSettingHistoryEntity
import com.lannoro.auto.business.amap.entity.PageNaviInfoEntity
import com.lannoro.auto.business.amap.entity.SearchAdrResultEntity
import com.lannoro.auto.business.amap.event.CalculateEvent
import com.lannoro.auto.business.amap.fragment.AmapBasicFragment
import com.lannoro.auto.business.amap.nightmode.view.PointDetailView
import com.lannoro.auto.business.amap.util.FullyGridLayoutManager
import com.lannoro.auto.business.amap.util.calculateDistanceWithUnit
import com.lannoro.auto.business.amap.util.gson
import com.lannoro.auto.business.amap.util.lastClickTime
import com.lannoro.auto.business.amap.util.spaceItemDecoration.SpacesItemDecoration
import com.lannoro.auto.business.amap.util.visibleOrGone
import com.lannoro.auto.business.amap.util.visibleOrInvisible
import com.lannoro.auto.business.amap.viewmodel.NaviSettingViewModel
import com.lannoro.auto.business.sdk.gd.ui.R
import com.lannoro.auto.xxutils.datastore.KSPDataStore
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class PointDetailFragment: AmapBasicFragment() {
    private lateinit var tvTitle: TextView
    private lateinit var tvAdr: TextView
    private lateinit var tvType: TextView
    private lateinit var tvTime: TextView
    private lateinit var tvCall: TextView
    private lateinit var tvBtn: TextView
    private lateinit var ivNavi: ImageView
    private lateinit var rlvDoor: RecyclerView
    private lateinit var clTimeCall: ConstraintLayout
    private lateinit var clSearch: ConstraintLayout
    private lateinit var gpTime: Group
    private lateinit var gpCall: Group

    /**
     * Scoped to this fragment through ViewModelProvider(this). The point data is read from the
     * class-level pointDetailPoiInfo rather than from this instance.
     */
    private val settingViewModel by lazy { ViewModelProvider(this)[NaviSettingViewModel::class.java] }

    /**
     * Set only by the pointDetailPoiInfo observer and used as the fallback target when no door is
     * chosen.
     */
    private var poiItem: PoiItem? = null
    /**
     * Set by chooseDoorAt and cleared by initializeDoor. When non-null it takes the place of
     * poiItem for navigation.
     */
    private var doorItem: SubPoiItem? = null
    private var defaultCity = ""
    /**
     * Copied from each observed event. The value 203 puts the page into add-way-point mode.
     */
    private var intentTag = 201

    /**
     * Drives the button label, hides the search row and the navigation icon, and routes the
     * cl_navi click to addWayPoint instead of posting a CalculateEvent.
     */
    private fun isAddWayPoint(): Boolean {
        return intentTag == 203

    }

    private val doorAdapter by lazy {
        PointDetailAdapter().apply {
            // Compares the tap with the adapter's changePos. Tapping the door that is already
            // highlighted deselects it and moves the marker back to the main point. Tapping any
            // other door selects it.
            setOnDebouncedItemClick { _, _, position ->
                if (changePos == position) {
                    initializeDoor()
                } else {
                    chooseDoorAt(position)
                }
            }

        }
    }

    companion object {
        fun newInstance() =
            PointDetailFragment().apply {
                arguments = Bundle()
            }
    }


    override fun getLayoutResId(): Int {
        return R.layout.fragment_point_detail
    }

    override fun initData() {

    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
    }

    override fun processLogic(savedInstanceState: Bundle?) {
        // Must run before initViewModel, because the observer writes to the lateinit views and
        // would throw if they were still unassigned.
        initView()
        initViewModel()
        addNightObserver(PointDetailView(rootView))
        addNightObserver(doorAdapter)
    }

    @SuppressLint("SetTextI18n")
    private fun initViewModel() {
        NaviSettingViewModel.pointDetailPoiInfo.observe(viewLifecycleOwner) {
            poiItem = it.data
            intentTag = it.intentTag
            val timeTxt = it.data.poiExtension.opentime
            // several phone numbers are separated by ';'
            val callTxt = it.data.tel.replace(";", "\n")
            // The type description is split on ';' and only the last segment is shown, so "A;B;C"
            // displays "C". An empty description splits to a single empty string, giving an empty
            // label.
            val typeTxt = it.data.typeDes.split(";")
            val latLng = LatLng(it.data.latLonPoint.latitude, it.data.latLonPoint.longitude)
            if (isAddWayPoint()) {
                tvBtn.text = "设为途经点"
            } else {
                // The distance label is written only when the inherited myLocationEntity is
                // present. Otherwise the button keeps its previous text. calculateLineDistance
                // returns metres as a Float, which is then widened to Double for formatting.
                myLocationEntity?.let {
                    tvBtn.text = AMapUtils.calculateLineDistance(latLng, it.location)
                        .toDouble().calculateDistanceWithUnit("开始导航")
                }
            }
            clSearch.visibleOrGone(!isAddWayPoint())
            ivNavi.visibleOrGone(!isAddWayPoint())
            // The container is made invisible rather than gone, so it still holds its space. The
            // two inner groups, by contrast, collapse completely.
            clTimeCall.visibleOrInvisible(timeTxt.isNotEmpty() || callTxt.isNotEmpty())
            gpTime.visibleOrGone(timeTxt.isNotEmpty())
            gpCall.visibleOrGone(callTxt.isNotEmpty())
            tvTitle.text = it.data.title
            tvAdr.text = it.data.snippet
            tvType.text = if (typeTxt.isNotEmpty()) typeTxt.last() else ""
            tvTime.text = timeTxt
            tvCall.text = callTxt
            rlvDoor.visibleOrGone(it.data.subPois.isNotEmpty())
            doorAdapter.submitList(it.data.subPois)
            // Clears any door highlight carried over from the previous list.
            doorAdapter.changeColorAt(-1)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collects the stored location JSON for as long as the view lifecycle lasts. An empty
            // string, which is the default, is skipped, and a parsed entity updates defaultCity.
            KSPDataStore.getDataWithFlow("PositioningDataStore", "").collect { jsonStr ->
                if (jsonStr.isNotEmpty()) {
                    val entity =
                        gson.fromJson<MyLocationEntity>(
                            jsonStr,
                            object : TypeToken<MyLocationEntity>() {}.type
                        )
                    if (entity != null) {
                        defaultCity = entity.city
                    }
                }
            }
        }
    }

    private fun initView() {
        rootView?.let {
            tvTitle = it.findViewById(R.id.tv_title)
            tvAdr = it.findViewById(R.id.tv_adr)
            tvType = it.findViewById(R.id.tv_type)
            tvTime = it.findViewById(R.id.tv_time)
            tvCall = it.findViewById(R.id.tv_call)
            tvBtn = it.findViewById(R.id.tv_btn)
            ivNavi = it.findViewById(R.id.iv_navi)
            rlvDoor = it.findViewById(R.id.rlv_door)
            clTimeCall = it.findViewById(R.id.cl_time_call)
            clSearch = it.findViewById(R.id.cl_search)
            gpTime = it.findViewById(R.id.gp_time)
            gpCall = it.findViewById(R.id.gp_call)

            this@PointDetailFragment.rlvDoor.layoutManager =
                FullyGridLayoutManager(it.context, 3)
            this@PointDetailFragment.rlvDoor.addItemDecoration(SpacesItemDecoration(10, 10))
            this@PointDetailFragment.rlvDoor.adapter = doorAdapter

            // Rolls the parameters back, removes the marker, then returns to the search page, in
            // that order.
            it.findViewById<ImageView>(R.id.iv_cancel).onClick { _ ->
                this@PointDetailFragment.settingViewModel.rollBackParam()
                this@PointDetailFragment.settingViewModel.clearMarkerFromMap()
                this@PointDetailFragment.settingViewModel.showSettingNaviSearchFragment()
            }

            // Does nothing until a point has been observed. Otherwise it opens the
            // more-common-type page, seeded with the point's title and coordinates.
            this@PointDetailFragment.clSearch.onClick { _ ->
                this@PointDetailFragment.poiItem?.let {
                    this@PointDetailFragment.settingViewModel.showMoreCommonTypeFragment()
                    this@PointDetailFragment.settingViewModel.moreCommonTypeValue(
                        PageNaviInfoEntity(
                            keyWord = it.title, latLonPoint = it.latLonPoint
                        )
                    )
                }
            }
            it.findViewById<ConstraintLayout>(R.id.cl_navi).onClick { _ ->
                // a chosen door takes precedence over the point itself
                val newHistory = (this@PointDetailFragment.doorItem?.let {
                    SearchAdrResultEntity(
                        name = it.title,
                        address = it.snippet,
                        poiID = it.poiId,
                        point = it.latLonPoint
                    )
                } ?: this@PointDetailFragment.poiItem?.let {
                    SearchAdrResultEntity(
                        adcode = it.adCode,
                        address = it.snippet,
                        name = it.title,
                        poiID = it.poiId,
                        point = it.latLonPoint,
                        typeCode = it.typeCode
                    )
                })?.let { it ->
                    NaviSettingHistoryEntity(
                        endAdr = it
                    )
                }
                newHistory?.let {
                    if (isAddWayPoint()) {
                        // endAdr was just set from a non-null entity in the chain above, which is
                        // why the assertion holds here.
                        this@PointDetailFragment.settingViewModel.addWayPoint(newHistory.endAdr!!)
                    } else {
                        // Outside way-point mode, route calculation is requested by broadcasting
                        // the history entity on the default EventBus.
                        EventBus.getDefault()
                            .post(CalculateEvent(it))
                    }
                }
            }

        }

    }

    private fun chooseDoorAt(position: Int) {
        // Position comes from a click on the current list, so only the empty-list case is guarded.
        if (doorAdapter.items.isEmpty()) return
        doorItem = doorAdapter.items[position]
        doorAdapter.changeColorAt(position)
        doorItem?.let {
            // Builds a fresh PoiItem from the door's id, coordinates, title and snippet so the
            // view model can place its marker.
            val latLonPoint = LatLonPoint(it.latLonPoint.latitude, it.latLonPoint.longitude)
            val newPoi =
                PoiItem(
                    it.poiId, latLonPoint, it.title, it.snippet
                )
            settingViewModel.addMarkerAndMoveCamera(newPoi)
        }
    }

    /**
     * Resets the selection to the main point: door cleared, highlight removed, and the marker
     * moved back to poiItem.
     */
    private fun initializeDoor() {
        doorItem = null
        doorAdapter.changeColorAt(-1)
        poiItem?.let {
            val latLonPoint = LatLonPoint(it.latLonPoint.latitude, it.latLonPoint.longitude)
            val newPoi =
                PoiItem(
                    it.poiId, latLonPoint, it.title, it.snippet
                )
            settingViewModel.addMarkerAndMoveCamera(newPoi)
        }

    }

    override fun onVisible() {
        super.onVisible()
        // Re-centres on the main point each time the page becomes visible, even if a door was
        // selected earlier.
        poiItem?.let { settingViewModel.addMarkerAndMoveCamera(it) }
    }
}

// Ignores a click that follows the previous one within [interval] milliseconds
private inline fun View.onClick(interval: Long = 500L, crossinline action: (View) -> Unit) {
    setOnClickListener { view ->
        val currentTimeMillis = System.currentTimeMillis()
        // lastClickTime is a shared top-level value, so the interval spans every view that uses
        // this helper. It is updated even on ignored clicks, so steady tapping keeps the block
        // going. With the default 500 ms, clicks at 1000, 1300 and 1700 ms run only the first,
        // since the gaps are 300 and 400 ms.
        val isClickable = lastClickTime == 0L || currentTimeMillis - lastClickTime >= interval
        lastClickTime = currentTimeMillis
        if (isClickable) {
            action(view)
        }
    }
}
