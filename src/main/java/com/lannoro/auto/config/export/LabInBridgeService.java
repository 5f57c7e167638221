package com.lannoro.auto.config.export;

import com.beltedex.cn.api.NoServiceException;
import com.beltedex.cn.api.ServiceX;

public abstract class LabInBridgeService extends ServiceX implements ILabInBridge {

    /**
     * Casts whatever ServiceX holds under SERVICE_NAME to ILabInBridge.
     */
    public static ILabInBridge get() throws NoServiceException {
        return (ILabInBridge) getService(ILabInBridge.SERVICE_NAME);
    }
}
