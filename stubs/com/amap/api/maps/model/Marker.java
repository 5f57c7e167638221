// Stand-in for the AMap map SDK's Marker (com.amap.api:navi-3dmap): a point drawn on the stand-in map.
package com.amap.api.maps.model;

public final class Marker {
    private MarkerOptions options;
    private boolean removed;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public void setPosition(LatLng position) {
        options.position(position);
    }

    public MarkerOptions getMarkerOptions() {
        return options;
    }

    public void setMarkerOptions(MarkerOptions options) {
        this.options = options;
    }

    /** Takes the marker off its map. */
    public void destroy() {
        removed = true;
    }

    public boolean isRemoved() {
        return removed;
    }
}
