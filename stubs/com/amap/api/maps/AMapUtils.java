// Stand-in for the AMap map SDK's AMapUtils (com.amap.api:navi-3dmap).
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LocalPois;

public final class AMapUtils {
    private AMapUtils() {
    }

    /** Straight-line distance in metres; 0 when a point is missing. */
    public static float calculateLineDistance(LatLng a, LatLng b) {
        if (a == null || b == null) {
            return 0f;
        }
        return (float) LocalPois.distance(a.latitude, a.longitude, b.latitude, b.longitude);
    }
}
