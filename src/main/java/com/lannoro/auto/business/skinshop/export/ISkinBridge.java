package com.lannoro.auto.business.skinshop.export;

import android.content.Context;

public interface ISkinBridge {

    /**
     * The registry key of this interface, its qualified name.
     */
    String SERVICE_NAME = "com.lannoro.auto.business.skinshop.export.ISkinBridge";

    void callSkinMallPage(Context context);
}
