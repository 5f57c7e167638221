// Stand-in for the AMap navigation SDK's AMapNaviCross (com.amap.api:navi-3dmap): a junction close-up image; the app only receives it.
package com.amap.api.navi.model;

public class AMapNaviCross {
}
