// Stand-in for the AMap navigation SDK's NaviInfo (com.amap.api:navi-3dmap): the guidance state (the stand-in reports no details); the app only receives it.
package com.amap.api.navi.model;

public class NaviInfo {
}
