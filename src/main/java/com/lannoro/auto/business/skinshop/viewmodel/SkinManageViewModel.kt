/*
 * Runs paged skin queries, skin-file checks and vehicle lookups in viewModelScope and hands
 * results to the UI as LiveData or a callback. pageIndex and totalPage are shared between
 * selectThemePage calls, so pages should be requested one at a time.
 */
package com.lannoro.auto.business.skinshop.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.lannoro.auto.business.skinshop.api.QuerySkinApi
import com.lannoro.auto.business.skinshop.data.VehicleInfoData
import com.lannoro.auto.framework.base.BaseViewModel
import com.lannoro.auto.framework.utils.TipsToast
import com.lannoro.auto.http.ResponseData
import kotlinx.coroutines.launch

class SkinManageViewModel(application: Application) : BaseViewModel(application) {

    private val skinRepository = SkinRepository.create(getApplication())
    var pageIndex = 0
        private set
    var userId = 0
    var totalPage = 1
        private set

    /**
     * 分页查询主题
     */
    fun selectThemePage(refresh: Boolean = false): LiveData<List<QuerySkinApi.SkinData>> {
        val mutableData = getMutableLiveData<List<QuerySkinApi.SkinData>>()

        viewModelScope.launch {
            if (refresh) {
                pageIndex = 0
                totalPage = 1
            }
            // Pages start at 1; past the known last page (e.g. totalPage 3, pageIndex 4) an empty
            // list is emitted without a request.
            pageIndex++
            if (pageIndex > totalPage) {
                mutableData.value = emptyList()
                return@launch
            }
            // The `!!` throws if mLifecycle is null.
            val skinRowListData: ResponseData<QuerySkinApi.SkinRowListData> =
                skinRepository.selectThemePage2(pageIndex, userId, mLifecycle!!)
            if (skinRowListData.isSuccess()) {
                mutableData.value = skinRowListData.data?.rowList ?: emptyList()
            } else {
                // On failure no list is emitted, but pageIndex has already advanced.
                TipsToast.showTips(skinRowListData.respMsg)
            }
            // Set even on failure; null data gives 0, so later calls emit empty lists until a
            // refresh.
            totalPage = skinRowListData.data?.totalPage ?: 0
        }
        return mutableData
    }


    fun checkOrDownloadSkinFile(downloadUrl: String, skinCode: String): LiveData<Boolean> {
        val mutableLiveData = getMutableLiveData<Boolean>()
        viewModelScope.launch {
            mutableLiveData.value = skinRepository.checkOrDownloadSkinFile(downloadUrl, skinCode)
        }
        return mutableLiveData
    }


    /**
     * The callback runs in viewModelScope on the main thread.
     */
    fun getVehicleInfo(callback: (VehicleInfoData) -> Unit = {}) {
        viewModelScope.launch {
            val result = skinRepository.getVehicleInfo()
            callback(result.vehicleInfo)
        }
    }
}
