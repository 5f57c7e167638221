// Stand-in for the AMap map SDK's MyLocationStyle (com.amap.api:navi-3dmap): how the my-location dot is shown.
package com.amap.api.maps.model;

/** The stand-in map draws the my-location dot alike whatever the style. */
public final class MyLocationStyle {
    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        return this;
    }

    public MyLocationStyle interval(long interval) {
        return this;
    }
}
