/*
 * Loads the orientation-specific page into a fragment container, manages a user-editable list of
 * commonly used apps, and tracks two picture-in-picture slots. Each slot's state is written with
 * putPiPInfo under its own DataStore key. The show and close functions write that key first and
 * then re-run the matching init function, which reads it back with getPiPInfo and updates
 * packageName or packageNameV2. Those two fields are what stop the same package from being opened
 * in both slots. In the common-app adapter the fixed Add and Remove entries sit last, so saved
 * apps are inserted and removed in front of them while ComUseAppUtils persists each change on the
 * IO dispatcher.
 */
package com.lannoro.auto.business.dact

import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.drawable.toBitmap
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannoro.auto.business.appsel.AppSelectConst
import com.lannoro.auto.business.appsel.SelectAppDialog
import com.lannoro.auto.business.dact.cmapp.AppData
import com.lannoro.auto.business.dact.cmapp.CommonApplicationsAdapter
import com.lannoro.auto.business.dact.cmapp.ComUseAppUtils
import com.lannoro.auto.business.pip.extensions.getPiPInfo
import com.lannoro.auto.business.pip.extensions.putPiPInfo
import com.lannoro.auto.framework.utils.TipsToast
import com.lannoro.auto.xxutils.xbean.ELAppInfoData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 *  常用应用与画中画相关的功能代码
 *
 */
object FeatureCom {
    const val TAG = "MainActivityView"
    /**
     * Key for slot one, built lazily on first use from the DefaultDSKey constant.
     */
    val DSKeyPiPPkg: Preferences.Key<String> by lazy {
        stringPreferencesKey(DefaultDSKey)
    }
    val DSKeyPipPkg2: Preferences.Key<String> by lazy {
        stringPreferencesKey(DefaultDSKeyV2)
    }

    /**
     * Fragment held for slot one, if any; the close path of initPipFirst and release both remove
     * it from the activity and null it.
     */
    var pipFragment: Fragment? = null
    var pipTwoFragment: Fragment? = null

    private const val DefaultDSKey = "DefaultDSKey"
    private const val DefaultDSKeyV2 = "DefaultDSKeyV2"
    /**
     * Package open in slot two, empty when closed; showActivityPipFragment checks it before
     * storing a package for slot one.
     */
    var packageNameV2 = ""
    var packageName = ""
    // 加载DACT页面，按横竖屏选择对应的Fragment
    @JvmStatic
    fun loadDactSkin(supportFragmentManager: FragmentManager , containerId: Int): Fragment {
        // Picks the landscape or portrait page once, at call time; a later rotation needs another
        // call.
        val showFragment = if(OrientationUtils.isLandSpaceScreen()){
            LandSpaceActFragment.newInstance()
        }else{
            PortraitActFragment.newInstance()
        }
        // commitAllowingStateLoss lets the replace run even after the activity saved its state,
        // accepting that this change may be lost on restore.
        supportFragmentManager.beginTransaction().replace(containerId,showFragment).commitAllowingStateLoss()
        return showFragment
    }

    fun initData(owner: LifecycleOwner,adapter: CommonApplicationsAdapter) {
        // The coroutine is tied to the owner's lifecycle and is cancelled when the owner is
        // destroyed.
        owner.lifecycleScope.launch {
            try {
                // 读取本地保存的常用应用列表
                val localApps = ComUseAppUtils.getLocalComUseAppList()
                Timber.tag(TAG).i("local app list size: ${localApps.size} ;  list : $localApps")
                if (localApps.isNotEmpty()) {
                    // 把本地保存的常用应用插到默认操作项前面
                    adapter.addAll(0,localApps)
                    // Refreshes every row, for example 3 saved apps plus the 2 defaults gives
                    // itemCount 5.
                    adapter.notifyItemRangeChanged(0,adapter.itemCount)
                }
            }catch (e: Exception) {
                // 读取失败时保留默认列表
            }
        }
    }


    /**
     * These two entries must stay at the end of the adapter, because removeCommonUseApp counts
     * back from the last item to find an app.
     */
    fun getDefaultComAppList(): List<AppData> {
        // 默认的“添加”与“移除”两个操作项
        return mutableListOf(
            AppData(appLabel = "Add", itemType = 1),
            AppData(appLabel = "Remove", itemType = 2),
        )
    }


    //****************************画中画（两个窗口）*********************************************************

    fun initPipWidget(activity: AppCompatActivity){
        // Fields are reset first so values from an earlier activity cannot block the duplicate
        // check; both inits launch coroutines, so the fields are filled only after this returns.
        pipFragment = null
        pipTwoFragment = null
        packageName=""
        packageNameV2=""
        initPipFirst(activity)
        initPipTwo(activity)
    }

    private fun initPipFirst(activity: FragmentActivity){
        activity.lifecycleScope.launch {
            // openPiP in the stored data decides whether the slot is open or torn down.
            val activityData = activity.getPiPInfo(DSKeyPiPPkg)
            if (activityData.openPiP){
                packageName = activityData.pkg
                Timber.tag("ActVFragment").d("加载ActivityView : %s", activityData.pkg)
            }else{
                Timber.tag("MainActivityV2").d("关闭ActivityView")
                packageName = ""
                pipFragment?.let {
                    activity.supportFragmentManager.beginTransaction().remove(it).commit()
                }
                pipFragment = null
            }
        }
    }

    private fun initPipTwo(activity: FragmentActivity){
        activity.lifecycleScope.launch {
            val activityData = activity.getPiPInfo(DSKeyPipPkg2)
            if (activityData.openPiP){
                packageNameV2 = activityData.pkg
                Timber.tag("MainActivityV2").d("加载ActivityViewV2 : %s", activityData.pkg)
                loadActivityViewPipFragment(activity, true)
            }else{
                Timber.tag("MainActivityV2").d("关闭ActivityViewV2 ")
                packageNameV2 = ""
                pipTwoFragment?.let {
                    activity.supportFragmentManager.beginTransaction().remove(it).commit()
                }
                pipTwoFragment = null
            }
        }
    }


    // 展示画中画
    suspend fun showActivityPipFragment(activity: FragmentActivity, data: ELAppInfoData, isFirstAct: Boolean = true){
        // isFirstAct false targets slot two, which is checked against slot one's package, for
        // example if slot one holds a package and the same package is requested for slot two, a
        // toast shows and nothing is stored.
        if (!isFirstAct){
            if (packageName == data.appPackage){
                TipsToast.showTips("${data.appName}应用在另外一个窗口已被打开")
                return
            }
            Timber.d("打开画中画V2设置app：${data.appName}")
            // The value is stored before re-running init, because init reads the slot state back
            // from storage rather than from data.
            activity.putPiPInfo(DSKeyPipPkg2,data,"")
            initPipTwo(activity)
        }else{
            if (packageNameV2 == data.appPackage){
                TipsToast.showTips("${data.appName}应用在另外一个窗口已被打开")
                return
            }
            activity.putPiPInfo(DSKeyPiPPkg,data,"")
            Timber.d("打开画中画V1设置app：${data.appName}")
            initPipFirst(activity)
        }
    }

    /**
     * Writes an empty entry with the final flag false, then re-runs the slot's init so it reads
     * the stored state back and updates that slot's fields and fragment from it.
     */
    suspend fun closeActivityPipFragment(activity: FragmentActivity, isFirstAct: Boolean = true){
        if (!isFirstAct){
            activity.putPiPInfo(DSKeyPipPkg2,null,"",false)
            initPipTwo(activity)
        }else{
            activity.putPiPInfo(DSKeyPiPPkg,null,"",false)
            initPipFirst(activity)
        }

    }

    // 清除保存的画中画信息
    suspend fun clearStoreData(activity: FragmentActivity, isFirstAct: Boolean = true) {
        // Unlike closeActivityPipFragment, this only writes storage; the package fields and
        // fragments keep their values until the next init.
        if (isFirstAct){
            activity.putPiPInfo(DSKeyPiPPkg,null,"",false)
        } else {
            activity.putPiPInfo(DSKeyPipPkg2,null,"",false)
        }
    }



    // 目前为空实现
     fun loadActivityViewPipFragment(activity: FragmentActivity, isLoadV2: Boolean = false) {
    }
    /**
     * 释放画中画
     */
   fun release(activity: AppCompatActivity) {
       // Removes and nulls both fragments; packageName and packageNameV2 are left unchanged.
       pipFragment?.let {
           activity.supportFragmentManager.beginTransaction().remove(it).commit()
       }
       pipTwoFragment?.let {
           activity.supportFragmentManager.beginTransaction().remove(it).commit()
       }

       pipFragment = null
       pipTwoFragment = null
    }


    //******************************************************************************************************
    //******************************************************************************************************
    // 常用应用控件实现
    fun addCommonUseApp(activity: FragmentActivity, addResult: (data: AppData) -> Unit){
        // 弹出应用选择对话框
        SelectAppDialog.Builder(activity, AppSelectConst.SelectAppTypeAll)
            .setOnSelectAppCallback { item ->
                val appData = AppData(
                    appLabel = item.appName,
                    appLogo = item.icon?.toBitmap(),
                    appPkg = item.appPackage,
                    appActivityClass = item.startActivityClassName?:""
                )
                // The selected item is first turned into an AppData holding the label, bitmap
                // icon, package and start class (empty when null).
                Timber.tag(TAG).i("select app info : $appData")

                // Duplicates are caught before the caller or storage sees the app.
                if (ComUseAppUtils.isAddedComUseApp(appData)){
                    TipsToast.showTips("${appData.appLabel}应用已存在")
                }else{
                    // The caller updates the list right away on the calling thread, while the icon
                    // and list are saved later in the background.
                    addResult.invoke(appData)
                    // 保存应用图标并写入本地常用应用列表
                    activity.lifecycleScope.launch(Dispatchers.IO) {
                        // Example: package com.a with class com.a.Main$Inner gives the file name
                        // com.a_com.a.MainInner.
                        val logoName = appData.appPkg + "_" + appData.appActivityClass.replace("$","")
                        appData.appLogoLocalPath =
                            ComUseAppUtils.saveAppLogo(logoName, appData.appLogo)
                        // Saved only after appLogoLocalPath is set, so the stored entry carries
                        // the icon path.
                        ComUseAppUtils.saveLocalComUseAppList(appData)
                    }
                }
            }
            .create()
            .show()
    }

    fun removeCommonUseApp(activity: FragmentActivity,adapter: BaseQuickAdapter<AppData, *>){
        // 只剩两个默认操作项时不再移除；否则移除排在它们前面的最后一个应用
        if (adapter.items.isEmpty() || adapter.items.size == 2) return
        // Index size minus 3 is the last app before the two defaults, for example 5 items remove
        // index 2.
        adapter.removeAt(adapter.items.size-1-2)
        adapter.notifyItemRangeChanged(0, adapter.itemCount)

        activity.lifecycleScope.launch(Dispatchers.IO) {
            // The storage delete takes no index and runs on IO after the adapter has already
            // changed.
            ComUseAppUtils.deleteLocalApp()
        }

    }

    fun replaceCommonUseApp(activity: FragmentActivity,position: Int,adapter: BaseQuickAdapter<AppData, *>): Boolean{
        // position must be a valid index into adapter.items; entries with an empty package return
        // false without opening the picker.
        if (TextUtils.isEmpty(adapter.items[position].appPkg)) return false
        // 弹出应用选择对话框
        SelectAppDialog.Builder(activity, AppSelectConst.SelectAppTypeAll)
            .setOnSelectAppCallback { item ->
                val appData = AppData(
                    appLabel = item.appName,
                    appLogo = item.icon?.toBitmap(),
                    appPkg = item.appPackage,
                    appActivityClass = item.startActivityClassName?:""
                )
                Timber.tag(TAG).i("select app info : $appData")

                if (ComUseAppUtils.isAddedComUseApp(appData)){
                    TipsToast.showTips("${appData.appLabel}应用已存在")
                }else{
                    // The item is replaced in place and rows from position to the end are
                    // refreshed, leaving the list length the same.
                    adapter.set(position,appData)
                    // 更新界面
                    adapter.notifyItemRangeChanged(position, adapter.itemCount)
                    // 保存应用图标并更新本地常用应用列表
                    activity.lifecycleScope.launch(Dispatchers.IO) {
                        val logoName = appData.appPkg + "_" + appData.appActivityClass.replace("$","")
                        appData.appLogoLocalPath =
                            ComUseAppUtils.saveAppLogo(logoName, appData.appLogo)
                        // 更新本地文件
                        ComUseAppUtils.updateLocalApp( position, appData)
                    }
                }
            }
            .create()
            .show()
        // Returns true as soon as the picker is shown, before the user has chosen or cancelled.
        return true
    }




}
