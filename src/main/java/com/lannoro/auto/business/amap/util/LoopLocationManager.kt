/*
 * Runs repeating AMap location updates tied to a lifecycle. Registered as an observer, onCreate
 * stores the owner and starts locating, and onDestroy clears it and releases the client.
 * getLoopLocation creates the client and its options once and only restarts them on later starts.
 * pauseLoc stops updates but keeps the client. Each good fix becomes a MyLocationEntity saved to
 * the data store through the owner's scope. Being a singleton, all callers share one client and
 * one owner.
 */
package com.lannoro.auto.business.amap.util

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.MapsInitializer
import com.amap.api.maps.model.LatLng
import com.lannoro.auto.business.amap.entity.LocationData
import com.lannoro.auto.business.amap.entity.MyLocationEntity
import kotlinx.coroutines.launch
import timber.log.Timber

object LoopLocationManager:DefaultLifecycleObserver {

    private val TAG = "LoopLocationManager"

    private var owner: LifecycleOwner? = null

    private var locationClient: AMapLocationClient? = null

    private var mLocationOption: AMapLocationClientOption? = null

    /**
     * A fix is used only when errorCode is 0. Other codes are logged, and a null location is
     * ignored.
     */
    private var mLocationListener = AMapLocationListener { location ->
        if (location != null) {
            if (location.errorCode == 0) {
                //可在其中解析amapLocation获取相应内容。
                val latitude = location.latitude
                val longitude = location.longitude
                val currLatLng = LatLng(latitude,longitude)
                val country =  location.country
                val province =  location.province
                val city =  location.city
                val district = location.district
                val adCode = location.adCode
                val cityCode = location.cityCode
                val address =  location.address

                val currentLocation = MyLocationEntity(
                    adCode = adCode,
                    city = city,
                    cityCode = cityCode,
                    country = country,
                    district = district,
                    province = province,
                    formatAddress = address,
                    location = currLatLng
                )

                Timber.d("currentLocation=$currentLocation")
                //保存数据到本地
                owner?.lifecycleScope?.launch {
                    // The write runs in the owner's lifecycleScope, so with no owner set the fix
                    // is not stored. If the owner is destroyed first, the coroutine is cancelled.
                    DataStoreCommon.putBasicType(AmapConstants.myLocationInfo, currentLocation.jsonToString())
                }
                //转换为位置数据
                val locationJson = GsonCommon.gson.toJson(currentLocation)
                // The entity is round-tripped through JSON to map its fields onto LocationData. A
                // parse failure gives null instead of throwing out of the listener.
                val meEntity: LocationData? = try {
                    GsonCommon.gson.fromJson<LocationData>(locationJson, LocationDataTypeToken().type)
                } catch (e: Exception) {
                    null
                }
            } else {
                Timber.e("location Error, ErrCode:" + location.getErrorCode() + ", errInfo:" + location.getErrorInfo())
            }
        }
    }


    /**
     * 开始定位
     */
    fun startLoc() {
        // Privacy consent is declared on every start, before getLoopLocation may construct the
        // client.
        MapsInitializer.updatePrivacyShow(AppContext.application.applicationContext, true, true)
        MapsInitializer.updatePrivacyAgree(AppContext.application.applicationContext, true)
        //定位
        getLoopLocation(AppContext.application.applicationContext)
    }

    /**
     * Stops updates but keeps the client and its options, so the next startLoc resumes it without
     * rebuilding.
     */
    fun pauseLoc() {
        locationClient?.let {
            it.stopLocation()
        }
    }

    /**
     * Releases the client and drops both references, so the next start builds a fresh client with
     * new options.
     */
    fun destroyLoc() {
        locationClient?.let {
            it.stopLocation()
            it.onDestroy()
            locationClient = null  //如果设置了定位的话，停止时需要进行这两步
            mLocationOption = null
        }
    }


    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        this.owner = owner
        startLoc()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Only the stored owner is cleared, so a different owner set by a later onCreate is kept.
        // The client is destroyed either way.
        if (this.owner === owner) this.owner = null
        destroyLoc()
    }

    /**
     * 获取当前位置
     */
    private fun getLoopLocation(context: Context) {
        // An existing client is restarted with the options it already has rather than being
        // recreated.
        if (locationClient != null){
            locationClient!!.startLocation()
            return
        } else {
            val mOption = AMapLocationClientOption()
            //设置打车模式
            mOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Transport)
            //设置高精度模式
            mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
            mOption.setMockEnable(false)
            //定位间隔时间
            mOption.setInterval(10000L)
            mLocationOption = mOption
            val client = AMapLocationClient(context)
            client.setLocationListener(mLocationListener)
            client.setLocationOption(mLocationOption)
            client.stopLocation()
            client.startLocation()
            locationClient = client

        }
    }
}
