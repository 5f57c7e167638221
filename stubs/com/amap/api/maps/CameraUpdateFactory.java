// Stand-in for the AMap map SDK's CameraUpdateFactory (com.amap.api:navi-3dmap).
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(c -> new CameraPosition(target, zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate changeTilt(float tilt) {
        return new CameraUpdate(c -> new CameraPosition(c.target, c.zoom, tilt, c.bearing));
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(c -> new CameraPosition(c.target, zoom, c.tilt, c.bearing));
    }

    /** Moves the centre by x, y screen pixels. */
    public static CameraUpdate scrollBy(float x, float y) {
        return new CameraUpdate(c -> {
            double scale = AMap.pixelsPerDegree(c.zoom);
            return new CameraPosition(new LatLng(c.target.latitude - y * Math.cos(Math.toRadians(c.target.latitude)) / scale,
                    c.target.longitude + x / scale), c.zoom, c.tilt, c.bearing);
        });
    }
}
