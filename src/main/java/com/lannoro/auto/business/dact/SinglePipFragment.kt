/*
 * Hosts one chosen app inside the fragment's card layout by creating an ActivityView and launching
 * the stored package and activity onto its virtual display. initView, and every resume after the
 * first (following a 200 ms delay), call initActivityView. It reads the stored picture-in-picture
 * record and then builds a new ActivityView, reuses the existing one, or releases it. A new view
 * waits for firstActivityViewStateCallback's ready event before startInnerActivityView launches
 * anything, while a reused view launches at once. The selection dialog stores a choice through
 * setPiPApp or clears it through closePiP, and releaseActView resets the shared fields.
 */
package com.lannoro.auto.business.dact

import android.app.ActivityOptions
import android.app.ActivityView
import android.content.ComponentName
import android.hardware.display.VirtualDisplay
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.lifecycle.lifecycleScope

import com.lannoro.auto.business.appsel.AppSelectDialogFragment
import com.lannoro.auto.business.dact.cmapp.ComUseAppUtils
import com.lannoro.auto.business.pip.extensions.getMapsIntent
import com.lannoro.auto.business.pip.extensions.getPiPInfo
import com.lannoro.auto.business.pip.extensions.putPiPInfoWithOO
import com.lannoro.auto.business.dact.databinding.FragmentSinglePipBinding
import com.lannoro.auto.business.dact.log.ELogUtils
import com.lannoro.auto.framework.base.BaseDataBindFragment
import com.lannoro.auto.framework.base.DefaultViewModel
import com.lannoro.auto.framework.utils.TipsToast
import com.lannoro.auto.xxutils.xbean.ELAppInfoData

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import timber.log.Timber

class SinglePipFragment : BaseDataBindFragment<FragmentSinglePipBinding, DefaultViewModel>() {
    /**
     * Package currently shown. The dialog compares against it so that reselecting the same app
     * does nothing, and releaseActView resets it to empty.
     */
    var packageName = ""

    private var activityName = ""
    var mActivityView: ActivityView? = null
    /**
     * Set true only by onActivityViewReady, and set false on destroy or release.
     * startInnerActivityView refuses to launch while it is false.
     */
    var isInitActivityView = false

    companion object {
        fun newInstance(): SinglePipFragment = SinglePipFragment()
    }

    /**
     * Container for the ActivityView, taken from the binding in initView. initActivityView returns
     * early while it is null.
     */
    var mParentView: FrameLayout? = null
    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Marks the first resume, so onResume does not run initActivityView a second time right
        // after this call.
        isFirstLaunch = true
        mParentView = mBinding?.taskViewCard
        initActivityView()
        mBinding?.btnSwitchPip?.setOnClickListener {
            // Picking a different package stores it and reloads the view. The close action tears
            // the view down and clears the stored record.
            val appSelectDialog = AppSelectDialogFragment.choosePiPApp(requireActivity().supportFragmentManager)
            appSelectDialog.onSelected = {
                if (packageName != it.appPackage)
                    setPiPApp(it, null)
            }
            appSelectDialog.onClosePiP = {
                closePiP()
            }
        }

    }
    var isFirstLaunch = false
    override fun onResume() {
        super.onResume()
        Timber.tag("ActVFragment-SinglePip").d("--- 画中画窗口 onResume --- pkg : ${packageName} ; isFirstLaunch : $isFirstLaunch")
        // On later resumes the view is rebuilt or relaunched after 200 ms. The first resume only
        // clears the flag, because initView already ran initActivityView.
        if (!isFirstLaunch) lifecycleScope.launch {
            delay(200)
            initActivityView()
        }
        isFirstLaunch = false
    }

    override fun onPause() {
        super.onPause()
        Timber.tag("ActVFragment-SinglePip").d("--- 画中画窗口 onPause --- pkg : ${packageName}")
    }

    override fun onStart() {
        super.onStart()
        Timber.tag("ActVFragment-SinglePip").d("--- 画中画窗口 onStart --- pkg : ${packageName}")

    }

    override fun onStop() {
        super.onStop()
        Timber.tag("ActVFragment-SinglePip").d("--- 画中画窗口 onStop --- pkg : ${packageName}")
    }

    internal fun setPiPApp(appInfo: ELAppInfoData?, builtInFragmentCls: String?){
        lifecycleScope.launch {
            // The record is written before updateActView, because initActivityView reads the
            // package and activity from storage rather than from appInfo.
            requireContext().putPiPInfoWithOO(FeatureCom.DSKeyPiPPkg, appInfo, builtInFragmentCls)
            updateActView(appInfo)
        }

    }

    internal fun closePiP(){
        lifecycleScope.launch {
            Timber.d("关闭画中画")
            // The view is released before the stored record is overwritten with a null app, an
            // empty class name and false.
            releaseActView()
            requireContext().putPiPInfoWithOO(FeatureCom.DSKeyPiPPkg, null, "", false)
        }
    }

    /**
     * Stops without changes if the fragment is detached, the device lacks support, or the stored
     * package or class is blank. If openPiP is true, an existing view launches at once, while a
     * new view launches from its ready callback. If openPiP is false, the view is released. Any
     * exception is caught and shown as a toast.
     */
    private fun initActivityView(){
        requireActivity() ?: return
        val parentView = mParentView ?: return
        lifecycleScope.launch {
            try {
                val pipData = requireActivity().getPiPInfo(FeatureCom.DSKeyPiPPkg)
                Timber.tag("ActVFragment").d("[ActivityView] pipData : $pipData")
                ELogUtils.i(ELogUtils.TAG("ActVFragment"), "initActivityView pipData : $pipData")
                // The stored read suspends, so the fragment may have been detached by the time it
                // returns.
                if (isDetached) {
                    ELogUtils.e(ELogUtils.TAG("ActVFragment"), "initActivityView isDetached ")
                    return@launch
                }
                if (!ComUseAppUtils.canLoadActivityView()) {
                    Timber.tag("ActVFragment").d(" sorry, your device no support pip")
                    ELogUtils.e(ELogUtils.TAG("ActVFragment"), "initActivityView sorry, your device no support pip")
                    return@launch
                }
                if (pipData.pkg.isBlank() || pipData.cls.isBlank()){
                    Timber.tag("ActVFragment").d(" sorry, no package or activity : ${pipData.pkg} ; ${pipData.cls}")
                    ELogUtils.e(ELogUtils.TAG("ActVFragment"), "initActivityView sorry, no package or activity : ${pipData.pkg} ; ${pipData.cls}")
                    return@launch
                }
                if (pipData.openPiP){
                    if (mActivityView != null){
                        packageName = pipData.pkg
                        activityName = pipData.cls
                        startInnerActivityView()
                    } else {
                        packageName = pipData.pkg
                        activityName = pipData.cls

                        // Clearing the container first keeps at most one ActivityView inside it.
                        parentView.removeAllViews()
                        mActivityView = ActivityView(requireContext())
                        parentView.addView(
                            mActivityView,
                            FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.MATCH_PARENT
                            )
                        )
                        // Nothing is launched here, because startInnerActivityView refuses while
                        // isInitActivityView is false. onActivityViewReady sets the flag and
                        // performs the first launch.
                        mActivityView?.setCallback(firstActivityViewStateCallback)
                    }
                }
                else {
                    releaseActView()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                TipsToast.showTips("no support pip")
            }
        }
    }
    private fun updateActView(data: ELAppInfoData?){
        // Same app already shown: keep the running ActivityView
        if(packageName == data?.appPackage)
            return
        // packageName is assigned from storage inside initActivityView, so the field only changes
        // once this reload runs.
        lifecycleScope.launch {
            initActivityView()
        }
        ELogUtils.i(ELogUtils.TAG("ActVFragment"), "[updateActView]   pip info : " + data)
        Timber.tag("ActVFragment").d("打开画中画设置app：${data?.appName}")
    }

    private fun startInnerActivityView() {
        // The launch is skipped until the view is ready. On API 24 and above it is also skipped
        // while the host activity is in multi-window or picture-in-picture mode.
        val notReady = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            !isInitActivityView || requireActivity().isInMultiWindowMode || requireActivity().isInPictureInPictureMode
        } else {
            !isInitActivityView
        }
        if (notReady) {
            ELogUtils.e(
                ELogUtils.TAG("ActVFragment"),
                "  pip maybe no ready or InMultiWindowMode/InPictureInPictureMode packageName:$packageName/$activityName}"
            )
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                val options = ActivityOptions.makeBasic()
                mActivityView?.let {
                    // Launch on the ActivityView's private virtual display
                    val vdField = it.javaClass.getDeclaredField("mVirtualDisplay")
                    vdField.isAccessible = true
                    val mVirtualDisplay = vdField[mActivityView] as VirtualDisplay
                    options.launchDisplayId = mVirtualDisplay.display.displayId
                }

                startActivity(getMapsIntent(packageName, activityName), options.toBundle())
                ELogUtils.i(ELogUtils.TAG("ActVFragment"), " SDK_VERSION >=26  pip startActivity success packageName:$packageName/$activityName}")
            } catch (e: Exception) {
                Timber.e("startMapsInActivityView exception : " + e.message)
                ELogUtils.e(ELogUtils.TAG("ActVFragment"), " startInnerActivityView exception : " + e.message + " ")
            }
        } else {
            // Below API 26, the ActivityView's own startActivity is used instead of options that
            // name a display.
            mActivityView?.startActivity(getMapsIntent(packageName, activityName))
            ELogUtils.i(ELogUtils.TAG("ActVFragment"), " SDK_VERSION <26  pip startActivity success packageName:$packageName/$activityName")
        }
    }

    /**
     * Drives the ready flag. A ready event triggers the first launch, and a destroy event blocks
     * launches until the next ready event. The task callbacks only log.
     */
    private val firstActivityViewStateCallback = object : ActivityView.StateCallback() {
        override fun onActivityViewReady(view: ActivityView) {
            Timber.tag("ActVFragment").d(" ActivityView onActivityViewReady ")
            ELogUtils.i(ELogUtils.TAG("ActVFragment"), " ActivityView onActivityViewReady ")
            isInitActivityView = true
            startInnerActivityView()
        }

        override fun onActivityViewDestroyed(view: ActivityView) {
            Timber.tag("ActVFragment").d(" ActivityView onActivityViewDestroyed ")
            ELogUtils.i(ELogUtils.TAG("ActVFragment"), " ActivityView onActivityViewDestroyed ")
            isInitActivityView = false
        }

        override fun onTaskMovedToFront(taskId: Int) {
            Timber.tag("ActVFragment").d(" ActivityView onTaskMovedToFront taskId :$taskId")
            ELogUtils.i(ELogUtils.TAG("ActVFragment"), " ActivityView onTaskMovedToFront taskId :$taskId ")
        }

        override fun onTaskCreated(taskId: Int, componentName: ComponentName?) {
            super.onTaskCreated(taskId, componentName)
            Timber.tag("ActVFragment")
                .d(" ActivityView onTaskCreated taskId :$taskId ;componentName:$componentName ")
            ELogUtils.i(ELogUtils.TAG("ActVFragment"), " ActivityView onTaskCreated taskId :$taskId ;componentName:$componentName ")
        }

        override fun onTaskRemovalStarted(taskId: Int) {
            super.onTaskRemovalStarted(taskId)
            Timber.tag("ActVFragment").d(" ActivityView onTaskRemovalStarted taskId :$taskId ")
            ELogUtils.i(ELogUtils.TAG("ActVFragment"), " ActivityView onTaskRemovalStarted taskId :$taskId ")
        }
    }

    /**
     * Clearing the names lets a later selection of the same package reload it instead of being
     * skipped as already shown. Emptying the container and nulling the view leaves
     * initActivityView free to build a fresh one.
     */
    fun releaseActView() {
        Timber.tag("ActVFragment").d("releaseActView by called")
        ELogUtils.i(ELogUtils.TAG("ActVFragment"), " releaseActView by called ")
        packageName = ""
        activityName = ""

        mActivityView?.release()
        mActivityView?.setCallback(null)
        mActivityView = null
        isInitActivityView = false

        mParentView?.removeAllViews()
    }

    override fun onDestroy() {
        // The embedded view and its callback are released before the fragment itself is destroyed.
        releaseActView()
        super.onDestroy()
    }
}
