/*
 * Supplies the app lists a selection screen shows, grouped as map, music, FM, phone,
 * picture-in-picture and all apps. Each public find method gets a LiveData from getMutableLiveData
 * and starts a coroutine in viewModelScope that fills it in. It returns the LiveData at once, so
 * observers receive the list only after the query ends. Map, music, FM and phone lists come
 * straight from BoardAppService. The picture-in-picture list and the full list first pass the
 * installed apps through AppBoardConfigUtils.getCommonApList.
 */
package com.lannoro.auto.business.appsel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lannoro.auto.business.service.appropriate.BoardAppService
import com.lannoro.auto.config.GlobalProperty
import com.lannoro.auto.framework.base.BaseViewModel
import com.lannoro.auto.framework.ext.drawable
import com.lannoro.auto.framework.ext.string
import com.lk.plugin.data.ApType
import com.lannoro.auto.xxutils.xbean.ELAppInfoData
import com.lannoro.vis.car.EagvisApplication
import kotlinx.coroutines.launch
import timber.log.Timber

class AppListViewModel(application: Application) : BaseViewModel(application) {

    /**
     * 查询地图应用
     */
    fun findInstallMapAppList(): LiveData<List<ELAppInfoData>> {
        val mutableLiveData = getMutableLiveData<List<ELAppInfoData>>()
        viewModelScope.launch {
            queryMapAppList(mutableLiveData)
        }
        // This returns before the coroutine has set a value, so observers must not expect data
        // straight away.
        return mutableLiveData
    }


    /**
     * 查询音乐应用
     */
    fun findInstallMusicAppList(): LiveData<List<ELAppInfoData>> {
        val mutableLiveData = getMutableLiveData<List<ELAppInfoData>>()
        viewModelScope.launch {
            queryMusicAppList(mutableLiveData)
        }
        return mutableLiveData
    }


    /**
     * 查询FM应用
     */
    fun findInstallFMAppList(): LiveData<List<ELAppInfoData>> {
        val mutableLiveData = getMutableLiveData<List<ELAppInfoData>>()
        viewModelScope.launch {
            queryFMAppList(mutableLiveData)
        }
        return mutableLiveData
    }

    /**
     * 查询手机应用
     */
    fun findInstallPhoneAppList(): LiveData<List<ELAppInfoData>> {
        val mutableLiveData = getMutableLiveData<List<ELAppInfoData>>()
        viewModelScope.launch {
            // The phone list is assigned as returned by BoardAppService, with no filtering in this
            // class.
            mutableLiveData.value = BoardAppService.queryPhoneApps()
        }
        return mutableLiveData
    }

    /**
     * 查询可小窗的APP
     */
    fun findInstallPiPAppList(isShowLocalApp:Boolean=true): LiveData<List<ELAppInfoData>> {
        val mutableLiveData = getMutableLiveData<List<ELAppInfoData>>()

        viewModelScope.launch {


            // On the public platform the installed apps are never queried. The list holds one
            // entry: the built-in navigation fragment, typed as BUILT_IN_PAGE_TYPE and marked flag
            // and fixed.
            if (GlobalProperty.isPublicPlatform()) {
                mutableLiveData.value = mutableListOf(
                    ELAppInfoData(
                        drawable = EagvisApplication.getInstance()
                            .drawable(com.lannoro.auto.business.select.app.dialog.ui.R.drawable.ic_app_gd_s),
                        appName = EagvisApplication.getInstance().string(com.lannoro.vis.business.res.R.string.zh_gd_map_eag),
                        activity = "com.lannoro.auto.business.amap.fragment.NaviBasicFragment",
                        flag = true,
                        fixed = true,
                        type = ApType.BUILT_IN_PAGE_TYPE,
                    )
                )
            } else {
                val installedApps = BoardAppService.queryInstallApps()
                // This logs only the number of installed apps, not their names.
                Timber.i(installedApps.size.toString())
                // With isShowLocalApp at its default of true, the common list also gets the local
                // entries before the picture-in-picture filter runs.
                val commonApList = AppBoardConfigUtils.getCommonApList(installedApps,isShowLocalApp)
                // The picture-in-picture result is a subset of the common list, so an app that
                // getCommonApList drops can never show up here.
                mutableLiveData.value = AppBoardConfigUtils.getPipSupportAppList(commonApList).toMutableList()

            }

        }

        return mutableLiveData
    }


    /**
     * 查询全部应用
     */
    fun findInstallAllAppList(isShowLocalApp:Boolean=true): LiveData<List<ELAppInfoData>> {
        // Each call starts a new query and returns its own LiveData, so repeated calls do not
        // share results.
        val mutableLiveData = getMutableLiveData<List<ELAppInfoData>>()
        viewModelScope.launch {
            queryAllAppList(isShowLocalApp,mutableLiveData)
        }
        return mutableLiveData

    }

    private suspend fun queryMapAppList(liveData: MutableLiveData<List<ELAppInfoData>>) {
        liveData.value = BoardAppService.queryMapApps()
    }

    private suspend fun queryMusicAppList(liveData: MutableLiveData<List<ELAppInfoData>>) {
        liveData.value = BoardAppService.queryMusicApps()
    }

    private suspend fun queryFMAppList(liveData: MutableLiveData<List<ELAppInfoData>>) {
        liveData.value = BoardAppService.queryFMApps()
    }

    /**
     * 全部应用：去掉黑名单，isShowLocalApp 时加上本地入口
     */
    private suspend fun queryAllAppList(isShowLocalApp: Boolean, liveData: MutableLiveData<List<ELAppInfoData>>) {
        // This uses the same common-list step as the picture-in-picture branch but without the
        // picture-in-picture narrowing.
        liveData.value = AppBoardConfigUtils.getCommonApList(BoardAppService.queryInstallApps(), isShowLocalApp)
    }
}
