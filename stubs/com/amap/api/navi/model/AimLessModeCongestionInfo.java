// Stand-in for the AMap navigation SDK's AimLessModeCongestionInfo (com.amap.api:navi-3dmap): congestion ahead in cruise mode; the app only receives it.
package com.amap.api.navi.model;

public class AimLessModeCongestionInfo {
}
