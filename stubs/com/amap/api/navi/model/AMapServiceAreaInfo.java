// Stand-in for the AMap navigation SDK's AMapServiceAreaInfo (com.amap.api:navi-3dmap): a service area ahead; the app only receives it.
package com.amap.api.navi.model;

public class AMapServiceAreaInfo {
}
