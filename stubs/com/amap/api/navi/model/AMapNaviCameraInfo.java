// Stand-in for the AMap navigation SDK's AMapNaviCameraInfo (com.amap.api:navi-3dmap): a road camera; the app only receives it.
package com.amap.api.navi.model;

public class AMapNaviCameraInfo {
}
