// Stand-in for the AMap navigation SDK's MapStyle (com.amap.api:navi-3dmap): the guidance map's day/night style.
package com.amap.api.navi.enums;

public enum MapStyle {
    AUTO, DAY, NIGHT
}
