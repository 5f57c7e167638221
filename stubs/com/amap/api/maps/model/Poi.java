// Stand-in for the AMap map SDK's Poi (com.amap.api:navi-3dmap): a named point; the route page stand-in needs only where it is.
package com.amap.api.maps.model;

public final class Poi {
    private final LatLng coordinate;

    public Poi(String name, LatLng coordinate, String poiId) {
        this.coordinate = coordinate;
    }

    public LatLng getCoordinate() {
        return coordinate;
    }
}
