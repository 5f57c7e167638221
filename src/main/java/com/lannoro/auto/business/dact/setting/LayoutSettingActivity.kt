/*
 * This screen edits the dock layout settings: orientation, always-gone switches,
 * picture-in-picture ratio, margin and icon size. initView loads the stored config once and keeps
 * a baseline copy of each setting. It then fills the widgets and wires click and seek-bar
 * listeners that update the current values. When the back button is pressed, checkIsNeedRestart
 * compares the current values with the baseline. If any differ, the back handler saves a new
 * config, notifies the service and relaunches the app; otherwise it just finishes.
 */
package com.lannoro.auto.business.dact.setting

import android.os.Bundle
import android.view.View
import android.widget.ScrollView
import com.lannoro.auto.business.dact.R
import com.lannoro.auto.business.dact.databinding.ActivityLayoutSettingBinding
import com.lannoro.auto.business.dact.layout.DockOrientation
import com.lannoro.auto.business.dact.layout.LayoutConfig
import com.lannoro.auto.framework.base.BaseMvvmActivity
import com.lannoro.auto.framework.base.DefaultViewModel
import com.blankj.utilcode.util.AppUtils
import com.lannoro.vis.applications.eaglauncher.export.MainInApService
import com.zhouyou.view.seekbar.SignSeekBar
import timber.log.Timber

class LayoutSettingActivity : BaseMvvmActivity<ActivityLayoutSettingBinding, DefaultViewModel>() {

    /**
     * This is the baseline orientation that checkIsNeedRestart compares against.
     * setDockOriRadioCheck overwrites it with the stored value.
     */
    private var defaultDockShowFx = 0
    private var currentDockShowOri = defaultDockShowFx
    private var defaultDockSwitchState = false
    private var defaultSystemBarSwitchState = true
    private var currentDockItemSize = 0
    private var pipRadio = ""
    private var currentDockMargin = 0

    /**
     * Each flag is set when its seek bar is released, and it is never cleared. Releasing a bar
     * once forces a restart even if the value ends up the same.
     */
    private var isTouchDockItemSizeSeekBar = false
    private var isTouchDockMarginSeekBar = false
    private var isTouchDockPipSeekBar = false

    /**
     * This is the ratio that will be saved: a preset such as "3:2", or the custom seek bar's
     * integer progress as text.
     */
    private var currentSetPip = ""

    public var layoutConfig: LayoutConfigData? = null

    override fun initView(savedInstanceState: Bundle?) {

        // Loaded once. If it is null, every field keeps its initializer value.
        layoutConfig = LayoutConfig.getLayoutSettingConfig()

        layoutConfig?.let {
            defaultDockSwitchState = it.isAwaysGone
            defaultSystemBarSwitchState = it.isNavigationAwaysGone
            mBinding.dockSwitchView.isChecked = it.isAwaysGone
            mBinding.navigationSwitchView.isChecked = it.isNavigationAwaysGone
            currentDockItemSize = it.dockItemIconSize

            // These calls set both the baseline and the current value, so the screen starts with
            // no pending change.
            setDockOriRadioCheck(it.orientation)
            setPipRadioCheck(it.pipsRation)

            mBinding.dockItemSizeSeekBar.configBuilder
                .min(LayoutConfig.getDockItemMinSize().toFloat())
                .max(LayoutConfig.getDockItemMaxSize().toFloat())
                .progress(currentDockItemSize.toFloat()).build()

            // The slider shows only the amount above 20. For example, a stored margin of 35 shows
            // as 15, and the back handler adds 20 when saving. A stored 20 or less shows as 0 or
            // below.
            currentDockMargin = if (it.dockMargin == 20) 0 else it.dockMargin - 20

            mBinding.dockMarginSeekBar.configBuilder.progress(currentDockMargin.toFloat()).build()
        }

        // Each area sets currentDockShowOri directly, not through the radio group's own listener.
        mBinding.topRelayout.setOnClickListener {
            mBinding.dockRadioGroupLL.check(R.id.dockTopRadioBtn)
            currentDockShowOri = DockOrientation.TOP
        }

        mBinding.leftRelayout.setOnClickListener {
            mBinding.dockRadioGroupLL.check(R.id.dockLeftRadioBtn)
            currentDockShowOri = DockOrientation.LEFT
        }

        mBinding.bottomRelayout.setOnClickListener {
            mBinding.dockRadioGroupLL.check(R.id.dockBottomRadioBtn)
            currentDockShowOri = DockOrientation.BOTTOM
        }

        mBinding.rightRelayout.setOnClickListener {
            mBinding.dockRadioGroupLL.check(R.id.dockRightRadioBtn)
            currentDockShowOri = DockOrientation.RIGHT
        }

        // A preset replaces currentSetPip and hides the custom ratio seek bar.
        mBinding.oneRadioRelayout.setOnClickListener {
            mBinding.dockPipGroupLL.check(R.id.dockOneRadioBtn)
            currentSetPip = "3:2"
            mBinding.dockPipSeekBar.visibility = View.INVISIBLE
        }

        mBinding.twoRadioRelayout.setOnClickListener {
            mBinding.dockPipGroupLL.check(R.id.dockTwoRadioBtn)
            currentSetPip = "1:1"
            mBinding.dockPipSeekBar.visibility = View.INVISIBLE
        }

        mBinding.threeRadioRelayout.setOnClickListener {
            mBinding.dockPipGroupLL.check(R.id.dockThreeRadioBtn)
            currentSetPip = "2:3"
            mBinding.dockPipSeekBar.visibility = View.INVISIBLE
        }

        // Choosing custom leaves currentSetPip unchanged until the pip seek bar is released. The
        // scroll brings the newly visible bar into view.
        mBinding.customRadioRelayout.setOnClickListener {
            mBinding.dockPipGroupLL.check(R.id.dockCustomRadioBtn)
            mBinding.dockPipSeekBar.visibility = View.VISIBLE

            mBinding.contentScroll.fullScroll(ScrollView.FOCUS_DOWN)
        }

        // Only a detected change leads to saving and relaunching. Otherwise the screen closes
        // without writing anything.
        mBinding.ivBack.setOnClickListener {

            if (checkIsNeedRestart()) {
                LayoutConfig.updateLayoutConfig(
                    LayoutConfigData(
                        orientation = currentDockShowOri,
                        isLandSpace = layoutConfig?.isLandSpace!!,
                        isAwaysGone = mBinding.dockSwitchView.isChecked,
                        pipsRation = currentSetPip,
                        dockMargin = currentDockMargin + 20,
                        dockItemIconSize = getMenuIconSize(),
                        isNavigationAwaysGone = mBinding.navigationSwitchView.isChecked,
                    )
                )
                // The service is called before the relaunch, after the new config has been
                // written.
                MainInApService.get().onReaseDsact()
                AppUtils.relaunchApp(true)
            } else {
                finish()
            }
        }

        mBinding.dockItemSizeSeekBar.onProgressChangedListener = object : SignSeekBar.OnProgressChangedListener {
            override fun onProgressChanged(
                signSeekBar: SignSeekBar,
                progress: Int,
                progressFloat: Float,
                fromUser: Boolean
            ) {

            }

            // Only the release value is recorded. The other callbacks just log or do nothing, so
            // intermediate drag positions never reach currentDockItemSize.
            override fun getProgressOnActionUp(signSeekBar: SignSeekBar, progress: Int, progressFloat: Float) {
                isTouchDockItemSizeSeekBar = true
                currentDockItemSize = progress
                Timber.tag("LayoutConfig").i("dock item set size : $progress")
            }

            override fun getProgressOnFinally(
                signSeekBar: SignSeekBar,
                progress: Int,
                progressFloat: Float,
                fromUser: Boolean
            ) {
                Timber.tag("LayoutConfig").i("dock item set size : $progress")

            }
        }

        mBinding.dockMarginSeekBar.onProgressChangedListener = object : SignSeekBar.OnProgressChangedListener {

            override fun onProgressChanged(
                signSeekBar: SignSeekBar,
                progress: Int,
                progressFloat: Float,
                fromUser: Boolean
            ) {

            }

            // The progress value is margin above 20. It is converted back when saving.
            override fun getProgressOnActionUp(signSeekBar: SignSeekBar, progress: Int, progressFloat: Float) {
                isTouchDockMarginSeekBar = true
                currentDockMargin = progress
                Timber.tag("LayoutConfig").i("dock margin set : $progress")
            }

            override fun getProgressOnFinally(
                signSeekBar: SignSeekBar,
                progress: Int,
                progressFloat: Float,
                fromUser: Boolean
            ) {

            }
        }

        mBinding.dockPipSeekBar.onProgressChangedListener = object : SignSeekBar.OnProgressChangedListener {

            override fun onProgressChanged(
                signSeekBar: SignSeekBar,
                progress: Int,
                progressFloat: Float,
                fromUser: Boolean
            ) {
            }

            override fun getProgressOnActionUp(signSeekBar: SignSeekBar, progress: Int, progressFloat: Float) {
                isTouchDockPipSeekBar = true
                // A custom ratio is stored as the bare integer. For example, progress 40 becomes
                // "40", which setPipRadioCheck later sends to its custom branch and parses with
                // toFloat.
                currentSetPip = progress.toString()
                Timber.tag("LayoutConfig").i("dock item set size : $progress")
            }

            override fun getProgressOnFinally(
                signSeekBar: SignSeekBar,
                progress: Int,
                progressFloat: Float,
                fromUser: Boolean
            ) {
            }
        }
    }

    /**
     * An orientation that matches none of the four constants leaves the radio group as it is, but
     * it still becomes the baseline.
     */
    private fun setDockOriRadioCheck(ori: Int) {
        defaultDockShowFx = ori
        currentDockShowOri = ori
        when (ori) {
            DockOrientation.BOTTOM -> {
                mBinding.dockRadioGroupLL.check(R.id.dockBottomRadioBtn)
            }
            DockOrientation.LEFT -> {
                mBinding.dockRadioGroupLL.check(R.id.dockLeftRadioBtn)
            }
            DockOrientation.RIGHT -> {
                mBinding.dockRadioGroupLL.check(R.id.dockRightRadioBtn)
            }
            DockOrientation.TOP -> {
                mBinding.dockRadioGroupLL.check(R.id.dockTopRadioBtn)
            }
        }
    }

    /**
     * Any string other than the three presets is treated as a custom value. toFloat throws
     * NumberFormatException unless the string is numeric.
     */
    private fun setPipRadioCheck(pipRation: String) {
        pipRadio = pipRation
        currentSetPip = pipRation
        when (pipRation) {
            "2:3" -> {
                mBinding.dockPipGroupLL.check(R.id.dockThreeRadioBtn)
            }
            "1:1" -> {
                mBinding.dockPipGroupLL.check(R.id.dockTwoRadioBtn)
            }
            "3:2" -> {
                mBinding.dockPipGroupLL.check(R.id.dockOneRadioBtn)
            }
            else -> {
                mBinding.dockPipGroupLL.check(R.id.dockCustomRadioBtn)
                mBinding.dockPipSeekBar.visibility = View.VISIBLE
                // The stored custom value becomes the seek bar's starting progress.
                mBinding.dockPipSeekBar.configBuilder.progress(pipRation.toFloat()).build()
            }
        }
    }

    /**
     * Returns true as soon as any setting differs from the baseline captured in initView.
     * Orientation, both switches and the ratio are compared by value, while the three seek bars
     * count as changed after any release.
     */
    private fun checkIsNeedRestart(): Boolean {
        return if (currentDockShowOri != defaultDockShowFx ||
            defaultDockSwitchState != mBinding.dockSwitchView.isChecked ||
            defaultSystemBarSwitchState != mBinding.navigationSwitchView.isChecked ||
            isTouchDockItemSizeSeekBar ||
            isTouchDockMarginSeekBar ||
            isTouchDockPipSeekBar ||
            currentSetPip != pipRadio
        ) {
            true
        } else {
            false
        }
    }

    /**
     * Returns the last released seek-bar value, or the loaded size if the bar was never released.
     */
    private fun getMenuIconSize(): Int = currentDockItemSize

}
