// Stand-in for the AMap navigation SDK's AMapNaviPath (com.amap.api:navi-3dmap): one planned route, computed by the stand-in AMapNavi.
package com.amap.api.navi.model;

import java.util.Collections;
import java.util.List;

public class AMapNaviPath {
    private final List<NaviLatLng> coordList;
    private final int allLength;
    private final int allTime;
    private final int tollCost;
    private final String labels;
    private final AMapRestrictionInfo restrictionInfo;

    public AMapNaviPath(List<NaviLatLng> coordList, int allLength, int allTime, int tollCost, String labels,
                        AMapRestrictionInfo restrictionInfo) {
        this.coordList = coordList;
        this.allLength = allLength;
        this.allTime = allTime;
        this.tollCost = tollCost;
        this.labels = labels;
        this.restrictionInfo = restrictionInfo;
    }

    /** The route's points, start to end. */
    public List<NaviLatLng> getCoordList() {
        return coordList;
    }

    /** Metres. */
    public int getAllLength() {
        return allLength;
    }

    /** Seconds. */
    public int getAllTime() {
        return allTime;
    }

    /** Yuan. */
    public int getTollCost() {
        return tollCost;
    }

    public String getLabels() {
        return labels;
    }

    /** The centre of the route's bounding box. */
    public NaviLatLng getCenterForPath() {
        double minLat = 90, maxLat = -90, minLng = 180, maxLng = -180;
        for (NaviLatLng p : coordList) {
            minLat = Math.min(minLat, p.getLatitude());
            maxLat = Math.max(maxLat, p.getLatitude());
            minLng = Math.min(minLng, p.getLongitude());
            maxLng = Math.max(maxLng, p.getLongitude());
        }
        return new NaviLatLng((minLat + maxLat) / 2, (minLng + maxLng) / 2);
    }

    /** Turn bans on the route: the local data has none. */
    public List<Object> getForbiddenInfos() {
        return Collections.emptyList();
    }

    /** The restriction the route meets, null when none. */
    public AMapRestrictionInfo getRestrictionInfo() {
        return restrictionInfo;
    }
}
