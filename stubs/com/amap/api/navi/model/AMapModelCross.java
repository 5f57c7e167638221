// Stand-in for the AMap navigation SDK's AMapModelCross (com.amap.api:navi-3dmap): a 3D junction model; the app only receives it.
package com.amap.api.navi.model;

public class AMapModelCross {
}
