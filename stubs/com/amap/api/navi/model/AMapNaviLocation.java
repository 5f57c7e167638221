// Stand-in for the AMap navigation SDK's AMapNaviLocation (com.amap.api:navi-3dmap): a position reported during guidance or cruise.
package com.amap.api.navi.model;

public class AMapNaviLocation {
    private final NaviLatLng coord;

    public AMapNaviLocation(NaviLatLng coord) {
        this.coord = coord;
    }

    public NaviLatLng getCoord() {
        return coord;
    }
}
