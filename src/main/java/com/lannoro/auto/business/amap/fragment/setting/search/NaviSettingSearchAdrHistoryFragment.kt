/*
 * Shows the stored address search history in a list and handles a tapped entry according to the
 * address slot announced by the latest SearchAdrEvent. processLogic first builds the RecyclerView
 * around a QuickAdapterHelper. It then starts collecting the stored history JSON; each emission
 * replaces the list and adds or removes the clear-history footer. A tap hands the entry's end
 * address to NaviSettingViewModel, or posts a CalculateEvent, depending on adrPosition.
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
import com.lannoro.auto.business.amap.adapter.NaviSettingHistoryFooterAdapter
import com.lannoro.auto.business.amap.adapter.NaviSettingSearchAdrHistoryAdapter
import com.lannoro.auto.business.amap.entity.NaviSettingHistoryEntity
import com.lannoro.auto.business.amap.event.CalculateEvent
import com.lannoro.auto.business.amap.event.SearchAdrEvent
import com.lannoro.auto.business.amap.fragment.AmapBasicFragment
import com.lannoro.auto.business.amap.nightmode.view.NaviSettingSearchAdrHistoryView
import com.lannoro.auto.business.amap.util.AmapConstants
import com.lannoro.auto.business.amap.util.clearHistoryDataList
import com.lannoro.auto.business.amap.util.jsonToClassList
import com.lannoro.auto.business.amap.viewmodel.NaviSettingViewModel
import com.lannoro.auto.business.sdk.gd.ui.R
import com.lannoro.auto.xxutils.datastore.KSPDataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NaviSettingSearchAdrHistoryFragment : AmapBasicFragment() {
    private lateinit var rlvHistory: RecyclerView

    private val settingViewModel by lazy {
        ViewModelProvider(this)[NaviSettingViewModel::class.java]
    }


    /**
     * Holds the slot from the latest SearchAdrEvent and stays -1 until one arrives; the click
     * handler reads it to pick a branch and also writes it into the chosen endAdr's adrPos.
     */
    private var adrPosition = -1

    /**
     * Delivered on the main thread, so adrPosition is written on the same thread that reads it in
     * the click handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun searchAdr(event: SearchAdrEvent) {
        adrPosition = event.position
    }


    companion object {
        /**
         * The arguments bundle is left empty, so the fragment takes no parameters.
         */
        fun newInstance(): NaviSettingSearchAdrHistoryFragment {
            val args = Bundle()
            val fragment = NaviSettingSearchAdrHistoryFragment()
            fragment.arguments = args
            return fragment
        }
    }


    override fun getLayoutResId() = R.layout.fragment_navi_setting_search_adr_history

    override fun initView(view: View, savedInstanceState: Bundle?) {}

    override fun processLogic(savedInstanceState: Bundle?) {
        // Order matters: initHistoryAdr assigns helper and rlvHistory, which the history collector
        // and getEmptyView both use.
        initHistoryAdr()
        initHistoryData()
        addNightObserver(
            NaviSettingSearchAdrHistoryView(rootView)
        )
        // Passing historyAdapter and footerAdapter here creates the lazy instances if they don't
        // exist yet.
        addNightObserver(
            historyAdapter
        )
        addNightObserver(
            footerAdapter
        )

    }

    override fun initData() {}


    /**
     * Only assigned when rootView is non-null; the history collector calls helper, so it throws
     * UninitializedPropertyAccessException if initHistoryAdr skipped the assignment.
     */
    internal lateinit var helper: QuickAdapterHelper
    private fun initHistoryAdr() {
        rootView?.let {
            // The helper wraps historyAdapter so a footer can be appended after it; the
            // RecyclerView is given helper.adapter, not historyAdapter directly.
            helper = QuickAdapterHelper.Builder(historyAdapter).build()
            rlvHistory = it.findViewById(R.id.rlv_history_adr)
            rlvHistory.layoutManager = LinearLayoutManager(
                it.context
            )
            rlvHistory.adapter = helper.adapter
            // The empty view appears whenever an empty list is submitted; getEmptyView needs
            // rlvHistory, which is assigned above.
            historyAdapter.isEmptyViewEnable = true
            historyAdapter.emptyView = getEmptyView()
        }

    }

    private fun initHistoryData() {
        // Collection is tied to the view lifecycle and is cancelled when the view is destroyed;
        // every new stored value triggers another pass.
        viewLifecycleOwner.lifecycleScope.launch {
            // A missing key yields the default "", and a null value is turned into "" on the next
            // line, so both take the empty branch.
            KSPDataStore.getDataWithFlow(AmapConstants.historyList.name, "").collect {
                withContext(Dispatchers.Main) {
                    val json = it ?: ""
                    if (json.length > 0) {
                        val list = jsonToClassList(
                            json,
                            NaviSettingHistoryEntity::class.java
                        )
                        historyAdapter.submitList(list)
                        // Example: an emission with 3 entries adds the footer, a later one with 5
                        // leaves it as is, and an emission of [] removes it, so the next non-empty
                        // list adds it again.
                        if (list.isEmpty()) {
                            helper.clearAfterAdapters()
                        } else {
                            // The footer (clear history) is added only once
                            if (helper.afterAdapterList.isEmpty()) {
                                helper.addAfterAdapter(footerAdapter)
                            }
                        }
                    } else {
                        // Missing or empty JSON submits an empty list, which shows the empty view
                        // and clears the footer.
                        val list = ArrayList<NaviSettingHistoryEntity>()
                        historyAdapter.submitList(list)
                        if (list.isEmpty()) {
                            helper.clearAfterAdapters()
                        } else {
                            if (helper.afterAdapterList.isEmpty()) {
                                helper.addAfterAdapter(footerAdapter)
                            }
                        }
                    }
                }

            }
        }
    }

    internal val footerAdapter by lazy {
        NaviSettingHistoryFooterAdapter().apply {
            // Any tap on the footer calls clearHistoryDataList; the list only changes through the
            // collector in initHistoryData.
            setOnItemClickListener { adapter, _, i ->
                clearHistoryDataList()
            }
        }
    }

    internal val historyAdapter by lazy {
        NaviSettingSearchAdrHistoryAdapter().apply {
            // Debounced so repeated quick taps don't trigger the action twice; writing adrPos
            // changes the endAdr object held by the history item itself.
            setOnDebouncedItemClick { adapter, _, position ->
                val history =
                    adapter.items[position]
                val endAdr = history.endAdr
                endAdr?.adrPos = adrPosition
                // adrPosition is the address slot requested through SearchAdrEvent
                when (adrPosition) {
                    // Home or company slot: returns to the navi home fragment and delivers the
                    // address.
                    NaviSettingViewModel.TYPE_CHOOSE_HOME_ADR, NaviSettingViewModel.TYPE_CHOOSE_COMPANY_ADR -> {
                        if (endAdr != null) {
                            settingViewModel.showSettingNaviHomeFragment()
                            settingViewModel.chooseAdrSuccess(
                                endAdr
                            )
                        }
                    }

                    // The only difference from the TYPE_BEGIN_NAVI branch is the intentTag value
                    // set before searchPoiDetail.
                    NaviSettingViewModel.TYPE_ADD_WAY_ADR -> {
                        if (endAdr != null) {
                            endAdr.intentTag = 203
                            settingViewModel.searchPoiDetail(
                                endAdr
                            )
                        }
                    }

                    NaviSettingViewModel.TYPE_BEGIN_NAVI -> {
                        if (endAdr != null) {
                            endAdr.intentTag = 201
                            settingViewModel.searchPoiDetail(
                                endAdr
                            )
                        }
                    }

                    // More-settings slots go back to the more-settings fragment instead of the
                    // navi home fragment.
                    NaviSettingViewModel.TYPE_MORE_SETTING_CHOOSE_COMPANY_ADR, NaviSettingViewModel.TYPE_MORE_SETTING_CHOOSE_HOME_ADR -> {
                        if (endAdr != null) {
                            settingViewModel.showSettingMoreSettingFragment()
                            settingViewModel.chooseAdrSuccess(
                                endAdr
                            )
                        }
                    }

                    else -> {
                        // Any other slot, including -1 if no constant matches it, posts the whole
                        // history entry rather than endAdr, and runs even when endAdr is null.
                        EventBus.getDefault().post(
                            CalculateEvent(history)
                        )
                        settingViewModel.showSettingNaviHomeFragment()
                    }
                }

            }
        }
    }

    private fun getEmptyView(): View {
        // rlvHistory is passed as the parent so layout params resolve, with attachToRoot false so
        // the adapter controls where the view is added.
        val view = layoutInflater.inflate(
            R.layout.fragment_navi_setting_rlv_empty_view,
            rlvHistory,
            false
        )
        view.apply {
            findViewById<TextView>(R.id.tv_note).text = "暂无搜索历史记录"
            setOnClickListener {

            }


        }
        return view
    }
}
