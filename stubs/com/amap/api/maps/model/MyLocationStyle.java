// Stand-in for the AMap map SDK's MyLocationStyle (com.amap.api:navi-3dmap): how the my-location dot is shown.
package com.amap.api.maps.model;

public final class MyLocationStyle {
    private BitmapDescriptor icon;
    private int type;
    private long interval = 1000;

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        this.type = type;
        return this;
    }

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }
}
