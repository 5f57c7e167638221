/*
 * Shows the saved navigation history as a list, lets the user go back or open address search, and
 * posts a route-calculation event when an entry is tapped. processLogic first wires the views, the
 * list adapter and the footer helper, then starts collecting the stored history. Each emission of
 * the stored value replaces the list contents. A clear-history footer is attached while the list
 * has entries and removed when it is empty.
 */
package com.lannoro.auto.business.amap.fragment.setting.search

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.QuickAdapterHelper
import com.chad.library.adapter.base.util.setOnDebouncedItemClick
import com.lannoro.auto.business.amap.adapter.NaviSettingHistoryAdapter
import com.lannoro.auto.business.amap.adapter.NaviSettingHistoryFooterAdapter
import com.lannoro.auto.business.amap.entity.NaviSettingHistoryEntity
import com.lannoro.auto.business.amap.event.CalculateEvent
import com.lannoro.auto.business.amap.fragment.AmapBasicFragment
import com.lannoro.auto.business.amap.util.AmapConstants
import com.lannoro.auto.business.amap.util.clearHistoryDataList
import com.lannoro.auto.business.amap.util.jsonToClassList
import com.lannoro.auto.business.amap.util.lastClickTime
import com.lannoro.auto.business.amap.viewmodel.NaviSettingViewModel
import com.lannoro.auto.business.sdk.gd.ui.R
import com.lannoro.auto.xxutils.datastore.KSPDataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

@Deprecated("")
class NaviSettingChooseAdrFragment : AmapBasicFragment() {

    companion object {
        /**
         * Arguments are set to an empty Bundle, so nothing is passed in.
         */
        fun newInstance() = NaviSettingChooseAdrFragment().apply {
            arguments = Bundle()
        }
    }

    /**
     * The ViewModel is scoped to this fragment, not to its activity.
     */
    private val settingViewModel: NaviSettingViewModel by lazy {
        ViewModelProvider(this)[NaviSettingViewModel::class.java]
    }

    override fun getLayoutResId() = R.layout.fragment_navi_setting_choose_adr

    override fun processLogic(savedInstanceState: Bundle?) {
        // Order matters: initHistoryAdr assigns helper and rlvHistory, which the history collector
        // and getEmptyView both use.
        initHistoryAdr()
        initHistoryData()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {}

    override fun initData() {}

    private lateinit var helper: QuickAdapterHelper
    private lateinit var rlvHistory: RecyclerView
    private fun initHistoryAdr() {
        val view = rootView ?: return
        view.findViewById<View>(R.id.iv_back).setOnClickListener {
            // 500ms 内的重复点击被忽略
            val currentTimeMillis = System.currentTimeMillis()
            // Both click listeners read and write the same imported lastClickTime, so one throttle
            // covers both buttons. For example, back at t=1000 and search at t=1300 gives 300 <
            // 500, so search is ignored. lastClickTime still becomes 1300, so the next click must
            // come at 1800 or later.
            val canClick = lastClickTime == 0L || currentTimeMillis - lastClickTime >= 500L
            lastClickTime = currentTimeMillis
            if (canClick) settingViewModel.showSettingNaviHomeFragment()
        }
        view.findViewById<View>(R.id.ll_search).setOnClickListener {
            // 500ms 内的重复点击被忽略
            val currentTimeMillis = System.currentTimeMillis()
            val canClick = lastClickTime == 0L || currentTimeMillis - lastClickTime >= 500L
            lastClickTime = currentTimeMillis
            // The type code 203 is passed through unchanged.
            if (canClick) settingViewModel.searchAdrForType(203)
        }
        helper = QuickAdapterHelper.Builder(historyAdapter).build()
        rlvHistory = view.findViewById(R.id.rlv_history_adr)
        rlvHistory.layoutManager = LinearLayoutManager(view.context)
        rlvHistory.adapter = helper.adapter
        historyAdapter.setEmptyViewEnable(true)
        // This must follow the assignment of rlvHistory, because getEmptyView inflates against it.
        historyAdapter.setEmptyView(getEmptyView())
    }

    /**
     * 历史数据
     */
    private fun initHistoryData() {
        lifecycleScope.launch {
            // The default "" means a missing key arrives as an empty string and takes the else
            // branch.
            KSPDataStore.getDataWithFlow(AmapConstants.historyList.name, "")
                .collect {
                    // Adapter and helper changes run on the main thread.
                    withContext(Dispatchers.Main) {
                        // A null value becomes "". The cast assumes the stored value is a String.
                        val str = (it ?: "") as String
                        if (str.isNotEmpty()) {
                            val historyList =
                                jsonToClassList(str, NaviSettingHistoryEntity::class.java)
                            historyAdapter.submitList(historyList)
                            if (historyList.isNotEmpty()) {
                                // The guard keeps repeated emissions from stacking several
                                // clear-history footers.
                                if (helper.afterAdapterList.isEmpty()) {
                                    helper.addAfterAdapter(
                                        NaviSettingHistoryFooterAdapter().setOnItemClickListener { _, _, _ ->
                                            clearHistoryDataList(this@NaviSettingChooseAdrFragment)
                                        })
                                }
                            } else {
                                // An empty parsed list removes the footer, so only the empty view
                                // remains.
                                helper.clearAfterAdapters()
                            }
                        } else {
                            // With no stored data the list is always empty, so this path ends in
                            // clearAfterAdapters.
                            val historyList: MutableList<NaviSettingHistoryEntity> =
                                mutableListOf()
                            historyAdapter.submitList(historyList)
                            if (historyList.isNotEmpty()) {
                                if (helper.afterAdapterList.isEmpty()) {
                                    helper.addAfterAdapter(
                                        NaviSettingHistoryFooterAdapter().setOnItemClickListener { _, _, _ ->
                                            clearHistoryDataList(this@NaviSettingChooseAdrFragment)
                                        })
                                }
                            } else {
                                helper.clearAfterAdapters()
                            }
                        }
                    }
                }
        }
    }


    /**
     * This is created lazily on first access, which is the helper build in initHistoryAdr. A tap
     * posts a CalculateEvent carrying the entity at the tapped position to the default EventBus.
     */
    private val historyAdapter: NaviSettingHistoryAdapter by lazy {
        NaviSettingHistoryAdapter().apply {
            setOnDebouncedItemClick { adapter, _, position ->
                EventBus.getDefault().post(
                    CalculateEvent(
                        adapter.items[position]
                    )
                )
            }
        }
    }


    /**
     * The parent is passed only for layout params. With attachToRoot false, the adapter places the
     * view.
     */
    private fun getEmptyView(): View =
        layoutInflater.inflate(R.layout.fragment_navi_setting_rlv_empty_view, rlvHistory, false)
            .apply {
                findViewById<TextView>(R.id.tv_note).apply {
                    text = "暂无导航历史记录"
                }
                // The empty listener makes the view clickable, so taps on it are consumed rather
                // than passed through.
                setOnClickListener { }
            }
}
