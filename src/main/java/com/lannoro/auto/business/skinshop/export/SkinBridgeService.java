package com.lannoro.auto.business.skinshop.export;

import com.beltedex.cn.api.NoServiceException;
import com.beltedex.cn.api.ServiceX;

public abstract class SkinBridgeService extends ServiceX implements ISkinBridge {

    /**
     * Casts whatever ServiceX holds under SERVICE_NAME to ISkinBridge.
     */
    public static ISkinBridge get() throws NoServiceException {
        return (ISkinBridge) getService(ISkinBridge.SERVICE_NAME);
    }
}
