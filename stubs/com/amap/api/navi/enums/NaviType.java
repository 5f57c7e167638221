// Stand-in for the AMap navigation SDK's NaviType (com.amap.api:navi-3dmap): real (GPS) or emulated guidance.
package com.amap.api.navi.enums;

public final class NaviType {
    public static final int GPS = 1;
    public static final int EMULATOR = 2;

    private NaviType() {
    }
}
