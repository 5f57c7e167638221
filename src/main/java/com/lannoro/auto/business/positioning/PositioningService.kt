package com.lannoro.auto.business.positioning

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.lannoro.auto.business.positioning.data.LatLng
import com.lannoro.auto.business.positioning.data.PositioningData
import com.lannoro.auto.business.positioning.extensions.putPositioningDataToDataStore
import com.blankj.utilcode.util.Utils
import com.lannoro.auto.xxutils.datastore.KSPDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Device location over the AMap location client. Every fix is stored under "PositioningDataStore"
 * (read back with KSPDataStore.positioningByDataStore) and then emitted on [positioningDataFlow].
 */
class PositioningService {
    private var locationClient: AMapLocationClient? = null
    private val positioningDataFlowInternal = MutableSharedFlow<PositioningData>(1)
    val positioningDataFlow: Flow<PositioningData> = positioningDataFlowInternal

    /**
     * Starts locating; a running client is restarted as it is. Fixes are stored and emitted in
     * [scope], so they stop with it.
     * @param isOnceLocation true: one fix; false: a fix every 10 s until [stopLocation]
     */
    fun startLocation(scope: CoroutineScope, isOnceLocation: Boolean) {
        locationClient?.let {
            it.startLocation()
            return
        }
        val client = AMapLocationClient(Utils.getApp())
        val option = AMapLocationClientOption()
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
        option.setOnceLocation(isOnceLocation)
        option.setNeedAddress(true)
        option.setInterval(10000L)
        client.setLocationOption(option)
        client.setLocationListener { location ->
            if (location == null) return@setLocationListener
            if (location.errorCode != 0) {
                Timber.e("location Error, ErrCode: ${location.errorCode}, errInfo: ${location.errorInfo}")
                return@setLocationListener
            }
            val data = location.toPositioningData()
            scope.launch(Dispatchers.IO) {
                KSPDataStore.putPositioningDataToDataStore(data)
                positioningDataFlowInternal.emit(data)
            }
        }
        client.startLocation()
        locationClient = client
    }

    /**
     * Stops locating and releases the client; the next [startLocation] builds a new one.
     */
    fun stopLocation() {
        locationClient?.let {
            it.stopLocation()
            it.onDestroy()
        }
        locationClient = null
    }

    private fun AMapLocation.toPositioningData() = PositioningData(
        adCode = adCode ?: "",
        city = city ?: "",
        cityCode = cityCode ?: "",
        country = country ?: "",
        district = district ?: "",
        province = province ?: "",
        formatAddress = address ?: "",
        location = LatLng(latitude, longitude)
    )
}
