/*
 * A navigation settings screen for map day/night style, broadcast mode, cruise mode with a grid of
 * cruise types, and the electronic police and traffic control switches. Every control writes to a
 * field or checkbox and then calls putNaviConfigInfo(), which snapshots all of them into a
 * NaviConfigEntity, posts it on the default EventBus and hands it to the imported one-argument
 * putNaviConfigInfo. processLogic must bind the views first, because the snapshot reads lateinit
 * checkboxes. Each time the fragment becomes visible, onVisible reads the stored JSON from
 * KSPDataStore, pushes its values back into the controls, and this saves the config again.
 */
package com.lannoro.auto.business.amap.fragment.setting.setting

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.amap.api.navi.enums.MapStyle
import com.lannoro.auto.business.amap.adapter.NaviSettingMoreSettingCruiseAdapter
import com.lannoro.auto.business.amap.entity.NaviConfigEntity
import com.lannoro.auto.business.amap.entity.NaviSettingMoreSettingCruiseEntity
import com.lannoro.auto.business.amap.fragment.AmapBasicFragment
import com.lannoro.auto.business.amap.nightmode.view.NaviSettingConfigView
import com.lannoro.auto.business.amap.util.AmapConstants
import com.lannoro.auto.business.amap.util.ColorUtils
import com.lannoro.auto.business.amap.util.FullyGridLayoutManager
import com.lannoro.auto.business.amap.util.GsonCommon
import com.lannoro.auto.business.amap.util.lastClickTime
import com.lannoro.auto.business.amap.util.putNaviConfigInfo
import com.lannoro.auto.business.amap.util.spaceItemDecoration.SpacesItemDecoration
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

/**
 *@Description 导航设置界面
 */
class NaviSettingConfigFragment : AmapBasicFragment() {

    companion object {
        /**
         * Creates the fragment with an empty arguments Bundle; no arguments are read anywhere
         * here.
         */
        fun newInstance(): NaviSettingConfigFragment {
            val args = Bundle()
            val fragment = NaviSettingConfigFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Scoped to this fragment through ViewModelProvider(this) and created lazily, on the first
     * back-button press that gets through.
     */
    internal val settingViewModel by lazy {
        ViewModelProvider(this).get(NaviSettingViewModel::class.java)
    }

    private lateinit var miDayType: MagicIndicator
    private lateinit var miBroadcast: MagicIndicator
    /**
     * dayType labels and dayTypeID values are matched by index, so both lists must keep the same
     * order and length.
     */
    private var dayType = mutableListOf("自动", "白天", "黑夜")
    internal var dayTypeID = mutableListOf(MapStyle.AUTO, MapStyle.DAY, MapStyle.NIGHT)
    internal var dayTypeVal = MapStyle.AUTO
    private var broadcastType = mutableListOf("详细播报", "简洁播报")
    /**
     * Parallel to broadcastType by index: index 0 stores 2 and index 1 stores 1, so the default 2
     * matches the first tab.
     */
    internal var broadcastTypeID = mutableListOf(2, 1)
    internal var broadcastTypeVal = 2

    //巡航模式
    //是否开启
    internal lateinit var cbOpenCruise: CheckBox

    //电子警察 限速器
    internal lateinit var cbOpenAutoRuler: CheckBox

    //巡航类型 默认开启全部
    internal val cruiseAdapter by lazy {
        // The adapter starts from getCruiseList() with all three types selected; each tap flips
        // one item, passes it back to the adapter at the same position, then recomputes and saves
        // the combined cruise type.
        NaviSettingMoreSettingCruiseAdapter(getCruiseList()).apply {
            setOnItemClickListener { adapter, _, position ->
                val item = adapter.items[position]
                item.isSelected = !adapter.items[position].isSelected
                adapter.set(position, item)
                judgmentCruiseType()
            }
        }
    }
    private lateinit var rlvCruise: RecyclerView//巡航类型列表
    private lateinit var clCruise: ConstraintLayout//巡航模式 巡航列表整体

    // 巡航类型组合值，由 judgmentCruiseType 根据列表选中状态计算
    internal var aimLessModeType = 3

    //交通管制
    internal lateinit var cbTrafficControl: CheckBox

    override fun initData() {

    }

    override fun initView(view: View, savedInstanceState: Bundle?) {

    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_navi_setting_config
    }


    /**
     * initChooseAdr binds the views and also forces the lazy cruiseAdapter into existence, before
     * both are registered as night observers.
     */
    override fun processLogic(savedInstanceState: Bundle?) {
        initViewModel()
        initChooseAdr()
        addNightObserver(NaviSettingConfigView(rootView))
        addNightObserver(cruiseAdapter)
    }

    private fun initViewModel() {

    }


    /**
     * Everything is bound inside rootView?.apply, so when rootView is null the lateinit views stay
     * unset and any later putNaviConfigInfo() call would throw.
     */
    private fun initChooseAdr() {
        rootView?.apply {

            miDayType = findViewById(R.id.mi_day_type)
            miDayType.setBackgroundResource(R.drawable.shape_99_bg_white)
            miDayType.navigator = dayTypeNavigator()

            miBroadcast = findViewById(R.id.mi_broadcast)
            miBroadcast.setBackgroundResource(R.drawable.shape_99_bg_white)
            miBroadcast.navigator = broadcastNavigator()

            cbOpenCruise = findViewById(R.id.cb_cruise)
            cbTrafficControl = findViewById(R.id.cb_traffic_control)
            clCruise = findViewById(R.id.cl_cruise)
            cbOpenAutoRuler = findViewById(R.id.cb_ruler)

            //巡航
            cbOpenCruise.setOnCheckedChangeListener { buttonView, isChecked ->
                clCruise.visibility = if (isChecked) View.VISIBLE else View.GONE
                // Hides the cruise type list while cruise is off, then saves the new state.
                putNaviConfigInfo()
            }


            //电子警察监控
            cbOpenAutoRuler.setOnCheckedChangeListener { buttonView, isChecked ->
                putNaviConfigInfo()
            }

            //交通管制
            cbTrafficControl.setOnCheckedChangeListener { buttonView, isChecked ->
                putNaviConfigInfo()
            }

            //巡航模式
            //巡航类型
            rlvCruise = findViewById(R.id.rlv_cruise_type)
            // Three columns, one cell for each cruise type.
            rlvCruise.layoutManager = FullyGridLayoutManager(context, 3)
            rlvCruise.adapter = cruiseAdapter
            rlvCruise.addItemDecoration(SpacesItemDecoration(10, 0))


            //返回 标题 等
            findViewById<TextView>(R.id.title).text = "设置"
            // Debounces the back button with the shared lastClickTime. The first click passes
            // because the value is 0. With clicks at 1000 and 1300 ms, the gap is 300 < 500, so
            // the second click is ignored, and it still moves lastClickTime to 1300.
            findViewById<View>(R.id.iv_back).setOnClickListener {
                val currentTime = System.currentTimeMillis()
                // 与上次点击间隔不足 500ms 时忽略
                val canClick = !(lastClickTime != 0L && currentTime - lastClickTime < 500L)
                lastClickTime = currentTime
                if (canClick) {
                    settingViewModel.showSettingMoreSettingFragment()
                }
            }

        }
    }

    /**
     * 日间模式
     */
    private fun dayTypeNavigator() = CommonNavigator(context).apply {
        // One clip title per dayType label; tapping a title stores the matching MapStyle and moves
        // the indicator, which also saves the config.
        adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return dayType.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView: ClipPagerTitleView = ClipPagerTitleView(context)
                simplePagerTitleView.text = dayType[index]
                simplePagerTitleView.textSize = 16f
                simplePagerTitleView.setTextColor(ColorUtils.getColor(R.color.title_color_day))
                simplePagerTitleView.setClipColor(ColorUtils.getColor(R.color.white))
                simplePagerTitleView.setPadding(30, 0, 30, 0)
                simplePagerTitleView.setOnClickListener {
                    dayTypeVal = dayTypeID[index]
                    dayTypeMoveTo(index)
                }
                return simplePagerTitleView
            }


            // The pill fills the navigator height minus 1dp top and bottom. For example, with a
            // 40px height and 1dp = 2px, lineHeight = 36, roundRadius = 18 and yOffset = 2.
            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                val height = context.resources.getDimension(R.dimen.common_navigator_height)
                val startPadding = UIUtil.dip2px(context, 1.0)
                indicator.lineHeight = height - startPadding * 2
                indicator.roundRadius = (height - startPadding * 2) / 2
                indicator.yOffset = startPadding.toFloat()
                indicator.setColors(ColorUtils.getColor(R.color.blue))
                return indicator
            }
        }
    }

    /**
     * 播报类型
     */
    private fun broadcastNavigator() = CommonNavigator(context).apply {
        // Same construction as the day navigator, driven by broadcastType and broadcastTypeID.
        adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return broadcastType.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView: ClipPagerTitleView = ClipPagerTitleView(context)
                simplePagerTitleView.text = broadcastType[index]
                simplePagerTitleView.textSize = 16f
                simplePagerTitleView.setTextColor(ColorUtils.getColor(R.color.title_color_day))
                simplePagerTitleView.setClipColor(ColorUtils.getColor(R.color.white))
                simplePagerTitleView.setPadding(30, 0, 30, 0)
                simplePagerTitleView.setOnClickListener {
                    broadcastTypeVal = broadcastTypeID[index]
                    broadcastMoveTo(index)
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                val height = context.resources.getDimension(R.dimen.common_navigator_height)
                val startPadding = UIUtil.dip2px(context, 1.0)
                indicator.lineHeight = height - startPadding * 2
                indicator.roundRadius = (height - startPadding * 2) / 2
                indicator.yOffset = startPadding.toFloat()
                indicator.setColors(ColorUtils.getColor(R.color.blue))
                return indicator
            }
        }
    }


    /**
     * 日间模式
     */
    internal fun dayTypeMoveTo(index: Int) {
        // With no ViewPager attached, the indicator is moved by hand: onPageSelected plus a
        // zero-offset onPageScrolled lands it on index. Because this call also saves, restoring in
        // onVisible writes the config too.
        miDayType.onPageSelected(index)
        miDayType.onPageScrolled(index, 0.0f, 0)
        putNaviConfigInfo()
    }

    /**
     * 播报类型
     */
    internal fun broadcastMoveTo(index: Int) {
        miBroadcast.onPageSelected(index)
        miBroadcast.onPageScrolled(index, 0.0f, 0)
        putNaviConfigInfo()
    }

    /**
     * aimLessModeList receives the adapter's items list itself, taken from whatever the adapter
     * holds at this moment.
     */
    private fun putNaviConfigInfo() {
        val config = NaviConfigEntity()
        config.mapStyle = dayTypeVal
        config.broadcastMode = broadcastTypeVal
        config.aimLessMode = aimLessModeType
        config.aimLessModeList = cruiseAdapter.items
        config.isOpenAimless = cbOpenCruise.isChecked
        config.isOpenAutoRuler = cbOpenAutoRuler.isChecked
        config.isOpenTrafficControl = cbTrafficControl.isChecked
        Timber.d("putNaviConfigInfo:--${config}")
        EventBus.getDefault().post(config)
        // Resolves to the imported one-argument putNaviConfigInfo, not to this no-argument member.
        putNaviConfigInfo(config)
    }

    /**
     * 获取巡航类型列表
     */
    private fun getCruiseList() = mutableListOf(
        NaviSettingMoreSettingCruiseEntity(true, 3),
        NaviSettingMoreSettingCruiseEntity(true, 1),
        NaviSettingMoreSettingCruiseEntity(true, 2)
    )

    /**
     * 判断巡航类型
     */
    private fun judgmentCruiseType() {
        // The list order comes from getCruiseList(): index 0 has value 3, index 1 has 1, index 2
        // has 2. Both 1 and 2 selected gives 3, only 1 gives 1, only 2 gives 2, only index 0 gives
        // 2, and none gives 0. For example, deselecting index 2 while 0 and 1 stay selected yields
        // 1.
        val list = cruiseAdapter.items
        // With two items or fewer, aimLessModeType keeps its previous value, but the config is
        // still saved below.
        if (list.isNotEmpty() && list.size > 2) {
            aimLessModeType = if (list[1].isSelected && list[2].isSelected) 3
            else if (list[1].isSelected) 1
            else if (list[2].isSelected) 2
            else if (list[0].isSelected) 2
            else 0
        }
        putNaviConfigInfo()
    }

    override fun onVisible() {
        super.onVisible()
        // Runs in lifecycleScope, so the read and the restore stop if the fragment's lifecycle is
        // destroyed.
        lifecycleScope.launch {
            val data = KSPDataStore.getData(AmapConstants.naviConfigInfo.name, "")
            val entity = GsonCommon.gson.fromJson(data, NaviConfigEntity::class.java)
            // Restoring is skipped entirely when the stored data parses to no entity.
            entity?.apply {
                dayTypeVal = mapStyle
                // A stored value that is not in dayTypeID gives indexOf = -1, and that is passed
                // to the indicator unchanged.
                dayTypeMoveTo(dayTypeID.indexOf(dayTypeVal))
                broadcastTypeVal = broadcastMode
                broadcastMoveTo(broadcastTypeID.indexOf(broadcastTypeVal))
                aimLessModeType = aimLessMode
                if (aimLessModeList.isNotEmpty()) {
                    // An empty stored list keeps the adapter's current items instead of clearing
                    // them.
                    cruiseAdapter.submitList(aimLessModeList)
                }
                // This save still carries the checkbox states from before the restore. The three
                // assignments below save again through their listeners, but only for boxes whose
                // state actually changes, and only the cruise box also updates clCruise
                // visibility.
                putNaviConfigInfo()
                cbOpenCruise.isChecked = isOpenAimless
                cbOpenAutoRuler.isChecked = isOpenAutoRuler
                cbTrafficControl.isChecked = isOpenTrafficControl
            }
            Timber.d("getNaviConfigInfoEntity:--${entity}")
        }
    }

}
