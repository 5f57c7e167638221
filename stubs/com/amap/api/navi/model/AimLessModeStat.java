// Stand-in for the AMap navigation SDK's AimLessModeStat (com.amap.api:navi-3dmap): cruise-mode statistics; the app only receives it.
package com.amap.api.navi.model;

public class AimLessModeStat {
}
