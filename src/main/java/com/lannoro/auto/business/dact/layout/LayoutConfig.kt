/*
 * Keeps the layout settings as one JSON string in a key-value store and applies them to views. It
 * places the dock beside the content area, sizes the three dock icons and splits weight between
 * two side-by-side views. When nothing is stored yet, the first read builds defaults, saves them
 * and returns them. The field isLandSpaceScreen is shared state: inflateDockView sets it, and the
 * default builder and the size-range getters read it. Defaults made before any inflateDockView
 * call use its initial value, true. Every getter reloads and parses the stored JSON on each call;
 * nothing is cached.
 */
package com.lannoro.auto.business.dact.layout

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView

import com.lannoro.auto.business.dact.R
import com.lannoro.auto.business.dact.log.ELogUtils
import com.lannoro.auto.business.dact.setting.LayoutConfigData
import com.lannoro.auto.framework.ext.DisplayUtil
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.Utils
import com.lannoro.auto.xxutils.datastore.KSPDataStore
import com.hjq.gson.factory.GsonFactory

import timber.log.Timber

object LayoutConfig {
    /**
     * dock menu距离屏幕的距离
     */
    const val DEFAULT_DOCK_MARGIN_TO_SCREEN = 20


    /**
     * 默认双画比例
     */
    const val DEFAULT_PIP_BETWEEN_RADIO = "3:2"
    /**
     * The portrait default ratio, used in place of DEFAULT_PIP_BETWEEN_RADIO when the screen is
     * not landscape.
     */
    const val PIP_BT_1 = "1:1" // 显示宽高对比
    const val PIP_BT_2 = "2:3" // 显示宽高对比

    /**
     * 横版默认大小
     */
    const val DEFAULT_MENU_ICON_SIZE_LANDSPACE_HORIZONTAL = 60

    /**
     * 横版默认大小
     */
    const val DEFAULT_MENU_ICON_SIZE_LANDSPACE_VERTICALL = 50

    /**
     * 竖版默认大小
     */
    const val DEFAULT_MENU_ICON_SIZE_PROIT = 80

    /**
     * 布局设置保存key
     */
    private const val LAYOUT_SETTING_CONFIG = "layout_config_setting"

    /**
     * 构建DockView
     */
    fun inflateDockView(
        dockParentView: ViewGroup,
        contentView: LinearLayout,
        isLandSpace: Boolean = true
    ): View? {
        // Set before the settings are read so that, when none are stored, the defaults built and
        // saved match this screen orientation.
        isLandSpaceScreen = isLandSpace
        val layoutSettingConfig = getLayoutSettingConfig()
        val orientation = layoutSettingConfig.orientation
        // With the dock hidden, only the content gets its bottom margin and nothing is inflated,
        // so callers must handle a null result.
        if (layoutSettingConfig.isAwaysGone) {
            val contentParams = contentView.layoutParams as RelativeLayout.LayoutParams
            contentParams.bottomMargin = DisplayUtil.dpToPx(DEFAULT_DOCK_MARGIN_TO_SCREEN)
            contentView.layoutParams = contentParams
            return null
        }
        // Any stored orientation other than the four codes inflates nothing and reaches the final
        // return null.
        when (orientation) {
            DockOrientation.BOTTOM -> {
                // With a root given and attachToRoot true, inflate returns dockParentView itself,
                // so the icon lookup later searches the whole parent.
                val btView = LayoutInflater.from(Utils.getApp())
                    .inflate(
                        if (isLandSpace) R.layout.dock_bottom_menu else R.layout.dock_bottom_menu_protiat,
                        dockParentView,
                        true
                    )
                // The parent must carry RelativeLayout params, or this cast throws; the saved dock
                // margin is in dp and is converted here.
                val params = dockParentView.layoutParams as RelativeLayout.LayoutParams
                params.bottomMargin = DisplayUtil.dpToPx(layoutSettingConfig.dockMargin)
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
                dockParentView.layoutParams = params

                val contentParams = contentView.layoutParams as RelativeLayout.LayoutParams
                contentParams.bottomMargin = DisplayUtil.dpToPx(DEFAULT_DOCK_MARGIN_TO_SCREEN)
                // Anchors the content to the view with id dockParentLayout, so the dock parent is
                // expected to carry that id.
                contentParams.addRule(RelativeLayout.ABOVE, R.id.dockParentLayout)
                contentView.layoutParams = contentParams
                onDockViewThreeMenuSize(btView, layoutSettingConfig)
                return btView
            }
            DockOrientation.LEFT -> {
                val btView = LayoutInflater.from(Utils.getApp())
                    .inflate(
                        if (isLandSpace) R.layout.dock_left_menu else R.layout.dock_left_menu_prot,
                        dockParentView,
                        true
                    )
                val params = dockParentView.layoutParams as RelativeLayout.LayoutParams
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE)
                params.leftMargin = DisplayUtil.dpToPx(layoutSettingConfig.dockMargin)
                dockParentView.layoutParams = params

                val contentParams = contentView.layoutParams as RelativeLayout.LayoutParams
                contentParams.bottomMargin = DisplayUtil.dpToPx(DEFAULT_DOCK_MARGIN_TO_SCREEN)
                contentParams.addRule(RelativeLayout.RIGHT_OF, R.id.dockParentLayout)
                contentView.layoutParams = contentParams
                onDockViewThreeMenuSize(btView, layoutSettingConfig)
                return btView
            }
            DockOrientation.RIGHT -> {
                val btView = LayoutInflater.from(Utils.getApp())
                    .inflate(
                        if (isLandSpace) R.layout.dockl_right_menu else R.layout.dock_right_menu_prot,
                        dockParentView,
                        true
                    )
                val params = dockParentView.layoutParams as RelativeLayout.LayoutParams
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE)
                params.rightMargin = DisplayUtil.dpToPx(layoutSettingConfig.dockMargin)
                dockParentView.layoutParams = params

                val contentParams = contentView.layoutParams as RelativeLayout.LayoutParams
                contentParams.bottomMargin = DisplayUtil.dpToPx(DEFAULT_DOCK_MARGIN_TO_SCREEN)
                contentParams.addRule(RelativeLayout.LEFT_OF, R.id.dockParentLayout)
                contentView.layoutParams = contentParams
                onDockViewThreeMenuSize(btView, layoutSettingConfig)
                return btView
            }
            // In portrait, the top dock reuses the bottom portrait layout; only the alignment
            // rules below differ.
            DockOrientation.TOP -> {
                val btView = LayoutInflater.from(Utils.getApp())
                    .inflate(
                        if (isLandSpace) R.layout.dock_top_menu else R.layout.dock_bottom_menu_protiat,
                        dockParentView,
                        true
                    )
                val params = dockParentView.layoutParams as RelativeLayout.LayoutParams
                params.topMargin = DisplayUtil.dpToPx(layoutSettingConfig.dockMargin)
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE)
                dockParentView.layoutParams = params

                val contentParams = contentView.layoutParams as RelativeLayout.LayoutParams
                contentParams.bottomMargin = DisplayUtil.dpToPx(DEFAULT_DOCK_MARGIN_TO_SCREEN)
                contentParams.addRule(RelativeLayout.BELOW, R.id.dockParentLayout)
                contentView.layoutParams = contentParams
                onDockViewThreeMenuSize(btView, layoutSettingConfig)
                return btView
            }
        }
        return null
    }

    /**
     * Accepts two formats. "a:b" gives the two views weights a and b, so "3:2" gives the first
     * view 3/5 of the row. A plain number n gives weights n and 100 − n, so "70" gives 70 and 30.
     * Any parse or cast failure is caught and logged. A failure after the first view is set leaves
     * that first weight in place; for example, "3:" sets 3, then fails on the empty second part.
     */
    fun setPipWeight(firstPipView: FrameLayout, twoPipView: FrameLayout) {
        try {
            val layouConfig = getLayoutSettingConfig()
            if (layouConfig.pipsRation.contains(":")) {
                Timber.tag("ActVFragment").i("双画比列 : ${layouConfig.pipsRation}")
                ELogUtils.i(ELogUtils.TAG("ActVFragment"), "当前显示的双画比例 : ${layouConfig.pipsRation}")
                // Only the first two parts are used, so "1:2:3" behaves like "1:2".
                val pipWeights = layouConfig.pipsRation.split(":")
                val pip1WeightStr = pipWeights[0]
                val pip2WeightStr = pipWeights[1]

                firstPipView.apply {
                    (this.layoutParams as LinearLayout.LayoutParams).let {
                        it.weight = pip1WeightStr.toFloat()
                        this.layoutParams = it
                    }
                }
                twoPipView.apply {
                    (this.layoutParams as LinearLayout.LayoutParams).let {
                        it.weight = pip2WeightStr.toFloat()
                        this.layoutParams = it
                    }
                }
            } else {
                Timber.tag("ActVFragment").i("自定义比列 : ${layouConfig.pipsRation}")
                ELogUtils.i(
                    ELogUtils.TAG("ActVFragment"),
                    "当前显示的自定义双画比例 : ${layouConfig.pipsRation}"
                )
                // A value above 100 yields a negative second weight; for example, 120 gives −20.
                val pip1Weight = layouConfig.pipsRation.toInt()
                firstPipView.apply {
                    (this.layoutParams as LinearLayout.LayoutParams).let {
                        it.weight = pip1Weight.toFloat()
                        this.layoutParams = it
                    }
                }
                twoPipView.apply {
                    (this.layoutParams as LinearLayout.LayoutParams).let {
                        it.weight = (100 - pip1Weight).toFloat()
                        this.layoutParams = it
                    }
                }
            }

        } catch (e: Exception) {
            Timber.tag("ActVFragment").e("setPipWeight exception : ${e.message}")
            ELogUtils.e(ELogUtils.TAG("ActVFragment"), "setPipWeight exception : ${e.message}")
        }
    }

    /**
     * Gives all three dock icons the same square size from the settings, converted from dp to px.
     * Each icon id must exist under dockView and have LinearLayout params; otherwise the lookup or
     * the cast throws.
     */
    fun onDockViewThreeMenuSize(dockView: View, layouConfig: LayoutConfigData) {
        Timber.tag("LayoutConfig").i(layouConfig.toString())
        ELogUtils.i(ELogUtils.TAG("ActVFragment"), "layout setting info : $layouConfig")
        val homeMenuIV = dockView.findViewById<ImageView>(R.id.ivHomeMenu)
        val pipMenuIV = dockView.findViewById<ImageView>(R.id.ivPipMenu)
        val widgetMenuIV = dockView.findViewById<ImageView>(R.id.ivWidgetMenu)
        (homeMenuIV.layoutParams as LinearLayout.LayoutParams).let {
            it.width = DisplayUtil.dpToPx(layouConfig.dockItemIconSize)
            it.height = DisplayUtil.dpToPx(layouConfig.dockItemIconSize)
            homeMenuIV.layoutParams = it
        }
        (pipMenuIV.layoutParams as LinearLayout.LayoutParams).let {
            it.width = DisplayUtil.dpToPx(layouConfig.dockItemIconSize)
            it.height = DisplayUtil.dpToPx(layouConfig.dockItemIconSize)
            pipMenuIV.layoutParams = it
        }
        (widgetMenuIV.layoutParams as LinearLayout.LayoutParams).let {
            it.width = DisplayUtil.dpToPx(layouConfig.dockItemIconSize)
            it.height = DisplayUtil.dpToPx(layouConfig.dockItemIconSize)
            widgetMenuIV.layoutParams = it
        }
    }

    /**
     * Holds the orientation passed to the last inflateDockView call; it drives the fresh defaults
     * and the size-range getters.
     */
    var isLandSpaceScreen = true

    /**
     * A missing key reads as the empty string and triggers the defaults. In landscape these are:
     * dock at BOTTOM, ratio "3:2", icons 60 dp. In portrait they are: dock at TOP, ratio "1:1",
     * icons 80 dp. The defaults are saved at once, so later reads parse the same values even if
     * the orientation changes.
     */
    fun getLayoutSettingConfig(): LayoutConfigData {
        val layoutSettingConfig = KSPDataStore.getData(LAYOUT_SETTING_CONFIG, "")
        if (TextUtils.isEmpty(layoutSettingConfig)) {
            val isLandSpace = isLandSpaceScreen
            val layoutConfig = LayoutConfigData(
                if (isLandSpace) DockOrientation.BOTTOM else DockOrientation.TOP,
                isLandSpace,
                pipsRation = if (isLandSpace) DEFAULT_PIP_BETWEEN_RADIO else PIP_BT_1,
                dockItemIconSize = if (isLandSpace) DEFAULT_MENU_ICON_SIZE_LANDSPACE_HORIZONTAL else DEFAULT_MENU_ICON_SIZE_PROIT
            )
            KSPDataStore.putData(LAYOUT_SETTING_CONFIG, GsonFactory.getSingletonGson().toJson(layoutConfig))
            return layoutConfig
        } else {
            // Parsed afresh on each call, so a change written by updateLayoutConfig shows up on
            // the next read.
            return GsonFactory.getSingletonGson().fromJson(layoutSettingConfig, LayoutConfigData::class.java)
        }
    }

    /**
     * 是否隐藏系统栏
     */
    fun isHideSystemSystemBar(): Boolean {
        // Read from the saved settings on every call, not from any cached copy.
        return getLayoutSettingConfig().isNavigationAwaysGone
    }

    /**
     * The range follows the last orientation given to inflateDockView: 30 to 120 in landscape, 40
     * to 160 in portrait.
     */
    fun getDockItemMinSize(): Float {
        return if (isLandSpaceScreen) 30f else 40f
    }

    fun getDockItemMaxSize(): Float {
        return if (isLandSpaceScreen) 120f else 160f
    }

    /**
     * Matches the icon size that getLayoutSettingConfig writes into fresh defaults, 60 in
     * landscape or 80 in portrait.
     */
    fun getDockItemDefaultSize(): Int {
        return if (isLandSpaceScreen) DEFAULT_MENU_ICON_SIZE_LANDSPACE_HORIZONTAL else DEFAULT_MENU_ICON_SIZE_PROIT
    }

    /**
     * 获取常用应用列表应用列表方向
     */
    fun getCommonAppRecycleViewOrientation(): Int {
        val layoutSettingConfig = getLayoutSettingConfig()
        return if (layoutSettingConfig.orientation == DockOrientation.LEFT || layoutSettingConfig.orientation == DockOrientation.RIGHT) {
            RecyclerView.VERTICAL
        } else {
            RecyclerView.HORIZONTAL
        }
    }

    /**
     * Gives an 18 dp gap on only one side of each item. For LEFT or RIGHT docks, the gap goes
     * where isRight is false; for TOP or BOTTOM docks, it goes where isRight is true. For example,
     * with a LEFT dock, isRight=false gives 18 dp in px and isRight=true gives 0. An unknown
     * orientation gives 0 on both sides.
     */
    fun getCommonAppItemGap(isRight: Boolean): Int {
        val layoutSettingConfig = getLayoutSettingConfig()
        if (layoutSettingConfig.orientation == DockOrientation.LEFT || layoutSettingConfig.orientation == DockOrientation.RIGHT) {
            return if (isRight) 0 else ConvertUtils.dp2px(18f)
        }

        if (layoutSettingConfig.orientation == DockOrientation.TOP || layoutSettingConfig.orientation == DockOrientation.BOTTOM) {
            return if (!isRight) 0 else ConvertUtils.dp2px(18f)
        }

        return 0
    }

    /**
     * Uses the same saved dp size as the dock icons, so list items match them once converted to
     * px.
     */
    fun getCommonAppItemSize(): Int {
        val layoutSettingConfig = getLayoutSettingConfig()
        return DisplayUtil.dpToPx(layoutSettingConfig.dockItemIconSize)
    }

    /**
     * 更新布局设置
     */
    fun updateLayoutConfig(configData: LayoutConfigData){
        KSPDataStore.putData(LAYOUT_SETTING_CONFIG, GsonFactory.getSingletonGson().toJson(configData))
    }
}
