// Stand-in for the AMap navigation SDK's AMapNaviTrafficFacilityInfo (com.amap.api:navi-3dmap): a traffic facility (camera, light) on the road; the app only receives it.
package com.amap.api.navi.model;

public class AMapNaviTrafficFacilityInfo {
}
