// Stand-in for the AMap navigation SDK's AMapRestrictionInfo (com.amap.api:navi-3dmap): a traffic restriction on a planned route.
package com.amap.api.navi.model;

public class AMapRestrictionInfo {
    private final String restrictionTitle;
    private final String tips;
    private final String cityCode;
    private final int titleType;

    public AMapRestrictionInfo(String restrictionTitle, String tips, String cityCode, int titleType) {
        this.restrictionTitle = restrictionTitle;
        this.tips = tips;
        this.cityCode = cityCode;
        this.titleType = titleType;
    }

    public String getRestrictionTitle() {
        return restrictionTitle;
    }

    public String getTips() {
        return tips;
    }

    public String getCityCode() {
        return cityCode;
    }

    /** 1: the route avoids the restricted zone; 2: it passes through it. */
    public int getTitleType() {
        return titleType;
    }
}
