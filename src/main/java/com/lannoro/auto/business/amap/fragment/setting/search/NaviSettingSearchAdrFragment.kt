/*
 * A search page for picking an address, whose input hint and back target depend on a position code
 * emitted by NaviSettingViewModel.chooseAdrForPos. It holds a history child fragment and a query
 * child fragment in one container. Debounced keyword text shows the query fragment and is
 * broadcast over EventBus as a SearchAdrEvent carrying the current position. An empty keyword
 * shows the history fragment instead. The input is cleared whenever the page becomes invisible.
 */
package com.lannoro.auto.business.amap.fragment.setting.search

import android.os.Bundle
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.lannoro.auto.business.amap.event.SearchAdrEvent
import com.lannoro.auto.business.amap.fragment.AmapBasicFragment
import com.lannoro.auto.business.amap.nightmode.view.NaviSettingSearchAdrView
import com.lannoro.auto.business.amap.util.lastClickTime
import com.lannoro.auto.business.amap.util.loadFragments
import com.lannoro.auto.business.amap.util.showHideFragment
import com.lannoro.auto.business.amap.util.textChangeFlow
import com.lannoro.auto.business.amap.viewmodel.NaviSettingViewModel
import com.lannoro.auto.business.sdk.gd.ui.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class NaviSettingSearchAdrFragment : AmapBasicFragment() {

    /**
     * Scoped to this fragment and created lazily, on the first back click that passes the
     * fast-click check.
     */
    private val settingViewModel: NaviSettingViewModel by lazy {
        ViewModelProvider(this)[NaviSettingViewModel::class.java]
    }

    private lateinit var searchInput: AutoCompleteTextView
    private lateinit var searchLoading: ProgressBar
    /**
     * Stays -1 until chooseAdrForPos emits, so an earlier back click falls to the else branch
     * below.
     */
    var adrPosition: Int = -1

    /**
     * Index 0 is the history list and index 1 the query results; the collector below addresses
     * them by these indexes.
     */
    val fragmentList = mutableListOf<Fragment>(
        NaviSettingSearchAdrHistoryFragment.newInstance(),
        NaviSettingSearchAdrQueryFragment2.newInstance()
    )

    override fun onInvisible() {
        super.onInvisible()
        cleanViewData()
    }

    override fun getLayoutResId() = R.layout.fragment_navi_setting_search_adr

    override fun initData() {
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
    }

    /**
     * initView must run before initViewModel, because the observer writes searchInput.hint and the
     * lateinit field must be set by then.
     */
    override fun processLogic(savedInstanceState: Bundle?) {
        initView()
        initViewModel()
        addNightObserver(NaviSettingSearchAdrView(rootView))
        // Adds both children to R.id.containerView, passing 0, the history fragment's index.
        loadFragments(this, R.id.containerView, 0, fragmentList)
    }

    private fun initViewModel() {
        // chooseAdrForPos lives on the companion, so any emission reaches this observer while the
        // view lifecycle is active.
        NaviSettingViewModel.chooseAdrForPos.observe(viewLifecycleOwner) {
            adrPosition = it
            // Posts an empty keyword so listeners learn the new position before any text is typed.
            EventBus.getDefault().post(SearchAdrEvent("", adrPosition))
            // Each known position gets its own hint, and any other value gets the generic one.
            searchInput.hint = when (adrPosition) {
                NaviSettingViewModel.TYPE_BEGIN_NAVI -> "请输入目的地"
                NaviSettingViewModel.TYPE_CHOOSE_HOME_ADR -> "请输入家的地址"
                NaviSettingViewModel.TYPE_CHOOSE_COMPANY_ADR -> "请输入公司的地址"
                NaviSettingViewModel.TYPE_ADD_WAY_ADR -> "搜索途经点"
                NaviSettingViewModel.TYPE_MORE_SETTING_CHOOSE_HOME_ADR -> "请输入家的地址"
                NaviSettingViewModel.TYPE_MORE_SETTING_CHOOSE_COMPANY_ADR -> "请输入公司的地址"
                else -> "请输入地址"
            }
        }
    }

    private fun initView() {
        rootView?.let {
            searchLoading = it.findViewById<ProgressBar>(R.id.search_loading)
            val back: ImageView = it.findViewById(R.id.iv_back)
            back.setOnClickListener {
                val currentTime = System.currentTimeMillis()
                // lastClickTime is a shared top-level value and is updated even for ignored
                // clicks; clicks at 1000, 1300 and 1700 ms leave only the first handled, since
                // each gap is under 500 ms.
                val isFastClick = (lastClickTime != 0L) && (currentTime - lastClickTime < 500)
                lastClickTime = currentTime
                if (!isFastClick) {
                    // The two more-setting positions return to the more-setting page, adding a
                    // waypoint returns to route choice, and every other value returns to the navi
                    // home page.
                    when (adrPosition) {
                        NaviSettingViewModel.TYPE_ADD_WAY_ADR -> {
                            settingViewModel.showSettingNaviChooseRouteFragment()
                        }
                        NaviSettingViewModel.TYPE_BEGIN_NAVI -> {
                            settingViewModel.showSettingNaviHomeFragment()
                        }
                        NaviSettingViewModel.TYPE_MORE_SETTING_CHOOSE_HOME_ADR -> {
                            settingViewModel.showSettingMoreSettingFragment()
                        }
                        NaviSettingViewModel.TYPE_MORE_SETTING_CHOOSE_COMPANY_ADR -> {
                            settingViewModel.showSettingMoreSettingFragment()
                        }
                        else -> {
                            settingViewModel.showSettingNaviHomeFragment()
                        }
                    }
                }
            }

            searchInput = it.findViewById<AutoCompleteTextView>(R.id.tv_search_input)
            //关键字监听
            viewLifecycleOwner.lifecycleScope.launch {
                // Only text that stays unchanged for 500 ms is emitted. flowOn moves only the
                // upstream to IO; collect runs in the view's lifecycleScope.
                searchInput.textChangeFlow().debounce(500).flowOn(Dispatchers.IO)
                    .collect {
                        // Only a non-empty keyword is posted; clearing the text just brings back
                        // the history list.
                        if (it.isNotEmpty()) {
                            // The isHidden check skips showHideFragment when the wanted child is
                            // already visible.
                            if (fragmentList[1].isHidden) {
                                showHideFragment(this@NaviSettingSearchAdrFragment, fragmentList[1])
                            }
                            EventBus.getDefault().post(SearchAdrEvent(it.toString(), adrPosition))
                        } else {
                            if (fragmentList[0].isHidden) {
                                showHideFragment(this@NaviSettingSearchAdrFragment, fragmentList[0])
                            }
                        }
                    }
            }
        }
    }

    private fun setLoadingVisible(isVisible: Boolean) {
        searchLoading.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun cleanViewData() {
        searchInput.setText("")
    }

    companion object {
        /**
         * Attaches an empty argument bundle.
         */
        fun newInstance(): NaviSettingSearchAdrFragment {
            val fragment = NaviSettingSearchAdrFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }
}
