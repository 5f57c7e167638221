// Stand-in for the AMap navigation SDK's AimlessModeListener (com.amap.api:navi-3dmap): cruise-mode (no destination) callbacks.
package com.amap.api.navi;

import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;

public interface AimlessModeListener {
    void onUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] infos);

    void onUpdateAimlessModeElecCameraInfo(AMapNaviTrafficFacilityInfo[] infos);

    void updateAimlessModeStatistics(AimLessModeStat stat);

    void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo info);
}
