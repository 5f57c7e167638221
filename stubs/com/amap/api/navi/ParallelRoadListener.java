// Stand-in for the AMap navigation SDK's ParallelRoadListener (com.amap.api:navi-3dmap).
package com.amap.api.navi;

import com.amap.api.navi.enums.AMapNaviParallelRoadStatus;

public interface ParallelRoadListener {
    void notifyParallelRoad(AMapNaviParallelRoadStatus status);
}
