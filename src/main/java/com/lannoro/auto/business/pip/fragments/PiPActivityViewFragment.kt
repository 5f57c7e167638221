/*
 * Hosts a selected app's activity inside an ActivityView that is created in a container on demand
 * and torn down when the selection is cleared. On non-public platforms, onViewCreated starts
 * watching a DataStore key named by the fragment arguments. Each emission either opens, storing
 * the package and class and showing the embedded view, or closes, force-stopping the package and
 * releasing the view, and each path notifies the listener. The activityViewReady flag, set by the
 * state callback and cleared on removal, decides when the activity may start and when release is
 * allowed. onResume repeats the show path after a short delay.
 */
package com.lannoro.auto.business.pip.fragments

import android.app.ActivityView
import android.content.ComponentName
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.ViewCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.lifecycleScope
import com.lannoro.auto.business.OnPiPListener
import com.lannoro.auto.business.PiP
import com.lannoro.auto.business.pip.custom.MovingCardView
import com.lannoro.auto.business.pip.extensions.collectPiPInfo
import com.lannoro.auto.business.pip.extensions.forceStopPackage
import com.lannoro.auto.business.pip.extensions.getMapsIntent
import com.lannoro.auto.business.pip.ui.R
import com.lannoro.auto.business.pip.viewmodel.PiPViewModel
import com.lannoro.auto.config.GlobalProperty
import com.lannoro.auto.framework.base.BaseFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Shows another app's activity inside an ActivityView. The package and class come from DataStore,
 * which is only observed on non-public platforms. Use newInstance to make sure the arguments are
 * set; the system uses the constructor when it recreates the fragment.
 */
class PiPActivityViewFragment constructor() : BaseFragment<PiPViewModel>(), View.OnClickListener, PiP {
    /**
     * Each lookup runs once, on first access, and the result is kept from then on, so these must
     * first be read once the fragment's view exists.
     */
    private val btnSwitchFillScreen: MovingCardView? by lazy { view?.findViewById<MovingCardView>(R.id.btnSwitchFillScreen) }
    private val mwGroupVS: Group? by lazy { view?.findViewById<Group>(R.id.groupVS) }
    private val containerActView: ViewGroup? by lazy { view?.findViewById<ViewGroup>(R.id.containerActView) }
    /**
     * Assigned in onViewCreated before registerDataStore reads it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dsKeyPiPPkg: Preferences.Key<String>
    /**
     * Set only by showActView and cleared only by removeActivityView, so a non-null value means a
     * view is already in the container and is reused.
     */
    private var actView: ActivityView? = null
    private var activityViewReady = false // activityView 是否准备好了。
    override fun getLayoutResId() = R.layout.fragment_pip

    private var onPiPListener: OnPiPListener? = null
    override fun setListener(onPiPListener: OnPiPListener) {
        this.onPiPListener = onPiPListener
    }

    /**
     * Empty means nothing is selected; the embedded view is shown only when both names are
     * non-blank.
     */
    private var packageName = ""
    private var activityName = ""
    private var isShowSwitchBtn: Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        /** is public platform */
        val isPublicPlatform = GlobalProperty.isPublicPlatform()
        /** 保存的名称，避免存储的 key 有冲突 */
        val dataStoreKey = arguments?.getString("dataStoreKey", "DefaultDSKeySingle")
            ?: "DefaultDSKeySingle"
        // The argument wins when present; without arguments the field keeps its default of true.
        isShowSwitchBtn = arguments?.getBoolean(KEY_ISShowSwitchBtn,isShowSwitchBtn)?:isShowSwitchBtn
        btnSwitchFillScreen?.isVisible = isShowSwitchBtn
        dsKeyPiPPkg = stringPreferencesKey(dataStoreKey)
        if (isShowSwitchBtn) {
            btnSwitchFillScreen?.setOnClickListener(this)
            btnSwitchFillScreen?.setMotionEventWithUpListener {
            }
        }
        // The fragment's root stays hidden until openPiP makes it visible, and removeActivityView
        // hides it again.
        view.isVisible = false
        if (isShowSwitchBtn){
            // Width and height are only valid after layout, so if layout has not run yet the
            // bounds are set from a one-time layout listener. For an 800 by 480 view the button
            // receives Rect(0, 0, 800, 480), in the view's own coordinates.
            if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {// 已经执行过布局
                val x = view.x
                val y = view.y
                val viewWidth = view.width
                val viewHeight = view.height
                Timber.d("左上顶点2：$x, $y; 宽高：$viewWidth, $viewHeight")
                btnSwitchFillScreen?.setParentRect(Rect(0, 0, viewWidth, viewHeight))
            } else {
                view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View, left: Int, top: Int, right: Int, bottom: Int,
                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                    ) {
                        // Removing the listener first means only the first layout sets the bounds;
                        // later size changes leave the rect unchanged.
                        view.removeOnLayoutChangeListener(this)
                        val x = view.x
                        val y = view.y
                        val viewWidth = view.width
                        val viewHeight = view.height
                        Timber.d("左上顶点2：$x, $y; 宽高：$viewWidth, $viewHeight")
                        btnSwitchFillScreen?.setParentRect(Rect(0, 0, viewWidth, viewHeight))
                    }
                })
            }
        }
        /** 非公共平台使用 DataStore 保存的 PiP 信息 */
        if (!isPublicPlatform) { registerDataStore() }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
    }

    /** 观察 DataStore */
    private fun registerDataStore() {
        /** 关闭PiP时的操作 */
        fun closePiP() {
            // The package is force-stopped before packageName is cleared because the call needs
            // the name. With the names blank, hideShowUnSelPage then passes true.
            forceStopPackage(packageName)
            packageName = ""
            activityName = ""

            hideShowUnSelPage()
            removeActivityView() /** 移除 ActivityView */

            /** removeActivityView also sends the closed message */
        }
        /** 打开PiP时的操作 */
        fun openPiP(pkg: String, cls: String) {
            // The names are stored before hideShowUnSelPage and showPiPView run, because both
            // branch on whether they are blank.
            packageName = pkg
            activityName = cls

            hideShowUnSelPage()
            showPiPView()

            view?.isVisible = true

            /** PiP 被打开时进行消息的发送 */
            onPiPListener?.onPiPOpened()
        }
        fun updateMessage(isOpenPiP: Boolean, pkg: String, cls: String) {
            if (isOpenPiP) { openPiP(pkg, cls) } else { closePiP() }
        }
        /** 监听 DataStore 的变化 */
        lifecycleScope.launch {
            // The block runs for every value of the key while the lifecycle allows collection. The
            // isDetached check drops updates that arrive after the fragment has left its host.
            requireContext().collectPiPInfo(lifecycle, dsKeyPiPPkg) {
                /** 防止显示宿主状态改变此函数仍然被触发 */
                if (isDetached) return@collectPiPInfo
                updateMessage(it.openPiP, it.pkg, it.cls)
            }
        }
    }

    internal fun hideShowUnSelPage() {
        when {
            GlobalProperty.isPublicPlatform() -> showOrHiddenDefaultView(true)
            // True when either name is blank, for example a package with an empty class name.
            !(packageName.isNotBlank() && activityName.isNotBlank()) -> showOrHiddenDefaultView(true)
            else -> showOrHiddenDefaultView(false)
        }
    }

    /**
     * With hidden true the group becomes invisible but keeps its layout space, while the
     * ActivityView is removed from layout. The switch button follows only when it is enabled by
     * the arguments.
     */
    private fun showOrHiddenDefaultView(hidden: Boolean) {
        mwGroupVS?.isInvisible = hidden
        if (isShowSwitchBtn) btnSwitchFillScreen?.isVisible = !hidden
        actView?.isGone = hidden
    }

    internal fun showPiPView() {
        // On public platforms no ActivityView is ever created; only the visibility is refreshed.
        if (GlobalProperty.isPublicPlatform()) {
            hideShowUnSelPage()
            return
        }
        Timber.d("---- call showActivityView ----")
        when {
            packageName.isNotBlank() && activityName.isNotBlank() -> showActView()
            else -> removeActivityView()
        }
    }

    /**
     * A reused view starts the activity at once, if it is ready. A new view fills the container,
     * and its start waits for onActivityViewReady.
     */
    private fun showActView() {
        val actView = this.actView
        if (actView != null) {
            actView.isVisible = true
            startMapsInActivityView()
            Timber.d(" activityView is show ")
            return
        } else {
            Timber.d(" activityView is create and show ")
            containerActView?.removeAllViews()
            containerActView?.apply {
                val activityView = ActivityView(context)
                val layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT
                )
                activityView.layoutParams = layoutParams
                this@PiPActivityViewFragment.actView = activityView
                addView(activityView)
            }
            this.actView?.setCallback(object : ActivityView.StateCallback() {
                override fun onActivityViewReady(view: ActivityView) {
                    activityViewReady = true
                    startMapsInActivityView()
                    Timber.d("---- onActivityViewReady ----")
                }

                override fun onActivityViewDestroyed(view: ActivityView) {
                    activityViewReady = false
                    // Once the view is destroyed, showOrHiddenDefaultView(false) makes the group,
                    // the button and the ActivityView visible again.
                    showOrHiddenDefaultView(false)
                    Timber.d("---- onActivityViewDestroyed ----")
                }

                override fun onTaskCreated(taskId: Int, componentName: ComponentName?) {
                    super.onTaskCreated(taskId, componentName)
                    Timber.d("---- onTaskCreated TaskId:$taskId; ComponentName:$componentName ----")
                }

                override fun onTaskMovedToFront(taskId: Int) {
                }

                override fun onTaskRemovalStarted(taskId: Int) {
                    super.onTaskRemovalStarted(taskId)
                    Timber.d("---- onTaskRemovalStarted TaskId:$taskId ----")
                }
            })
            this.actView?.isVisible = true
        }
    }

    private fun startMapsInActivityView() {
        // The activity starts only when the names are set, the view is ready and, on API 24 and
        // above, the host is neither in multi-window nor in picture-in-picture mode. For example,
        // a ready view in a multi-window host starts nothing; the delayed refresh in the next
        // onResume tries again.
        if (packageName.isNotBlank() && activityName.isNotBlank()) {
            // 多窗口或画中画模式下不启动
            val isMapsReady = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // API 24 及以上（安卓 7.0 及以上）
                activityViewReady && !requireActivity().isInMultiWindowMode && !requireActivity().isInPictureInPictureMode
            } else {
                activityViewReady
            }
            if (!isMapsReady) return
            actView?.startActivity(getMapsIntent(packageName, activityName))
        }
    }


    override fun onResume() {
        super.onResume()
        // 延迟后刷新 PiP 视图
        lifecycleScope.launch {
            delay(500)
            showOrHiddenDefaultView(false)
            showPiPView()
        }
    }

    override fun selectPiPApp() {
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The click is passed to the host activity only if it implements PiP; otherwise it
            // does nothing.
            R.id.btnSwitchFillScreen -> (requireActivity() as? PiP)?.selectPiPApp()
        }
    }

    /**
     * Also reached from showPiPView when a name is blank. Teardown runs only if the container has
     * children, and release is called only on a view that reported ready. The view is always
     * hidden and onPiPClosed always fires, even when nothing was removed.
     */
    internal fun removeActivityView() {
        Timber.d("---- call removeActivityView ----")
        containerActView?.apply {
            if (this.childCount > 0) {
                // The callback is detached before release, so the fragment's state callback is no
                // longer set on a view that is being discarded.
                this@PiPActivityViewFragment.actView?.setCallback(null)
                if (activityViewReady) this@PiPActivityViewFragment.actView?.release()
                activityViewReady = false
                removeAllViews()
                this@PiPActivityViewFragment.actView = null
                Timber.d(" removeActivityView finished")
            }
        }
        view?.isVisible = false
        onPiPListener?.onPiPClosed()
    }

    companion object {
        /**
         * Putting both values in the arguments lets a recreated fragment read the same key and
         * button setting in onViewCreated.
         */
        fun newInstance(dataStoreKey: String = "DefaultDSKeySingle" , isShowSwitchBtn: Boolean = true): PiPActivityViewFragment {
            val bundle = Bundle().apply {
                putString("dataStoreKey", dataStoreKey)
                putBoolean(KEY_ISShowSwitchBtn, isShowSwitchBtn)
            }
            return PiPActivityViewFragment().apply { arguments = bundle }
        }

        /**
         * Shared by newInstance and onViewCreated, so the writer and the reader of the argument
         * use the same key.
         */
        private const val KEY_ISShowSwitchBtn: String = "isShowSwitchBtn"
    }
}
