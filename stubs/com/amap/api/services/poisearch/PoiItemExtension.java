// Stand-in for the AMap search SDK's PoiItemExtension (com.amap.api:search): opening hours and rating of a POI.
package com.amap.api.services.poisearch;

public class PoiItemExtension {
    private final String opentime;

    public PoiItemExtension(String opentime) {
        this.opentime = opentime;
    }

    public String getOpentime() {
        return opentime;
    }
}
