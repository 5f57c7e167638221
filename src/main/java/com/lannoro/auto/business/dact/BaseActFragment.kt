/*
 * Embeds up to two other apps' activities inside this fragment, each in an ActivityView that sits
 * in its own parent FrameLayout and renders to its own virtual display. For each window, stored
 * PiP info (read with getPiPInfo under one of two keys) names the package and activity class to
 * show. initFirstActivityView and initTwoActivityView create the ActivityView on demand and
 * register a state callback. When the callback reports ready, startInnerFirstActivityView or
 * startInnerTwoActivityView launches the target on that view's display. updateActView stores new
 * info and then re-runs the matching init, and releaseFirstActView or releaseTwoActView with
 * isClosePip true force-stops the app and takes the window down.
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
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.lannoro.auto.business.dact.cmapp.ComUseAppUtils
import com.lannoro.auto.business.dact.cmapp.DockLayoutInflate
import com.lannoro.auto.business.pip.extensions.forceStopPackage
import com.lannoro.auto.business.pip.extensions.getMapsIntent
import com.lannoro.auto.business.pip.extensions.getPiPInfo
import com.lannoro.auto.business.pip.extensions.putPiPInfo
import com.lannoro.auto.business.pip.extensions.putPiPInfoWithOO
import com.lannoro.auto.business.dact.log.ELogUtils
import com.lannoro.auto.framework.base.BaseDataBindFragment
import com.lannoro.auto.framework.utils.TipsToast
import com.lannoro.auto.xxutils.xbean.ELAppInfoData
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber
import java.lang.reflect.Field

/**
 * 基础DockFragment
 */
abstract class BaseActFragment<DB : ViewBinding,VM: ViewModel> : BaseDataBindFragment<DB,VM>(),
    IActView {
    lateinit var dockInflate: DockLayoutInflate
    /**
     * Container for the second window. While it is null, initTwoActivityView does nothing at all.
     * Its width and height at init time size the ActivityView.
     */
    var mTwoParentView: FrameLayout? = null
    /**
     * Container for the first window, with the same rules as mTwoParentView.
     */
    var mFirstParentView: FrameLayout? = null
    /**
     * Null until initFirstActivityView creates it. While it is non-null, later inits reuse it and
     * only relaunch the activity instead of building a new view.
     */
    var mActivityViewFirst: ActivityView? = null
    /**
     * Set to true by onActivityViewReady and to false by onActivityViewDestroyed or by a closing
     * release. While it is false, startInnerFirstActivityView refuses to launch anything.
     */
    var isInitFirstActivityView = false
    var isInitTwoActivityView = false

    //记录上一次横屏的包名和Activity类名
    private var packageName = ""
    /**
     * Target of the first window, copied from the stored PiP info. updateActView compares
     * packageName against every request so one package cannot fill both windows. Both names become
     * blank after releaseFirstActView(true).
     */
    private var activityName = ""

    //记录上一次竖屏的包名和Activity类名
    private var packageNameV2 = ""
    /**
     * Target of the second window, kept the same way as packageName and activityName.
     */
    private var activityNameV2 = ""
    var mActivityViewTwo: ActivityView? = null
    /**
     * Set in initView and cleared by the first onResume, so only resumes after the first one
     * re-run the window inits.
     */
    var isFirstLaunch = false

    companion object {
        const val TAG_A = "ActVFragment"
    }

    override fun initView(view : View,savedInstanceState: Bundle?) {
        Timber.tag(TAG_A).d("--- 画中画窗口 onViewCreated ---")
        // Marks the coming first onResume so it skips the delayed re-init.
        isFirstLaunch = true
        //初始化布局
        inflateDock()
        ELogUtils.i(ELogUtils.TAG(this), " onCreate ")
    }

    override fun onResume() {
        super.onResume()
        Timber.tag(TAG_A).d("--- 画中画窗口 onResume --- pkg : $packageName")
        // On every resume except the first after initView, both windows are re-initialised 200 ms
        // later, first window and then second. The coroutine is in lifecycleScope, so it is
        // cancelled if the lifecycle is destroyed during the delay.
        if (!isFirstLaunch) {
            lifecycleScope.launch {
                delay(200)
                initFirstActivityView()
                initTwoActivityView()
            }
        }
        isFirstLaunch = false
    }

    override fun onPause() {
        super.onPause()
        Timber.tag(TAG_A).d("--- 画中画窗口 onPause --- pkg : $packageName")
    }

    override fun onStart() {
        super.onStart()
        Timber.tag(TAG_A).d("--- 画中画窗口 onStart --- pkg : $packageName")
    }

    override fun onStop() {
        super.onStop()
        Timber.tag(TAG_A).d("--- 画中画窗口 onStop --- pkg : $packageName")
    }

    /**
     * 初始化View 获取片段类型
     */
    abstract fun inflateDock()

    /**
     *   横屏窗口数据初始化
     */
    override fun initFirstActivityView() {
        requireActivity()?.let { _ ->
            val parentView = mFirstParentView
            // With no parent container set, nothing is read, logged or created.
            if (parentView != null) {
                lifecycleScope.launch {
                    try {
                        // The stored info is read inside the coroutine. The detach and
                        // device-support checks therefore run after the read completes.
                        val pipData =
                            requireActivity().getPiPInfo(FeatureCom.DSKeyPiPPkg)
                        Timber.tag(TAG_A).d("[FirstActivityView] pipData : $pipData")
                        ELogUtils.i(ELogUtils.TAG(TAG_A), "initFirstActivityView pipData : $pipData")
                        if (isDetached) {
                            ELogUtils.e(ELogUtils.TAG(TAG_A), "initFirstActivityView isDetached ")
                            return@launch
                        }
                        //如果当前机器无法实现画中画功能，就直接退出
                        if (!ComUseAppUtils.canLoadActivityView()) {
                            Timber.tag(TAG_A).d(" sorry, your device no support pip")
                            ELogUtils.e(ELogUtils.TAG(TAG_A), "initFirstActivityView sorry, your device no support pip")
                            return@launch
                        }
                        //如果没有指定包名和类名就直接退出
                        if (!(pipData.pkg.isBlank() || pipData.cls.isBlank())) {
                            //打开
                            if (pipData.openPiP) { //说明小窗口已经打开，不需要再次初始化VirtualDisplay，并且将要打开的app在虚拟窗口打开
                                // An existing view is reused, and the activity launches at once,
                                // subject to the readiness guard in startInnerFirstActivityView.
                                if (mActivityViewFirst != null) {
                                    packageName = pipData.pkg
                                    activityName = pipData.cls
                                    startInnerFirstActivityView()
                                } else {
                                    // The names are stored before the view exists. The launch
                                    // happens later, when
                                    // firstActivityViewStateCallback.onActivityViewReady calls
                                    // startInnerFirstActivityView, which reads these fields.
                                    packageName = pipData.pkg
                                    activityName = pipData.cls
                                    //初始化VirtualDisplay ，虚拟显示显示屏
                                    parentView.removeAllViews()
                                    mActivityViewFirst = ActivityView(requireContext())
                                    Timber.tag(TAG_A).d(" firstPipParentView size is w : ${parentView.width} ; h:${parentView.height} ")
                                    ELogUtils.i(ELogUtils.TAG(TAG_A),"initFirstActivityView success ParentView size is w : ${parentView.width} ; h:${parentView.height}")
                                    // The size is the container's current pixel size. If the
                                    // container has not been laid out yet, both values are 0.
                                    parentView.addView(
                                        mActivityViewFirst, FrameLayout.LayoutParams(
                                            parentView.width,
                                            parentView.height
                                        )
                                    )
                                    mActivityViewFirst?.let {
                                        it.setCallback(firstActivityViewStateCallback)
                                    }
                                }
                            }
                            //关闭
                            else {
                                // The default isClosePip is false, so this call only logs. The
                                // view, the flag and the stored names all stay as they are.
                                releaseFirstActView()
                                return@launch
                            }
                        } else {
                            Timber.tag(TAG_A).d(" sorry, no package or activity : ${pipData.cls} ; ${pipData.cls}")
                            ELogUtils.e(ELogUtils.TAG(TAG_A), "initFirstActivityView sorry, no package or activity : ${pipData.cls} ; ${pipData.cls}")
                            return@launch
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        TipsToast.showTips("no support pip")
                    }
                }
            }
        }
    }

    /**
     * Same flow as initFirstActivityView for the second window. It reads key DSKeyPipPkg2 and
     * fills packageNameV2, activityNameV2 and mActivityViewTwo. It skips the requireActivity()
     * wrapper and logs the parent size only after the view is added.
     */
    override fun initTwoActivityView() {
        val parentView = mTwoParentView
        if (parentView != null) {
            lifecycleScope.launch {
                try {
                    val pipData =
                        requireActivity().getPiPInfo(FeatureCom.DSKeyPipPkg2)
                    Timber.tag(TAG_A).d("[TwoActivityView] pipData : $pipData")
                    ELogUtils.i(ELogUtils.TAG(TAG_A), "[TwoActivityView] pipData : $pipData ")
                    if (isDetached) {
                        ELogUtils.e(ELogUtils.TAG(TAG_A), "[TwoActivityView] isDetached ")
                        return@launch
                    }
                    //如果当前机器无法实现画中画功能，就直接退出
                    if (!ComUseAppUtils.canLoadActivityView()) {
                        Timber.tag(TAG_A).d("[TwoActivityView] sorry, your device no support pip")
                        ELogUtils.e(ELogUtils.TAG(TAG_A), "[TwoActivityView] sorry, your device no support pip ")
                        return@launch
                    }
                    //如果没有指定包名和类名就直接退出
                    if (!(pipData.pkg.isBlank() || pipData.cls.isBlank())) {
                        //打开
                        if (pipData.openPiP) { //说明小窗口已经打开，不需要再次初始化VirtualDisplay，并且将要打开的app在虚拟窗口打开
                            // Reuses the existing second view and relaunches with the new names,
                            // subject to the readiness guard.
                            if (mActivityViewTwo != null) {
                                packageNameV2 = pipData.pkg
                                activityNameV2 = pipData.cls
                                startInnerTwoActivityView()
                            } else {
                                packageNameV2 = pipData.pkg
                                activityNameV2 = pipData.cls
                                //初始化VirtualDisplay ，虚拟显示显示屏
                                parentView.removeAllViews()
                                // A new view starts with isInitTwoActivityView unchanged. The
                                // launch waits for
                                // twoActivityViewStateCallback.onActivityViewReady.
                                mActivityViewTwo = ActivityView(requireContext())
                                parentView.addView(
                                    mActivityViewTwo, FrameLayout.LayoutParams(
                                        parentView.width,
                                        parentView.height
                                    )
                                )
                                mActivityViewTwo?.let {
                                    it.setCallback(twoActivityViewStateCallback)
                                }
                                ELogUtils.i(ELogUtils.TAG(TAG_A), "[TwoActivityView] success ParentView size is w : ${parentView.width} ; h:${parentView.height}")
                            }

                        }
                        //关闭
                        else {
                            // Called with isClosePip false, so this only logs.
                            releaseTwoActView()
                            return@launch
                        }
                    } else {
                        Timber.tag(TAG_A).d(" [TwoActivityView]sorry, no package or activity : ${pipData.cls} ; ${pipData.cls} ")
                        ELogUtils.e(ELogUtils.TAG(TAG_A), "[TwoActivityView] sorry, no package or activity :${pipData.cls} ; ${pipData.cls} ")
                        return@launch
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    TipsToast.showTips("no support pip")
                }
            }
        }
    }

    /**
     * Stores the chosen app for one window and re-runs that window's init. isOpFirstView picks the
     * first window (key DSKeyPiPPkg) or the second (key DSKeyPipPkg2).
     */
    fun updateActView(data: ELAppInfoData?, isOpFirstView: Boolean) {
        //打开横屏时候
        if (isOpFirstView) {
            // Both windows are checked, so an app already shown in either one is refused. For
            // example, with packageNameV2 "x.y" and data.appPackage "x.y", a toast shows and
            // nothing is stored. When data is null, the comparisons are false because the names
            // are never null, so null is stored.
            if (packageNameV2 == data?.appPackage || packageName == data?.appPackage) {
                TipsToast.showTips(data?.appName + "应用在另外一个窗口已被打开")
                return
            }
            // Writing and then initialising in one coroutine makes initFirstActivityView read the
            // value just stored. The log lines below run without waiting for this coroutine.
            lifecycleScope.launch {
                // The first window's info is written with putPiPInfoWithOO through the context.
                // The second window uses putPiPInfo through the activity.
                requireContext()?.putPiPInfoWithOO(
                    FeatureCom.DSKeyPiPPkg,
                    data, ""
                )
                initFirstActivityView()
            }
            ELogUtils.i(ELogUtils.TAG(TAG_A), "[updateActView]  first pip info : $data")
            Timber.tag(TAG_A).d("打开画中画V1设置app：${data?.appName}")
        }
        //打开竖屏
        else {
            // The same duplicate check, run before the second window's info is written.
            if (packageName == data?.appPackage || packageNameV2 == data?.appPackage) {
                TipsToast.showTips(data?.appName + "应用在另外一个窗口已被打开")
                return
            }
            // The second window's info is stored first, so initTwoActivityView reads the new
            // value.
            lifecycleScope.launch {
                requireActivity()?.putPiPInfo(
                    FeatureCom.DSKeyPipPkg2,
                    data, ""
                )
                initTwoActivityView()
            }
            ELogUtils.i(ELogUtils.TAG(TAG_A), "[updateActView]  two pip info : $data")
            Timber.tag(TAG_A).d("打开画中画V2设置app：${data?.appName}")
        }
    }

    /**
     * 清除存储数据
     */
    suspend fun clearStoreData(isFirstAct: Boolean = true) {
        if (isFirstAct) {
            requireActivity()?.putPiPInfoWithOO(
                FeatureCom.DSKeyPiPPkg,
                null, "", false
            )
        } else {
            requireActivity()?.putPiPInfo(
                FeatureCom.DSKeyPipPkg2,
                null, "", false
            )
        }
    }

    /**
     *   回收资源
     */
    fun releaseFirstActView(isClosePip: Boolean = false) {
        Timber.tag(TAG_A).d("releaseFirstActView by called")
        ELogUtils.i(ELogUtils.TAG(TAG_A), " releaseFirstActView by called ")
        if (isClosePip) {
            // The package is force-stopped while packageName still holds it. After this step the
            // names are cleared.
            forceStopPackage(packageName)
            packageName = ""
            activityName = ""
            // The view is released and its callback dropped before the reference is cleared.
            // Clearing the flag and the container makes the next init build a fresh view.
            mActivityViewFirst?.let {
                it.release()
            }
            mActivityViewFirst?.setCallback(null)
            mActivityViewFirst = null
            isInitFirstActivityView = false
            mFirstParentView?.removeAllViews()
        }
    }

    /**
     * Mirrors releaseFirstActView for the second window, using packageNameV2 and mActivityViewTwo.
     */
    fun releaseTwoActView(isClosePip: Boolean = false) {
        Timber.tag(TAG_A).d("releaseTwoActView by called")
        ELogUtils.i(ELogUtils.TAG(TAG_A), " releaseTwoActView by called ")
        if (isClosePip) {
            // Force-stops the second window's package while packageNameV2 still names it, then
            // clears the names.
            forceStopPackage(packageNameV2)
            packageNameV2 = ""
            activityNameV2 = ""
            mActivityViewTwo?.let {
                it.release()
            }
            mActivityViewTwo?.setCallback(null)
            mActivityViewTwo = null
            isInitTwoActivityView = false
            mTwoParentView?.removeAllViews()
        }
    }

    /**
     * Both calls use the default isClosePip false, so this only logs. No view, name or app is
     * touched.
     */
    override fun onRelease() {
        Timber.tag(TAG_A).d("onRelease by called")
        ELogUtils.i(ELogUtils.TAG(TAG_A), " onRelease by called ")
        releaseFirstActView()
        releaseTwoActView()
    }

    /**
     * Launches the first window's stored activity on the first ActivityView's display.
     */
    fun startInnerFirstActivityView() {
        // On API 24 and above, a launch is also refused while the host activity is in multi-window
        // or picture-in-picture mode. Below 24, only the ready flag counts.
        val notReady =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) !isInitFirstActivityView || requireActivity().isInMultiWindowMode || requireActivity().isInPictureInPictureMode else !isInitFirstActivityView
        if (notReady) {
            ELogUtils.e(ELogUtils.TAG(TAG_A), " first pip maybe no ready or InMultiWindowMode/InPictureInPictureMode packageName:${packageName}/${activityName}}")
            return
        }
        // On API 26 and above, the display id is read from ActivityView's private mVirtualDisplay
        // field by reflection and set as the launch display. The fragment then starts the activity
        // with those options.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                val options = ActivityOptions.makeBasic()
                // If mActivityViewFirst is null, this block is skipped and the activity starts
                // with basic options that carry no launch display.
                mActivityViewFirst?.let {
                    val field: Field =
                        it.javaClass.getDeclaredField("mVirtualDisplay")
                    field.setAccessible(true)
                    val mVirtualDisplay = field.get(mActivityViewFirst)
                    val displayId = (mVirtualDisplay as VirtualDisplay).display.displayId
                    options.setLaunchDisplayId(displayId)
                }
                startActivity(getMapsIntent(packageName, activityName), options.toBundle())
                ELogUtils.i(ELogUtils.TAG(TAG_A), " SDK_VERSION >=26 first pip startActivity success packageName:$packageName/$activityName}")
            } catch (e: Exception) {
                Timber.e("startMapsInActivityView exception : " + e.message)
                ELogUtils.e(ELogUtils.TAG(TAG_A), " startInnerFirstActivityView exception : ${e.message} ")
            }
        } else {
            // Below API 26, the ActivityView starts the intent itself. Nothing happens if the view
            // is null.
            mActivityViewFirst?.let { it.startActivity(getMapsIntent(packageName, activityName)) }
            ELogUtils.i(ELogUtils.TAG(TAG_A), " SDK_VERSION <26 first pip startActivity success packageName:$packageName/$activityName}")
        }
    }

    /**
     * Same readiness guard and launch path as startInnerFirstActivityView, using mActivityViewTwo
     * and the V2 names.
     */
    fun startInnerTwoActivityView() {
        val notReady =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) !isInitTwoActivityView || requireActivity().isInMultiWindowMode || requireActivity().isInPictureInPictureMode else !isInitTwoActivityView
        if (notReady) {
            ELogUtils.e(ELogUtils.TAG(TAG_A), " two pip maybe no ready or InMultiWindowMode/InPictureInPictureMode packageName:${packageNameV2}/${activityNameV2}}")
            return
        }
        // Reads the second view's display id through the private mVirtualDisplay field and targets
        // the launch at it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                val options = ActivityOptions.makeBasic()
                mActivityViewTwo?.let {
                    val field: Field =
                        it.javaClass.getDeclaredField("mVirtualDisplay")
                    field.setAccessible(true)
                    val mVirtualDisplay = field.get(mActivityViewTwo)
                    val displayId = (mVirtualDisplay as VirtualDisplay).display.displayId
                    options.setLaunchDisplayId(displayId)
                }
                startActivity(getMapsIntent(packageNameV2, activityNameV2), options.toBundle())
                ELogUtils.i(ELogUtils.TAG(TAG_A), " SDK_VERSION >=26 two pip startActivity success packageName:$packageNameV2/$activityNameV2}")

            } catch (e: Exception) {
                Timber.e("startMapsInActivityView exception : " + e.message)
                ELogUtils.e(ELogUtils.TAG(TAG_A), " startInnerTwoActivityView exception : ${e.message} ")
            }
        } else {
            // Below API 26, the second ActivityView launches the intent directly.
            mActivityViewTwo?.let { it.startActivity(getMapsIntent(packageNameV2, activityNameV2)) }
            ELogUtils.i(ELogUtils.TAG(TAG_A), " SDK_VERSION <26 two pip startActivity success packageName:$packageNameV2/$activityNameV2")
        }
    }

    /**
     * Same launch path as startInnerFirstActivityView, but with no readiness guard. It always
     * launches the first window's packageName and activityName, whichever view is passed.
     */
    private fun realStartInActivityView(activityView: ActivityView?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                val options = ActivityOptions.makeBasic()
                activityView?.let {
                    val field: Field =
                        it.javaClass.getDeclaredField("mVirtualDisplay")
                    field.setAccessible(true)
                    val mVirtualDisplay = field.get(activityView)
                    val displayId = (mVirtualDisplay as VirtualDisplay).display.displayId
                    options.setLaunchDisplayId(displayId)
                }
                startActivity(getMapsIntent(packageName, activityName), options.toBundle())

            } catch (e: Exception) {
                Timber.e("startMapsInActivityView exception : " + e.message)
            }
        } else {
            activityView?.startActivity(getMapsIntent(packageName, activityName))
        }
    }

    /**
     * 横屏 窗口画中画状态
     */
    private val firstActivityViewStateCallback = object : ActivityView.StateCallback() {
        override fun onActivityViewReady(view: ActivityView) {
            Timber.tag(TAG_A).d(" firstActivityView onActivityViewReady ")
            ELogUtils.i(ELogUtils.TAG(TAG_A), " firstActivityView onActivityViewReady ")
            // The flag is set before the launch call, so the guard in startInnerFirstActivityView
            // passes, unless the host is in multi-window or picture-in-picture mode.
            isInitFirstActivityView = true
            startInnerFirstActivityView()
        }

        override fun onActivityViewDestroyed(view: ActivityView) {
            Timber.tag(TAG_A).d(" firstActivityView onActivityViewDestroyed ")
            ELogUtils.i(ELogUtils.TAG(TAG_A), " firstActivityView onActivityViewDestroyed ")
            // Later startInnerFirstActivityView calls are refused until the view reports ready
            // again.
            isInitFirstActivityView = false

        }

        override fun onTaskMovedToFront(taskId: Int) {
            Timber.tag(TAG_A).d(" firstActivityView onTaskMovedToFront taskId :$taskId")
            ELogUtils.i(ELogUtils.TAG(TAG_A), " firstActivityView onTaskMovedToFront taskId :$taskId ")
        }

        override fun onTaskCreated(taskId: Int, componentName: ComponentName?) {
            super.onTaskCreated(taskId, componentName)
            Timber.tag(TAG_A).d(" firstActivityView onTaskCreated taskId :$taskId ;componentName:$componentName ")
            ELogUtils.i(ELogUtils.TAG(TAG_A), " firstActivityView onTaskCreated taskId :$taskId ;componentName:$componentName ")
        }

        override fun onTaskRemovalStarted(taskId: Int) {
            super.onTaskRemovalStarted(taskId)
            Timber.tag(TAG_A).d(" firstActivityView onTaskRemovalStarted taskId :$taskId ")
            ELogUtils.i(ELogUtils.TAG(TAG_A), " firstActivityView onTaskRemovalStarted taskId :$taskId ")
        }
    }

    /**
     * 竖屏 窗口画中画状态
     */
    private val twoActivityViewStateCallback = object : ActivityView.StateCallback() {
        override fun onActivityViewReady(view: ActivityView) {
            Timber.tag(TAG_A).d(" twoActivityView onActivityViewReady ")
            ELogUtils.i(ELogUtils.TAG(TAG_A), " twoActivityView onActivityViewReady ")
            isInitTwoActivityView = true
            startInnerTwoActivityView()
        }

        override fun onActivityViewDestroyed(view: ActivityView) {
            Timber.tag(TAG_A).d(" twoActivityView onActivityViewDestroyed ")
            ELogUtils.i(ELogUtils.TAG(TAG_A), " twoActivityView onActivityViewDestroyed ")
            // Blocks startInnerTwoActivityView until the next ready event.
            isInitTwoActivityView = false
        }

        override fun onTaskMovedToFront(taskId: Int) {
            Timber.tag(TAG_A).d(" twoActivityView onTaskMovedToFront taskId :$taskId")
            ELogUtils.i(ELogUtils.TAG(TAG_A), " twoActivityView onTaskMovedToFront taskId :$taskId ")
        }

        override fun onTaskCreated(taskId: Int, componentName: ComponentName?) {
            super.onTaskCreated(taskId, componentName)
            Timber.tag(TAG_A).d(" twoActivityView onTaskCreated taskId :$taskId ;componentName:$componentName ")
            ELogUtils.i(ELogUtils.TAG(TAG_A), " twoActivityView onTaskCreated taskId :$taskId ;componentName:$componentName ")
        }

        override fun onTaskRemovalStarted(taskId: Int) {
            super.onTaskRemovalStarted(taskId)
            Timber.tag(TAG_A).d(" twoActivityView onTaskRemovalStarted taskId :$taskId ")
            ELogUtils.i(ELogUtils.TAG(TAG_A), " twoActivityView onTaskRemovalStarted taskId :$taskId ")
        }
    }

    override fun onDestroy() {
        // onRelease only logs here, so the stored names, fields and ready flags keep their values.
        onRelease()
        // The views and their virtual displays end with the fragment; the apps are not force-stopped.
        listOf(mActivityViewFirst, mActivityViewTwo).forEach { it?.setCallback(null); it?.release() }
        super.onDestroy()
    }
}
