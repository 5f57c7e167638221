// Stand-in for the AMap map SDK's MapsInitializer (com.amap.api:navi-3dmap): the privacy consent, which the stand-ins need not check.
package com.amap.api.maps;

import android.content.Context;

public final class MapsInitializer {
    private MapsInitializer() {
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }
}
