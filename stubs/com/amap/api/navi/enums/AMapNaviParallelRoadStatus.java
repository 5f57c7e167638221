// Stand-in for the AMap navigation SDK's AMapNaviParallelRoadStatus (com.amap.api:navi-3dmap): whether the car is on an elevated or parallel road; the local data has neither.
package com.amap.api.navi.enums;

public class AMapNaviParallelRoadStatus {
    private int elevatedRoadStatusFlag;
    private int parallelRoadStatusFlag;

    public int getmElevatedRoadStatusFlag() {
        return elevatedRoadStatusFlag;
    }

    public int getmParallelRoadStatusFlag() {
        return parallelRoadStatusFlag;
    }
}
