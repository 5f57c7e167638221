/*
 * Opens the AMap driving route-planning page through one shared instance. startNavi first records
 * privacy consent with MapsInitializer, then turns each LatLngParams into an SDK Poi and wraps
 * start, via and end points in AmapNaviParams with the white theme, then hands these and the
 * optional callback to AmapNaviPage.
 */
package com.lannoro.auto.business.amap.util

import android.content.Context
import com.amap.api.maps.MapsInitializer
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Poi
import com.amap.api.navi.AmapNaviPage
import com.amap.api.navi.AmapNaviParams
import com.amap.api.navi.AmapNaviTheme
import com.amap.api.navi.AmapNaviType
import com.amap.api.navi.AmapPageType

class AmapManager private constructor() {

    companion object {

        /**
         * The holder object is initialized by the JVM on first access, so the single AmapManager
         * is created then and reused afterwards.
         */
        val instance = AmapManagerHolder.holder

    }


    private object AmapManagerHolder {
        val holder = AmapManager()
    }


    fun startNavi(
        context: Context,
        startLatLng: LatLngParams? = null,
        viaLatLng: List<LatLngParams>?=null,
        endLatLng: LatLngParams?=null,
        block:INaviInfoCallbackListener? = null
    ) {
        //设置是否同意隐私政策
        MapsInitializer.updatePrivacyShow(context, true, true)
        MapsInitializer.updatePrivacyAgree(context, true)
        // A null start or end argument yields a null Poi, which is passed on unchanged.
        val startPoi = startLatLng?.let { latLngParams ->
            Poi(latLngParams.name, LatLng(latLngParams.latitude, latLngParams.longitude), latLngParams.poiid)
        }
        val endPoi = endLatLng?.let { latLngParams ->
            Poi(latLngParams.name, LatLng(latLngParams.latitude, latLngParams.longitude), latLngParams.poiid)
        }
        // A null via list stays null, and an empty list becomes an empty mutable list.
        val viaList = viaLatLng?.map {
            Poi(it.name, LatLng(it.latitude, it.longitude), it.poiid)
        }?.toMutableList()

        // Travel type and page type are fixed to driving and route planning whatever the caller
        // passes.
        val amapNaviParams = AmapNaviParams(startPoi, viaList, endPoi, AmapNaviType.DRIVER, AmapPageType.ROUTE)
        //白色主题
        amapNaviParams.theme = AmapNaviTheme.WHITE

        AmapNaviPage.getInstance().showRouteActivity(context, amapNaviParams, block)

    }

}
