/*
 * Shows a five-column grid of place types parsed from a JSON string resource, and turns a tap on a
 * type into a search request sent through NaviSettingViewModel. The request carries code 206 and
 * the coordinate from the latest observed entity. The fragment observes the moreCommonTypeValue
 * stream on the view model's companion. An entity whose from equals 206 shows the plain title; any
 * other shows a "search around keyword" bar instead. processLogic binds the views before it starts
 * observing, so the observer never reads an unset lateinit field.
 */
package com.lannoro.auto.business.amap.fragment.setting.type

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.layoutmanager.QuickGridLayoutManager
import com.chad.library.adapter.base.util.setOnDebouncedItemClick
import com.lannoro.auto.business.amap.adapter.MoreCommonTypeAdapter
import com.lannoro.auto.business.amap.entity.MoreCommonTypeEntity
import com.lannoro.auto.business.amap.entity.PageNaviInfoEntity
import com.lannoro.auto.business.amap.fragment.AmapBasicFragment
import com.lannoro.auto.business.amap.nightmode.view.MoreCommonTypeView
import com.lannoro.auto.business.amap.util.jsonToClassList
import com.lannoro.auto.business.amap.util.lastClickTime
import com.lannoro.auto.business.amap.util.visibleOrGone
import com.lannoro.auto.business.amap.util.spaceItemDecoration.SpacesItemDecoration
import com.lannoro.auto.business.amap.viewmodel.NaviSettingViewModel
import com.lannoro.auto.business.sdk.gd.ui.R

class MoreCommonTypeFragment : AmapBasicFragment() {
    private lateinit var ivBack: ImageView
    private lateinit var tvType: TextView
    private lateinit var tvTitle: TextView
    private lateinit var llSearch: LinearLayoutCompat
    private lateinit var rlvList: RecyclerView
    /**
     * Scoped to this fragment, while the stream it observes is read from the class companion, not
     * from this instance.
     */
    internal val settingViewModel: NaviSettingViewModel by lazy {
        ViewModelProvider(this).get(NaviSettingViewModel::class.java)
    }
    /**
     * Null until the first emission; its latLonPoint is forwarded with each search, and its from
     * picks the back destination.
     */
    internal var pageNaviInfoEntity: PageNaviInfoEntity? = null
    /**
     * Created on first access in initRoute, with the items from getListData read at that moment.
     * Items without a name are ignored on tap.
     */
    private val commonTypeAdapter: MoreCommonTypeAdapter by lazy {
        MoreCommonTypeAdapter(getListData()).apply {
            setOnDebouncedItemClick { _, _, pos ->
                getItem(pos)?.name?.let { type ->
                    settingViewModel.searchCommonType(
                        PageNaviInfoEntity(
                            SETTING_TYPE_MORE,
                            type,
                            pageNaviInfoEntity?.latLonPoint
                        )
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Origin code stamped on requests from this screen and compared with each observed
         * entity's from.
         */
        private const val SETTING_TYPE_MORE = 206

        fun newInstance(): MoreCommonTypeFragment {
            val fragment = MoreCommonTypeFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_more_common_type
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
    }

    override fun initData() {

    }

    override fun processLogic(savedInstanceState: Bundle?) {
        initRoute()
        initViewModel()
        addNightObserver(MoreCommonTypeView(rootView))
        addNightObserver(commonTypeAdapter)
    }

    private fun initViewModel() {
        NaviSettingViewModel.moreCommonTypeValue.observe(viewLifecycleOwner) { entity ->
            pageNaviInfoEntity = entity
            (entity.from == SETTING_TYPE_MORE).also {
                tvTitle.visibleOrGone(it)
                llSearch.visibleOrGone(!it)
                if (!it) {
                    tvType.text = "在“${entity.keyWord}”周边搜索"
                }
            }
        }
    }

    private fun initRoute() {
        rootView?.let {
            tvTitle = it.findViewById(R.id.title)
            tvTitle.text = "更多"
            ivBack = it.findViewById(R.id.iv_back)
            tvType = it.findViewById(R.id.tv_type)
            llSearch = it.findViewById(R.id.ll_search)
            rlvList = it.findViewById(R.id.rlv_list)
            // Five columns, scrolling vertically, not reversed.
            rlvList.layoutManager = QuickGridLayoutManager(it.context, 5, RecyclerView.VERTICAL, false)
            rlvList.addItemDecoration(SpacesItemDecoration(10, 10))
            rlvList.adapter = commonTypeAdapter
            ivBack.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Ignore clicks arriving within 500 ms of the previous one
                    val currentTimeMillis = System.currentTimeMillis()
                    // lastClickTime is an imported property, and it is updated even when a click
                    // is dropped. With taps at 1000, 1300 and 1700 ms, the first passes, the
                    // second is dropped, and so is the third, because it is measured from 1300.
                    val clickable = !(lastClickTime != 0L && currentTimeMillis - lastClickTime < 500L)
                    lastClickTime = currentTimeMillis
                    if (clickable) {
                        pageNaviInfoEntity?.let {
                            if (it.from == SETTING_TYPE_MORE) {
                                settingViewModel.showSettingNaviHomeFragment()
                            } else {
                                settingViewModel.showPointDetailFragment()
                            }
                        } ?: settingViewModel.showSettingNaviHomeFragment()
                    }
                }
            })
        }
    }

    /**
     * Needs the fragment attached, because getString reads the resources; the JSON must map to a
     * MoreCommonTypeEntity list.
     */
    private fun getListData(): MutableList<MoreCommonTypeEntity> {
        val json = getString(R.string.commonType)
        return jsonToClassList(json, MoreCommonTypeEntity::class.java)
    }
}
