// Stand-in for the AMap navigation SDK's AMapNaviViewOptions (com.amap.api:navi-3dmap): display options of the guidance view.
package com.amap.api.navi;

import com.amap.api.navi.enums.MapStyle;

public class AMapNaviViewOptions {
    MapStyle mapStyle = MapStyle.AUTO;

    public void setMapStyle(MapStyle mapStyle, String customStylePath) {
        this.mapStyle = mapStyle;
    }

    public void setRouteListButtonShow(boolean show) {
    }

    public void setAutoLockCar(boolean autoLockCar) {
    }

    public void setModeCrossDisplayShow(boolean show) {
    }

    public void setNaviArrowVisible(boolean visible) {
    }

    public void setTrafficLayerEnabled(boolean enabled) {
    }

    public void setAutoChangeZoom(boolean autoChangeZoom) {
    }

    public void setTilt(int tilt) {
    }
}
