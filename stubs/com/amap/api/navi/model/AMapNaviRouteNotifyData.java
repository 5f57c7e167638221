// Stand-in for the AMap navigation SDK's AMapNaviRouteNotifyData (com.amap.api:navi-3dmap): a notice about the route; the app only receives it.
package com.amap.api.navi.model;

public class AMapNaviRouteNotifyData {
}
