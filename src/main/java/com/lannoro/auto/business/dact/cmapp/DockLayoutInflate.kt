/*
 * Builds a dock view for one screen and wires its controls. inflateDockLayout reads LayoutConfig's
 * setting and chooses between two modes. In resident mode LayoutConfig inflates the dock into the
 * layout. In drawer mode a dock is inflated for one edge and handed to a SmartSwipe drawer, and
 * that edge's handle shows only while the drawer is closed. The view is kept in dockView, and the
 * method returns this so initViewAndData can be chained. initViewAndData then fills the common-app
 * list through FeatureCom and hooks up item clicks and menu buttons, reporting picks through the
 * caller's lambdas.
 */
package com.lannoro.auto.business.dact.cmapp

import android.app.ActivityOptions
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.billy.android.swipe.SmartSwipe
import com.billy.android.swipe.SmartSwipeWrapper
import com.billy.android.swipe.SwipeConsumer
import com.billy.android.swipe.consumer.DrawerConsumer
import com.billy.android.swipe.listener.SimpleSwipeListener
import com.lannoro.auto.business.appropriate.export.AppropriateBridgeService
import com.lannoro.auto.business.appsel.AppSelectConst
import com.lannoro.auto.business.appsel.SelectAppDialog
import com.lannoro.auto.business.dact.FeatureCom
import com.lannoro.auto.business.dact.R
import com.lannoro.auto.business.dact.layout.DockOrientation
import com.lannoro.auto.business.dact.layout.LayoutConfig
import com.lannoro.auto.framework.ext.DisplayUtil
import com.blankj.utilcode.util.Utils
import com.lannoro.auto.xxutils.xbean.ELAppInfoData
import timber.log.Timber

/**
 * isLandSpace picks the landscape or portrait variant of each drawer layout and is also written
 * into LayoutConfig's shared flag.
 */
class DockLayoutInflate(private val isLandSpace: Boolean) {
    /**
     * Null until inflateDockLayout runs; initViewAndData does nothing while it is null.
     */
    private var dockView: View? = null


    /**
     * rootView must contain all six ids looked up below. After this call only the handle for the
     * configured edge can be visible, or none in resident mode.
     */
    fun inflateDockLayout(rootView: View): DockLayoutInflate {

        // 抽屉把手（下、上、左、右）
        val drawerBottomLagRelayout: RelativeLayout = rootView.findViewById(R.id.drawerLagRelayout)
        val drawerTopLagRelayout: RelativeLayout = rootView.findViewById(R.id.drawerTopLagRelayout)
        val drawerLeftLagRelayout: RelativeLayout = rootView.findViewById(R.id.drawerLeftLagRelayout)
        val drawerRightLagRelayout: RelativeLayout = rootView.findViewById(R.id.drawerRightLagRelayout)

        val dockParentLayout: LinearLayout = rootView.findViewById(R.id.dockParentLayout)
        //外部
        val containerWLayout: LinearLayout = rootView.findViewById(R.id.containerWLayout)

        // The shared flag is written before any LayoutConfig call in this method, so each of them
        // runs with this screen's orientation already set.
        LayoutConfig.isLandSpaceScreen = isLandSpace
        val layoutSettingConfig = LayoutConfig.getLayoutSettingConfig()
        // A false isAwaysGone means resident mode: no handles, and the dock goes straight into
        // dockParentLayout.
        if (!layoutSettingConfig.isAwaysGone) {
            // 常驻模式：隐藏所有抽屉把手，dock 直接放入 dockParentLayout
            drawerBottomLagRelayout.visibility = View.GONE
            drawerTopLagRelayout.visibility = View.GONE
            drawerLeftLagRelayout.visibility = View.GONE
            drawerRightLagRelayout.visibility = View.GONE
            this.dockView = LayoutConfig.inflateDockView(dockParentLayout, containerWLayout, isLandSpace)
        } else {
            // 抽屉模式：
            val containerParams = containerWLayout.layoutParams as RelativeLayout.LayoutParams
            containerParams.bottomMargin = DisplayUtil.dpToPx(20)
            containerWLayout.layoutParams = containerParams

            // 方向：1 下，2 左，3 右，4 上
            when (layoutSettingConfig.orientation) {
                // Inflated with a null parent and attachToRoot false, so the view is detached
                // until SmartSwipe takes it as a drawer below.
                DockOrientation.BOTTOM -> {
                    this.dockView =
                        LayoutInflater.from(Utils.getApp()).inflate(
                            if (isLandSpace) R.layout.dock_drawer_menu_bottom_landspace else R.layout.dock_drawer_menu_bottom_proit,
                            null,
                            false
                        )
                    drawerBottomLagRelayout.visibility = View.VISIBLE
                    drawerTopLagRelayout.visibility = View.GONE
                    drawerLeftLagRelayout.visibility = View.GONE
                    drawerRightLagRelayout.visibility = View.GONE
                    // The menu sizing runs before the posted block, so the measured size read
                    // there reflects it.
                    LayoutConfig.onDockViewThreeMenuSize(dockView!!, layoutSettingConfig)
                    //丢在主屏
                    dockView?.post {
                        Timber.tag("LayoutConfig-Swipe")
                            .i("dockDrawerView : W:${dockView?.measuredWidth} ; H:${dockView?.measuredHeight}")
                        val param = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            dockView?.measuredHeight!!
                        )
                        dockView?.layoutParams = param
                    }
                }

                // Side drawers mirror the bottom case: width is fixed to the measured width and
                // height fills the parent.
                DockOrientation.LEFT -> {
                    this.dockView =
                        LayoutInflater.from(Utils.getApp()).inflate(
                            if (isLandSpace) R.layout.dock_drawer_menu_left_landspace else R.layout.dock_drawer_menu_left_proit,
                            null,
                            false
                        )
                    drawerBottomLagRelayout.visibility = View.GONE
                    drawerTopLagRelayout.visibility = View.GONE
                    drawerLeftLagRelayout.visibility = View.VISIBLE
                    drawerRightLagRelayout.visibility = View.GONE
                    LayoutConfig.onDockViewThreeMenuSize(dockView!!, layoutSettingConfig)
                    //丢在主屏
                    dockView?.post {
                        Timber.tag("LayoutConfig-Swipe")
                            .i("dockDrawerView : W:${dockView?.measuredWidth} ; H:${dockView?.measuredHeight}")
                        val param = FrameLayout.LayoutParams(
                            dockView?.measuredWidth!!,
                            FrameLayout.LayoutParams.MATCH_PARENT
                        )
                        dockView?.layoutParams = param
                    }
                }

                // Same sizing as LEFT. Only the layout resource and the visible handle differ.
                DockOrientation.RIGHT -> {
                    this.dockView =
                        LayoutInflater.from(Utils.getApp()).inflate(
                            if (isLandSpace) R.layout.dock_drawer_menu_right_landspace else R.layout.dock_drawer_mune_right_proit,
                            null,
                            false
                        )
                    drawerBottomLagRelayout.visibility = View.GONE
                    drawerTopLagRelayout.visibility = View.GONE
                    drawerLeftLagRelayout.visibility = View.GONE
                    drawerRightLagRelayout.visibility = View.VISIBLE
                    LayoutConfig.onDockViewThreeMenuSize(dockView!!, layoutSettingConfig)
                    //丢在主屏
                    dockView?.post {
                        Timber.tag("LayoutConfig-Swipe")
                            .i("dockDrawerView : W:${dockView?.measuredWidth} ; H:${dockView?.measuredHeight}")
                        val param = FrameLayout.LayoutParams(
                            dockView?.measuredWidth!!,
                            FrameLayout.LayoutParams.MATCH_PARENT
                        )
                        dockView?.layoutParams = param
                    }
                }

                // Same sizing as BOTTOM, with the top handle shown instead.
                DockOrientation.TOP -> {
                    this.dockView =
                        LayoutInflater.from(Utils.getApp()).inflate(
                            if (isLandSpace) R.layout.dock_drawer_menu_top_landspace else R.layout.dock_drawer_menu_top_proit,
                            null,
                            false
                        )
                    drawerBottomLagRelayout.visibility = View.GONE
                    drawerTopLagRelayout.visibility = View.VISIBLE
                    drawerLeftLagRelayout.visibility = View.GONE
                    drawerRightLagRelayout.visibility = View.GONE
                    LayoutConfig.onDockViewThreeMenuSize(dockView!!, layoutSettingConfig)
                    //丢在主屏
                    dockView?.post {
                        Timber.tag("LayoutConfig-Swipe")
                            .i("dockDrawerView : W:${dockView?.measuredWidth} ; H:${dockView?.measuredHeight}")
                        val param = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            dockView?.measuredHeight!!
                        )
                        dockView?.layoutParams = param
                    }
                }
            }

            // indaterView may be absent from a layout; every use below goes through ?. so a
            // missing view is just skipped.
            val indaterView = dockView?.findViewById<View>(R.id.indaterView)
            // drawer 模式：停靠栏由 SmartSwipe 管理
            val drawerConsumer =
                SmartSwipe.wrap(rootView).addConsumer(DrawerConsumer())
            when (layoutSettingConfig.orientation) {
                DockOrientation.BOTTOM -> {
                    drawerConsumer.setBottomDrawerView(dockView)
                }

                DockOrientation.LEFT -> {
                    drawerConsumer.setLeftDrawerView(dockView)
                }

                DockOrientation.RIGHT -> {
                    drawerConsumer.setRightDrawerView(dockView)
                }

                DockOrientation.TOP -> {
                    drawerConsumer.setTopDrawerView(dockView)
                }
            }
            // The scrim is black at alpha 0x2F. 0x80000000 equals 2147483648, above Int.MAX_VALUE,
            // so Kotlin types it as a Long. toInt() wraps it to -2147483648, which keeps the same
            // ARGB bits: half-alpha black.
            drawerConsumer.setScrimColor(0x2F000000)
                .setShadowColor(0x80000000.toInt()).addListener(object : SimpleSwipeListener() {
                    override fun onSwipeStateChanged(
                        wrapper: SmartSwipeWrapper?,
                        consumer: SwipeConsumer?,
                        state: Int,
                        direction: Int,
                        progress: Float,
                    ) {
                        Timber.tag("LayoutConfig-Swipe").i("onSwipeStateChanged : $state ; direction:$direction ;progress :$progress ")
                        // State 1 is handled as a drag in progress. The handle for the configured
                        // edge hides and indaterView shows as soon as dragging starts, before the
                        // drawer is fully open.
                        if (state == 1) {//指在滑动中则隐藏小按钮
                            when (layoutSettingConfig.orientation) {
                                DockOrientation.BOTTOM -> {
                                    drawerBottomLagRelayout.visibility = View.GONE
                                }

                                DockOrientation.LEFT -> {
                                    drawerLeftLagRelayout.visibility = View.GONE
                                }

                                DockOrientation.RIGHT -> {
                                    drawerRightLagRelayout.visibility = View.GONE
                                }

                                DockOrientation.TOP -> {
                                    drawerTopLagRelayout.visibility = View.GONE
                                }
                            }
                            indaterView?.visibility=View.VISIBLE
                        }
                        super.onSwipeStateChanged(
                            wrapper,
                            consumer,
                            state,
                            direction,
                            progress
                        )
                    }

                    // Repeats the drag handling, so the handle is hidden even if an open happens
                    // without the state-1 callback.
                    override fun onSwipeOpened(wrap: SmartSwipeWrapper?,
                        Consumer: SwipeConsumer?,
                        direction: Int) {
                        Timber.tag("LayoutConfig-Swipe").i(" onSwipeOpened  direction:$direction  ")
                        when (layoutSettingConfig.orientation) {
                            DockOrientation.BOTTOM -> {
                                drawerBottomLagRelayout.visibility = View.GONE
                            }

                            DockOrientation.LEFT -> {
                                drawerLeftLagRelayout.visibility = View.GONE
                            }

                            DockOrientation.RIGHT -> {
                                drawerRightLagRelayout.visibility = View.GONE
                            }

                            DockOrientation.TOP -> {
                                drawerTopLagRelayout.visibility = View.GONE
                            }
                        }
                        indaterView?.visibility=View.VISIBLE
                        super.onSwipeOpened(wrap, Consumer, direction)
                    }

                    // The reverse of opening: the edge's handle comes back and indaterView is
                    // hidden again.
                    override fun onSwipeClosed(wrap: SmartSwipeWrapper?,
                        Consumer: SwipeConsumer?,
                        direction: Int) {
                        when (layoutSettingConfig.orientation) {
                            DockOrientation.BOTTOM -> {
                                drawerBottomLagRelayout.visibility = View.VISIBLE
                            }

                            DockOrientation.LEFT -> {
                                drawerLeftLagRelayout.visibility = View.VISIBLE
                            }

                            DockOrientation.RIGHT -> {
                                drawerRightLagRelayout.visibility = View.VISIBLE
                            }

                            DockOrientation.TOP -> {
                                drawerTopLagRelayout.visibility = View.VISIBLE
                            }
                        }
                        indaterView?.visibility=View.GONE
                        Timber.tag("LayoutConfig-Swipe")
                            .i(" onSwipeClosed  direction:$direction  ")
                        super.onSwipeClosed(wrap, Consumer, direction)
                    }

                })
        }
        // Returning the same instance lets the caller chain initViewAndData, which relies on
        // dockView set above.
        return this

    }


    /**
     * Call only after inflateDockLayout. onCallSelectPip defaults to a no-op, while onCallClosePip
     * is always required.
     */
    fun initViewAndData(
        activity: FragmentActivity,
        onCallClosePip: (isPip: Boolean) -> Unit,
        onCallSelectPip: (pipInfoData: ELAppInfoData, isPip: Boolean) -> Unit = { _, _ -> }
    ) {
        // If no dock was inflated, nothing is bound and FeatureCom.initData is not called.
        this.dockView?.let { dockViewClone ->
            commonUseAppRecyclerView = dockViewClone.findViewById(R.id.editAppRecyclerView)
            commonUseAppRecyclerView?.let { commonUseAppRecyclerView ->
                commonUseAppRecyclerView.layoutManager =
                    LinearLayoutManager(
                        commonUseAppRecyclerView.context,
                        LayoutConfig.getCommonAppRecycleViewOrientation(),
                        false
                    )
                commonUseAppRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {})
                itemAdapter.apply {
                    // RecyclerView.Adapter.setHasStableIds throws once the adapter has observers.
                    // Skipping it keeps a repeat call, made after the shared adapter is already
                    // attached, from crashing.
                    if (!hasObservers()) {
                        setHasStableIds(true)
                    }
                }
                // Item animations are turned off, so adds, removes and replacements update the row
                // at once.
                commonUseAppRecyclerView.itemAnimator = null
                commonUseAppRecyclerView.adapter = itemAdapter
            }

            // 1 添加常用应用，2 移除常用应用，其它则启动应用
            itemAdapter.setOnItemClickListener { adapter, view, position ->
                when (adapter.items[position].addOrRemove) {
                    1 -> {
                        // The new app goes before the two action items, as in the stored list.
                        FeatureCom.addCommonUseApp(activity) {
                            // With items [A, B, add, remove], the size 4 gives index 2, so the
                            // list becomes [A, B, new, add, remove].
                            adapter.add(adapter.items.size - 2, it)
                        }
                    }

                    2 -> {
                        // Removal is delegated with the whole adapter, so FeatureCom decides which
                        // item goes.
                        FeatureCom.removeCommonUseApp(activity, adapter)
                    }

                    else -> {
                        // A null package name is passed on as an empty string rather than skipped
                        // here.
                        startExternalApp(activity, adapter.items[position].appPkg ?: "")
                    }
                }
            }
            // A long press on any position, action items included, is handed to FeatureCom to
            // replace that slot.
            itemAdapter.setOnItemLongClickListener { adapter, view, position ->
                FeatureCom.replaceCommonUseApp(activity, position, adapter)
            }
            dockViewClone.findViewById<ImageView>(R.id.ivHomeMenu)?.setOnClickListener {
                AppropriateBridgeService.get().callAppropriateListPage(activity)
            }

            // This picker uses the dialog's default type. Both of its callbacks pass true as the
            // flag.
            dockViewClone.findViewById<ImageView>(R.id.ivPipMenu)?.setOnClickListener {
                SelectAppDialog.Builder(
                    activity
                ).setOnSelectAppCallback { pipInfoData -> onCallSelectPip(pipInfoData, true) }
                    .setOnCloseSelectAppDialogCallback { onCallClosePip(true) }
                    .create().show()
            }

            // This picker is opened with AppSelectConst.SelectAppTypePiP, and both of its
            // callbacks pass false as the flag.
            dockViewClone.findViewById<ImageView>(R.id.ivWidgetMenu)?.setOnClickListener {
                SelectAppDialog.Builder(
                    activity,
                    AppSelectConst.SelectAppTypePiP
                )
                    .setOnSelectAppCallback { pipInfoData -> onCallSelectPip(pipInfoData, false) }
                    .setOnCloseSelectAppDialogCallback { onCallClosePip(false) }
                    .create().show()
            }

            // The data load runs last, after the layout manager, adapter and listeners are in
            // place.
            FeatureCom.initData(activity, itemAdapter)
        }

    }

    /**
     * Starts the app full screen on the default display, not in a dock window; an app without a
     * launch activity is not started.
     */
    private fun startExternalApp(activity: FragmentActivity, pkg: String) {
        val intent = activity.packageManager.getLaunchIntentForPackage(pkg) ?: return
        activity.startActivity(intent, ActivityOptions.makeBasic().setLaunchDisplayId(Display.DEFAULT_DISPLAY).toBundle())
    }

    /**
     * Public and null until initViewAndData finds editAppRecyclerView in the dock.
     */
    var commonUseAppRecyclerView: RecyclerView? = null
    /**
     * Starts as a mutable copy of FeatureCom's default list, so edits here do not change the list
     * that call returned.
     */
    private var comAppItems: MutableList<AppData> = FeatureCom.getDefaultComAppList().toMutableList()
    /**
     * Created on first access and shared by every initViewAndData call on this instance, which is
     * why the stable-id guard above is needed.
     */
    private val itemAdapter: CommonApplicationsAdapter by lazy {
        CommonApplicationsAdapter(comAppItems)
    }

}
