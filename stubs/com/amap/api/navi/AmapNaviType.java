// Stand-in for the AMap navigation SDK's AmapNaviType (com.amap.api:navi-3dmap): an option of the SDK's own route page.
package com.amap.api.navi;

public enum AmapNaviType {
    DRIVER
}
