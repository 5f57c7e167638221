// Stand-in for the AMap navigation SDK's AmapNaviParams (com.amap.api:navi-3dmap): start, via points and end for the SDK's own route page.
package com.amap.api.navi;

import com.amap.api.maps.model.Poi;

import java.util.List;

public class AmapNaviParams {
    final Poi start;
    final List<Poi> via;
    final Poi end;
    private AmapNaviTheme theme = AmapNaviTheme.WHITE;

    public AmapNaviParams(Poi start, List<Poi> via, Poi end, AmapNaviType naviType, AmapPageType pageType) {
        this.start = start;
        this.via = via;
        this.end = end;
    }

    public AmapNaviTheme getTheme() {
        return theme;
    }

    public void setTheme(AmapNaviTheme theme) {
        this.theme = theme;
    }
}
