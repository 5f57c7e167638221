/*
 * Shows and saves the user's car details: province, plate number and one of three fuel types
 * chosen from a tab strip. Each time the screen becomes visible, it reads a JSON car record from
 * KSPDataStore and fills the views. The exception is while values are coming in from the edit
 * screen through NaviSettingViewModel.editCarInfo. Saving writes the shown text plus the selected
 * type id back through putCarInfoEntity and returns to the more-settings screen. All four buttons
 * share one click throttle based on the imported lastClickTime.
 */
package com.lannoro.auto.business.amap.fragment.setting.setting

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.lannoro.auto.business.amap.entity.CarInfoEntity
import com.lannoro.auto.business.amap.fragment.AmapBasicFragment
import com.lannoro.auto.business.amap.nightmode.view.NaviSettingSetCarInfoView
import com.lannoro.auto.business.amap.util.AmapConstants
import com.lannoro.auto.business.amap.util.ColorUtils
import com.lannoro.auto.business.amap.util.GsonCommon
import com.lannoro.auto.business.amap.util.ScaleTransitionPagerTitleView
import com.lannoro.auto.business.amap.util.lastClickTime
import com.lannoro.auto.business.amap.util.putCarInfoEntity
import com.lannoro.auto.business.amap.viewmodel.NaviSettingViewModel
import com.lannoro.auto.business.sdk.gd.ui.R
import com.lannoro.auto.xxutils.datastore.KSPDataStore

import kotlinx.coroutines.launch

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class NaviSettingSetCarInfoFragment : AmapBasicFragment() {
    /**
     * Set by the editCarInfo observer and cleared in onInvisible; while true, onVisible skips
     * reloading so stored values don't overwrite edited ones.
     */
    private var isEdit = false//正在编辑时 不刷新页面
    private val settingViewModel by lazy {
        ViewModelProvider(this)[NaviSettingViewModel::class.java]
    }
    companion object {
        /**
         * Attaches an empty Bundle, so arguments is never null for this fragment.
         */
        fun newInstance() =
            NaviSettingSetCarInfoFragment().apply {
                arguments = Bundle()
            }
    }

    private lateinit var miType: MagicIndicator
    /**
     * Tab labels; index i pairs with carTypeID[i], so both lists must keep the same length and
     * order.
     */
    private var carType =  mutableListOf("燃油车","纯电动","插电式混动")
    //0--汽油 2--纯电 4--混动
    var carTypeID = mutableListOf("0","2","4")
    /**
     * Saved as-is unless a tab is tapped or a stored type is loaded, so saving without either stores "0".
     */
    var type = carTypeID[0]
    override fun getLayoutResId(): Int = R.layout.fragment_navi_setting_set_car_info

    override fun initData() {}

    override fun initView(view: View, savedInstanceState: Bundle?) {}

    override fun processLogic(savedInstanceState: Bundle?) {
        // initChooseAdr binds the lateinit views and miType that the observer and moveTo use, so
        // it must run before initViewModel.
        initChooseAdr()
        initViewModel()
        addNightObserver(NaviSettingSetCarInfoView(rootView))

    }

    override fun onVisible() {
        super.onVisible()
        if (isEdit) return
        lifecycleScope.launch {
            val carInfoJson =
                KSPDataStore.getData(AmapConstants.carInfo.name,"")
            // If nothing parses into an entity, ?.apply below leaves every view and type
            // unchanged.
            val carInfoEntity = GsonCommon.gson.fromJson(carInfoJson, CarInfoEntity::class.java)
            carInfoEntity?.apply {
                tvProvince.text = province
                tvCarNo.text = carNo
                // Finds the tab whose id equals the loaded record's type, stores that id and moves
                // the indicator to it; an unknown id selects nothing and keeps the previous type.
                for ((index,value) in carTypeID.withIndex()){
                    if (value == carType){
                        this@NaviSettingSetCarInfoFragment.type = value
                        moveTo(index)
                    }
                }
            }
        }

    }

    private fun initViewModel() {
        // editCarInfo is reached through the class rather than this fragment's settingViewModel
        // instance. Each emission marks the screen as editing and shows the edited province and
        // plate without touching type.
        NaviSettingViewModel.editCarInfo.observe(viewLifecycleOwner) {
            isEdit = true
            tvProvince.text = it.province
            tvCarNo.text = it.carNo
        }
    }

    lateinit var tvProvince:TextView
    lateinit var tvCarNo:TextView
    override fun onInvisible() {
        super.onInvisible()
        isEdit = false
    }
    private fun initChooseAdr() {
        rootView?.apply {
            tvProvince =  findViewById(R.id.tv_province)
            tvCarNo =  findViewById(R.id.tv_car_no)
            miType = findViewById(R.id.mi_type)
            miType.setBackgroundResource(R.drawable.shape_99_bg_white)
            miType.navigator = commonNavigator()
            findViewById<TextView>(R.id.title).text = "我的爱车"
            findViewById<View>(R.id.iv_back).setOnClickListener {
                // ignore clicks within 500 ms of the previous one
                val currentTimeMillis = System.currentTimeMillis()
                // The first click ever (lastClickTime 0) always passes. lastClickTime is updated
                // even for rejected clicks. Example: clicks at 1000, 1300 and 1700 ms accept only
                // the first, because each gap (300, 400) is measured from the previous tap, not
                // the last accepted one.
                val clickable = lastClickTime == 0L || currentTimeMillis - lastClickTime >= 500L
                lastClickTime = currentTimeMillis
                if (clickable) {
                    settingViewModel.showSettingMoreSettingFragment()
                }
            }

            findViewById<View>(R.id.tv_save).setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                val clickable = lastClickTime == 0L || currentTimeMillis - lastClickTime >= 500L
                lastClickTime = currentTimeMillis
                if (clickable) {
                    //保存
                    this@NaviSettingSetCarInfoFragment.putCarInfoEntity(CarInfoEntity(tvProvince.text.toString(), tvCarNo.text.toString(),type))
                    settingViewModel.showSettingMoreSettingFragment()
                }

            }

            // Tapping either the plate or the province opens the same edit screen; its result
            // comes back through editCarInfo.
            tvCarNo.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                val clickable = lastClickTime == 0L || currentTimeMillis - lastClickTime >= 500L
                lastClickTime = currentTimeMillis
                if (clickable) {
                    settingViewModel.showSettingSetCarInfoEditFragment()
                }

            }

            tvProvince.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                val clickable = lastClickTime == 0L || currentTimeMillis - lastClickTime >= 500L
                lastClickTime = currentTimeMillis
                if (clickable) {
                    settingViewModel.showSettingSetCarInfoEditFragment()
                }

            }
        }

    }

    private fun commonNavigator(): CommonNavigator {
        val commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // One title per entry in carType, so index in getTitleView is always 0..2.
                return carType.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = ScaleTransitionPagerTitleView(context)
                simplePagerTitleView.text = carType[index]

                simplePagerTitleView.textSize = 16f
                simplePagerTitleView.normalColor = ColorUtils.getColor(R.color.title_color_day)
                simplePagerTitleView.selectedColor = ColorUtils.getColor(R.color.white)
                simplePagerTitleView.setOnClickListener {
                    // Tapping a tab is the only user path that changes type; the indicator is then
                    // moved by hand because no pager drives it.
                    type = carTypeID[index]
                    moveTo(index)
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                val lineHeight = context.resources.getDimension(R.dimen.common_navigator_height)
                val linePadding = UIUtil.dip2px(context, 1.0)
                // The indicator fills the navigator height minus 1 dp above and below, with a
                // radius of half its height to give a pill shape. Example: 40 px height and a 2 px
                // dp value give a 36 px line, 18 px radius and a 2 px offset.
                indicator.lineHeight = lineHeight - linePadding * 2
                indicator.roundRadius = (lineHeight - linePadding * 2) / 2
                indicator.yOffset = linePadding.toFloat()
                indicator.setColors(ColorUtils.getColor(R.color.blue))
                return indicator
            }
        }
        return commonNavigator
    }


    /**
     * Simulates a settled page change: selecting index and reporting scroll offset 0 moves both
     * the title colours and the indicator to that tab.
     */
    fun moveTo(index: Int) {
        miType.onPageSelected(index)
        miType.onPageScrolled(index, 0f, 0)
    }


}
