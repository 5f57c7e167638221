/*
 * A base fragment for navigation screens: it joins the shared AMapNavi instance as a listener,
 * tracks whether a navigation session is running, and merges resume/pause, hide/show and the
 * user-visible hint into one visible or invisible state. On view creation it inflates the subclass
 * layout, sets up navigation, calls processLogic, then collects a stored JSON location string and
 * passes each parsed value to myLocationNotify. Visibility changes spread to child fragments of
 * the same base type, and a child can only become visible while its parent is visible. Helpers
 * add, replace or remove fragments and search nested fragment managers for tags. EventBus
 * registration follows onStart/onStop, and the navi listener and night observers are released in
 * onDestroyView.
 */
package com.lannoro.auto.business.amap.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope

import com.amap.api.navi.AMapNavi
import com.amap.api.navi.AMapNaviListener
import com.amap.api.navi.enums.NaviType
import com.amap.api.navi.model.AMapCalcRouteResult
import com.amap.api.navi.model.AMapLaneInfo
import com.amap.api.navi.model.AMapModelCross
import com.amap.api.navi.model.AMapNaviCameraInfo
import com.amap.api.navi.model.AMapNaviCross
import com.amap.api.navi.model.AMapNaviLocation
import com.amap.api.navi.model.AMapNaviRouteNotifyData
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo
import com.amap.api.navi.model.AMapServiceAreaInfo
import com.amap.api.navi.model.AimLessModeCongestionInfo
import com.amap.api.navi.model.AimLessModeStat
import com.amap.api.navi.model.NaviInfo
import com.lannoro.auto.business.amap.entity.MyLocationEntity
import com.lannoro.auto.business.amap.entity.NaviConfigEntity
import com.lannoro.auto.business.amap.nightmode.NightModeUtils
import com.lannoro.auto.business.amap.nightmode.interfaces.NightObservableImpl
import com.lannoro.auto.business.amap.nightmode.interfaces.NightObserver
import com.lannoro.auto.business.amap.util.gson
import com.lannoro.auto.business.amap.viewmodel.NaviSettingViewModel
import com.lannoro.auto.xxutils.datastore.KSPDataStore

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import timber.log.Timber

 open class AmapBasicFragment : BaseFragment<NaviSettingViewModel>(), AMapNaviListener {

    private var timestamp = 0L
     /**
      * Assigned in initNavi, which runs from onViewCreated, so reading it any earlier throws
      * UninitializedPropertyAccessException.
      */
     open lateinit var mAMapNavi: AMapNavi

    var  rootView: View?=null

    /**
     * Replaced on every emission of the stored location; it is null when the stored string is
     * empty.
     */
    open var myLocationEntity: MyLocationEntity? = null

    /**
     * Guards the visible and invisible transitions, so repeated lifecycle calls fire onVisible or
     * onInvisible only once per change.
     */
    private var mIsFragmentVisible = false //当前fragment是否处于可见状态标志
    /**
     * Stays true until the first visible transition, which calls initData instead of
     * onVisibleExceptFirst.
     */
    private var mIsFragmentVisibleFirst = true
    /**
     * fragment 变为可见时回调
     */
    open fun onVisible() {}
    /**
     * Runs after onVisible on every visible transition except the first.
     */
    open fun onVisibleExceptFirst() {}
    open fun onInvisible() {}
    open fun isVisibleToUser(): Boolean {
        return mIsFragmentVisible
    }

   /**
    * Read once, in initNavi, for the broadcast mode, so an override must already hold its value
    * when onViewCreated runs.
    */
   open var  naviConfigEntity = NaviConfigEntity()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        NightModeUtils.getInstance().setDefaultMode(this.context)
        // Subclasses supply the layout through getLayoutResId, which returns 0 in this class.
        rootView =inflater.inflate(getLayoutResId(), container, false)
        return rootView
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initNavi runs before processLogic, so subclasses can use mAMapNavi there.
        initNavi()
        processLogic(savedInstanceState)

        // The collection is tied to the view lifecycle scope, so it is cancelled when the view is
        // destroyed and restarts with a new view.
        viewLifecycleOwner.lifecycleScope.launch {

            KSPDataStore.getDataWithFlow("PositioningDataStore","").collect {


                val type = object : TypeToken<MyLocationEntity>() {}.type
                // An empty string, which is also the default, skips parsing. For example, "" gives
                // null, and myLocationNotify is still called.
                val myLocationEntity: MyLocationEntity? = if (it.isNotEmpty()) gson.fromJson(it, type) else null
                this@AmapBasicFragment.myLocationEntity = myLocationEntity
                myLocationNotify()

            }

        }
    }

     private fun initNavi(){
        mAMapNavi = AMapNavi.getInstance(context)
        // The listener is added per fragment, so every live instance receives callbacks until
        // onDestroyView removes it.
        mAMapNavi?.addAMapNaviListener(this)
        mAMapNavi.setUseInnerVoice(true,true)
        mAMapNavi?.setEmulatorNaviSpeed(60)//设置模拟导航的行驶速度
        //设置播报模式
        mAMapNavi.setBroadcastMode(naviConfigEntity.broadcastMode)
        mAMapNavi.setServiceAreaDetailsEnable(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mAMapNavi.removeAMapNaviListener(this)
        // Unregistering and clearing here keeps a re-created view from registering the same
        // observers twice.
        nightObservers.forEach { NightObservableImpl.instance.removeObserver(it) }
        nightObservers.clear()
    }

    /**
     * Remembers the observers added through addNightObserver so that onDestroyView can remove
     * exactly those.
     */
    private val nightObservers = mutableListOf<NightObserver>()

    /**
     * Registers a day/night observer for as long as this fragment's view lives.
     */
    fun addNightObserver(observer: NightObserver) {
        nightObservers.add(observer)
        NightObservableImpl.instance.addObserver(observer)
    }


    /**
     * Hide/show, the visible hint, resume and pause all go to the same two determine methods, and
     * the visibility flag removes duplicates.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            determineFragmentInvisible()
        } else {
            determineFragmentVisible()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            determineFragmentVisible()
        } else {
            determineFragmentInvisible()
        }
    }

    override fun onResume() {
        super.onResume()
        determineFragmentVisible()
    }

    override fun onPause() {
        super.onPause()
        determineFragmentInvisible()
    }

    private fun determineFragmentVisible() {
        // A child stays invisible while its parent is not visible. When the parent later becomes
        // visible, determineChildFragmentVisible runs this check again.
        if (parentFragment is AmapBasicFragment) {
            if (!(parentFragment as AmapBasicFragment).isVisibleToUser()) {
                return
            }
        }
        // All three conditions must hold. For example, a fragment that is resumed but hidden stays
        // invisible.
        if (isResumed && !isHidden && userVisibleHint) {
            if (!mIsFragmentVisible) {
                mIsFragmentVisible = true
                onVisible()
                if (mIsFragmentVisibleFirst) {
                    mIsFragmentVisibleFirst = false
                    initData()
                } else {
                    onVisibleExceptFirst()
                }
                // Children are checked after this fragment's flag is set, so their parent check
                // passes.
                determineChildFragmentVisible()
            }
        }
    }

    private fun determineChildFragmentVisible() {
        // Only direct children are visited; deeper levels are reached through each child's own
        // call.
        val childFragments = childFragmentManager.fragments
        for (childFragment in childFragments) {
            if (childFragment is AmapBasicFragment) {
                childFragment.determineFragmentVisible()
            }
        }
    }

    private fun determineFragmentInvisible() {
        // A second pause or hide finds the flag already false and does nothing, and children are
        // notified only on a real change.
        if (mIsFragmentVisible) {
            mIsFragmentVisible = false
            onInvisible()
            determineChildFragmentInvisible()
        }
    }

    private fun determineChildFragmentInvisible() {
        val childFragments = childFragmentManager.fragments
        for (childFragment in childFragments) {
            if (childFragment is AmapBasicFragment) {
                childFragment.determineFragmentInvisible()
            }
        }
    }

    open fun myLocationNotify() {}
    override fun initView(view: View, savedInstanceState: Bundle?) {}
    override fun initData() {}
    override fun getLayoutResId(): Int {
        return 0
    }

    override fun onStart() {
        super.onStart()
        // Registration lasts from onStart to onStop. EventBus rejects a class that has no
        // @Subscribe method, and onEventBus provides one.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Receives Int events posted on the default bus while the fragment is started; this class
     * ignores them.
     */
    @Subscribe
    open fun onEventBus(event: Int) {

    }

    /**
     * 拦截返回键
     */
    fun interceptBackPressed(enabled: Boolean = true, onBackPressed: (OnBackPressedCallback) -> Unit) {
        // The callback is bound to this fragment's lifecycle and goes away with it. Because it is
        // passed to the lambda, the lambda can set isEnabled to false so that back presses fall
        // through.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(enabled) {
            override fun handleOnBackPressed() {
                onBackPressed(this)
            }
        })
    }

    /**
     * 以当前类名为 tag 添加或替换本 Fragment
     * @param fm FragmentManager
     * @param replace Boolean
     * @param containerViewId Int
     * @param bundle Bundle?
     */
    fun navigationAnim(
        fm: FragmentManager,
        containerViewId: Int,
        replace: Boolean = true,
        bundle: Bundle? = null
    ) {
        (this::class.simpleName).let { tag ->
            fm.findFragmentByTag(tag)?.let {
                //这里来区分 防止重复replace同一个页面
                if (it.isVisible) {
                    // The tag is the simple class name, so while a visible instance of the same
                    // class is held under it, no transaction runs.
                    return
                }
            }
            // Arguments are set only when a bundle is given, so existing arguments are kept
            // otherwise.
            bundle?.let { arguments = it }
            fm.beginTransaction()
                .apply {
                    // Replace removes whatever else is in the container, while add places this
                    // fragment on top of it.
                    if (replace)
                        replace(containerViewId, this@AmapBasicFragment, tag)
                    else
                        add(containerViewId, this@AmapBasicFragment, tag)
                }.commit()
        }
    }

    /**
     * 移除本Fragment
     */
    fun removeThis(closeAct: Boolean = false) {
        if(closeAct){
            // With closeAct set, the whole activity finishes and no fragment transaction runs.
            requireActivity().finish()
        }else{
            parentFragmentManager.beginTransaction().remove(this).commit()
        }
    }

    /**
     * 移除指定 Fragment
     *  @param fragment Fragment
     */
    fun removeFragment(fm: FragmentManager, fragment: Fragment) {
        fm.beginTransaction().remove(fragment).commit()
    }


    /**
     * 查询是否显示指定tag fragment
     * @param fragmentTag String
     */
    suspend fun checkIsShowFragment(vararg fragmentTag: String): Boolean = activity?.let { activity ->
        val fragments = activity.supportFragmentManager.fragments
        // The search can report more than once, so the first value decides. For example, a match
        // reports true and the loop's final false follows; that second resume throws, and the
        // catch swallows it.
        suspendCoroutine { continuation ->
            findFragmentByTag(fragments, fragmentTag) {
                // 回调可能被多次调用，重复 resume 时忽略异常
                try {
                    continuation.resume(it)
                } catch (e: Exception) {
                }
            }
        }
    } ?: false


    /**
     * Tags are looked up only in each fragment's child manager, not in the list passed in. For
     * example, with fragments [A] and tag "X", it checks A's children for "X" and then recurses
     * into those children.
     */
    private fun findFragmentByTag(
        fragments: MutableList<out Fragment>,
        tags: Array<out String>,
        callback: (Boolean) -> Unit
    ) {
        // 如果Fragment列表为空，直接调用回调函数并返回false，表示未找到对应标签的Fragment
        if (fragments.isEmpty()) {
            // In the recursive calls, the wrapper below filters out this false, so only the
            // top-level call passes it to the caller.
            return callback(false)
        }
        // 遍历Fragment列表
        for (fragment in fragments) {
            // 获取Fragment的子Fragment管理器
            val fragmentManager = fragment.childFragmentManager
            // 遍历标签列表
            for (tag in tags) {
                // 根据标签查找对应的Fragment
                val tagged = fragmentManager.findFragmentByTag(tag)
                // 如果找到对应的Fragment，并且该Fragment已经被添加到Activity中
                if (tagged?.isAdded == true) {
                    // 调用回调函数，并将true作为参数，表示找到了对应标签的Fragment
                    return callback(true)
                }
            }
            // 如果当前Fragment的子Fragment列表中没有找到对应标签的Fragment
            // 获取当前Fragment的子Fragment列表
            val fragments = fragmentManager.fragments
            // 递归调用findFragmentByTag方法，查找子Fragment列表中是否有对应标签的Fragment
            findFragmentByTag(fragments, tags) {
                // 将子Fragment列表中找到的结果传给回调函数
                if (it) callback(it)
            }
        }
        // This also runs after a true result from the recursion, because that result does not stop
        // the loop.
        callback(false)
    }

    /**
     * Stays -1 until onStartNavi reports a type, and returns to -1 when navigation ends.
     */
    private var startNaviState = -1
    /**
     * 是否正在导航中
     */
    fun isNaviStart(): Boolean = startNaviState == NaviType.EMULATOR || startNaviState == NaviType.GPS

    /*======================导航监听回调 start================================*/

    override fun onStartNavi(type: Int) {
        // The raw type is stored, so only the emulator and GPS values count as navigating.
        startNaviState = type
        Timber.d("onStartNavi:--" + type)
    }

    override fun onEndEmulatorNavi() {
        startNaviState = -1
        Timber.d("onEndEmulatorNavi----")
    }

    override fun onLocationChange(location: AMapNaviLocation?) {
    }

    override fun onGetNavigationText(text: String?) {
    }

    override fun onGetNavigationText(type: Int, text: String?) {
    }

    override fun onGpsOpenStatus(enabled: Boolean) {
    }

    override fun onGpsSignalWeak(isWeak: Boolean) {
    }

    override fun notifyParallelRoad(state: Int) {
    }

    override fun onArrivedWayPoint(wayID: Int) {
    }

    override fun onNaviInfoUpdate(naviInfo: NaviInfo?) {
    }

    override fun onReCalculateRouteForYaw() {
    }

    override fun onReCalculateRouteForTrafficJam() {
    }

    override fun onArriveDestination() {
        // Arriving clears the state in the same way as ending emulator navigation.
        startNaviState = -1
    }

    override fun onCalculateRouteSuccess(ints: IntArray?) {

    }

    override fun onCalculateRouteSuccess(aMapCalcRouteResult: AMapCalcRouteResult?) {
    }

    override fun onCalculateRouteFailure(aMapCalcRouteResult: AMapCalcRouteResult?) {
        // Only this overload, which receives a result object, logs its description, detail and
        // code.
        Timber.e("onCalculateRouteFailure:---"+aMapCalcRouteResult?.errorDescription+"--"+ aMapCalcRouteResult?.errorDetail+"--" + aMapCalcRouteResult?.errorCode)
    }

    override fun onCalculateRouteFailure(code: Int) {
    }

    override fun updateCameraInfo(aMapNaviCameraInfos: Array<out AMapNaviCameraInfo>?) {
    }

    override fun updateIntervalCameraInfo(aMapNaviCameraInfo: AMapNaviCameraInfo?, aMapNaviCameraInfo1: AMapNaviCameraInfo?, i: Int) {
    }

    override fun onServiceAreaUpdate(amapServiceAreaInfos: Array<out AMapServiceAreaInfo>?) {
    }

    override fun onPlayRing(type: Int) {
    }

    override fun onTrafficStatusUpdate() {
    }

    override fun showCross(aMapNaviCross: AMapNaviCross?) {
    }

    override fun hideCross() {
    }

    override fun showModeCross(aMapModelCross: AMapModelCross?) {
    }

    override fun hideModeCross() {
    }

    override fun showLaneInfo(aMapLaneInfo: AMapLaneInfo?) {
    }

    override fun showLaneInfo(aMapLaneInfos: Array<out AMapLaneInfo>?, bytes: ByteArray?, bytes1: ByteArray?) {
    }

    override fun hideLaneInfo() {
    }

    override fun OnUpdateTrafficFacility(aMapNaviTrafficFacilityInfo: AMapNaviTrafficFacilityInfo?) {
    }

    override fun OnUpdateTrafficFacility(aMapNaviTrafficFacilityInfos: Array<out AMapNaviTrafficFacilityInfo>?) {
    }

    override fun updateAimlessModeStatistics(aimLessModeStat: AimLessModeStat?) {
    }

    override fun updateAimlessModeCongestionInfo(aimLessModeCongestionInfo: AimLessModeCongestionInfo?) {
    }

    override fun onNaviRouteNotify(aMapNaviRouteNotifyData: AMapNaviRouteNotifyData?) {
    }

    override fun onInitNaviFailure() {

    }

    override fun onInitNaviSuccess() {

    }








    /*======================导航监听回调 end ================================*/


    protected open fun processLogic(savedInstanceState: Bundle?) {}
}
