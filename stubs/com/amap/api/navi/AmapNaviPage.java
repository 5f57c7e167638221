// Stand-in for the AMap navigation SDK's AmapNaviPage (com.amap.api:navi-3dmap): the SDK's own route page cannot be shown; the route is planned as it would plan it and the outcome reported to the callback.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.Poi;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

public class AmapNaviPage {
    private static final AmapNaviPage INSTANCE = new AmapNaviPage();
    /** The page's default strategy: several routes, avoiding congestion. */
    private static final int DEFAULT_STRATEGY = 10;

    public static AmapNaviPage getInstance() {
        return INSTANCE;
    }

    public void showRouteActivity(Context context, AmapNaviParams params, INaviInfoCallback callback) {
        List<NaviLatLng> via = new ArrayList<>();
        if (params.via != null) {
            for (Poi poi : params.via) {
                via.add(point(poi));
            }
        }
        AMapCalcRouteResult result = AMapNavi.getInstance(context).plan(point(params.start), point(params.end), via, DEFAULT_STRATEGY);
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (result.getErrorCode() == 0) {
                callback.onCalculateRouteSuccess(result.getRouteid());
            } else {
                callback.onCalculateRouteFailure(result.getErrorCode());
            }
        });
    }

    private static NaviLatLng point(Poi poi) {
        return poi == null ? null : new NaviLatLng(poi.getCoordinate().latitude, poi.getCoordinate().longitude);
    }
}
