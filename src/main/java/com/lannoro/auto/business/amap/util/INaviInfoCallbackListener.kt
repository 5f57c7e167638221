/*
 * Gives every callback of the AMap navigation INaviInfoCallback an empty default body, so an
 * implementer overrides only the events it cares about and the rest can still be called directly.
 * The three custom-view getters return null by default.
 */
package com.lannoro.auto.business.amap.util

import android.view.View
import com.amap.api.navi.INaviInfoCallback
import com.amap.api.navi.model.AMapNaviLocation

// 提供默认的 实现类，方便 主动调用方法
interface INaviInfoCallbackListener : INaviInfoCallback {
    /**
     * Each event method does nothing by default, so calling one that was not overridden has no
     * effect.
     */
    override fun onInitNaviFailure() {}
    override fun onGetNavigationText(text: String?) {}
    override fun onLocationChange(location: AMapNaviLocation?) {}
    override fun onArriveDestination(arrived: Boolean) {}
    override fun onStartNavi(naviType: Int) {}
    override fun onCalculateRouteSuccess(ids: IntArray?) {}
    override fun onCalculateRouteFailure(errorCode: Int) {}
    override fun onStopSpeaking() {}
    override fun onReCalculateRoute(type: Int) {}
    override fun onExitPage(pageType: Int) {}
    override fun onStrategyChanged(strategy: Int) {}
    override fun getCustomNaviView(): View? { return null }
    override fun getCustomMiddleView(): View? { return null }
    override fun getCustomNaviBottomView(): View? { return null }
    override fun onArrivedWayPoint(wayID: Int) {}
    override fun onMapTypeChanged(mapType: Int) {}
    override fun onNaviDirectionChanged(direction: Int) {}
    override fun onDayAndNightModeChanged(mode: Int) {}
    override fun onBroadcastModeChanged(mode: Int) {}
    override fun onScaleAutoChanged(isScaleAuto: Boolean) {}
}
