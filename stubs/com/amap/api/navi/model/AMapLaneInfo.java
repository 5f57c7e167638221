// Stand-in for the AMap navigation SDK's AMapLaneInfo (com.amap.api:navi-3dmap): the lanes at the next junction; the app only receives it.
package com.amap.api.navi.model;

public class AMapLaneInfo {
}
