// Stand-in for the AMap navigation SDK's AMapCalcRouteResult (com.amap.api:navi-3dmap): the outcome of a route planning.
package com.amap.api.navi.model;

public class AMapCalcRouteResult {
    private final int[] routeid;
    private final int errorCode;
    private final String errorDescription;

    public AMapCalcRouteResult(int[] routeid, int errorCode, String errorDescription) {
        this.routeid = routeid;
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
    }

    public int[] getRouteid() {
        return routeid;
    }

    /** 0 on success. */
    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getErrorDetail() {
        return errorDescription;
    }
}
