// Stand-in for the AMap map SDK's Polyline (com.amap.api:navi-3dmap): a line drawn on the stand-in map.
package com.amap.api.maps.model;

import java.util.List;

public final class Polyline {
    private final PolylineOptions options;
    private float transparency = 1f;
    private float zIndex;
    private boolean removed;

    public Polyline(PolylineOptions options) {
        this.options = options;
    }

    public List<LatLng> getPoints() {
        return options.points;
    }

    /** The colour with the transparency applied. */
    public int getColor() {
        return (Math.round(transparency * 255) << 24) | (options.color & 0xFFFFFF);
    }

    public float getWidth() {
        return options.width;
    }

    public void setTransparency(float transparency) {
        this.transparency = transparency;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public void remove() {
        removed = true;
    }

    public boolean isRemoved() {
        return removed;
    }
}
