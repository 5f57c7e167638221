/*
 * Hosts two child fragments, a settings screen and a navigation screen, in containerView and
 * switches between them when the shared showFragment LiveData in NaviSettingViewModel emits. The
 * night-mode flag is read from the arguments bundle, falling back to the constructor value, and is
 * applied before the children are loaded. Becoming visible and being destroyed report the map as
 * open or closed through amapIsOpen.
 */
package com.lannoro.auto.business.amap.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.lannoro.auto.business.amap.fragment.navi.NaviFragment
import com.lannoro.auto.business.amap.fragment.setting.NaviSettingFragment2
import com.lannoro.auto.business.amap.util.amapIsOpen
import com.lannoro.auto.business.amap.util.loadFragments
import com.lannoro.auto.business.amap.util.setAllNight
import com.lannoro.auto.business.amap.util.showHideFragment
import com.lannoro.auto.business.amap.viewmodel.NaviSettingViewModel
import com.lannoro.auto.business.sdk.gd.ui.R

class NaviBasicFragment(private var isAllNight: Boolean = false) : AmapBasicFragment() {


    private val settingViewModel by lazy {
        ViewModelProvider(this).get(NaviSettingViewModel::class.java)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_basic_navi
    }


    /**
     * Fragment列表
     */
    val fragmentList = mutableListOf<Fragment>(NaviSettingFragment2.newInstance(), NaviFragment.newInstance())


    override fun processLogic(savedInstanceState: Bundle?) {
        // Arguments win over the constructor value: newInstance(true) stores true, so a fragment
        // rebuilt with the default false still reads true from the bundle.
        isAllNight = arguments?.getBoolean("AllNight", isAllNight) ?: isAllNight
        setAllNight(isAllNight)
        initViewModel()

        loadFragments(this, R.id.containerView, 0, fragmentList)
    }

    private fun initViewModel(){
        // Bound to viewLifecycleOwner, so the observer is removed with the view; values other than
        // NAVI_SETTING and NAVI change nothing.
        NaviSettingViewModel.showFragment.observe(viewLifecycleOwner, { showFragment ->
            when (showFragment) {
                NaviSettingViewModel.NAVI_SETTING -> {
                   // Indices follow fragmentList order: 0 is the settings fragment and 1 is the
                   // navigation fragment.
                   showHideFragment(this, fragmentList[0])
                }
                NaviSettingViewModel.NAVI -> {
                    showHideFragment(this, fragmentList[1])
                }
            }

        })
    }




    companion object {
        /**
         * 获取NaviBasicFragment对象
         * @param isAllNight true为夜间模式
         * @return NaviBasicFragment
         */
        fun newInstance(isAllNight: Boolean): NaviBasicFragment {
            val fragment = NaviBasicFragment(isAllNight)
            val bundle = Bundle()
            // This key must match the one read in processLogic.
            bundle.putBoolean("AllNight", isAllNight)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onVisible() {
        super.onVisible()
        context?.amapIsOpen(true)
    }

    override fun onDestroy() {
        context?.amapIsOpen(false)
        super.onDestroy()
    }

    override fun initData() {}

    override fun initView(view: View, savedInstanceState: Bundle?) {}
}
