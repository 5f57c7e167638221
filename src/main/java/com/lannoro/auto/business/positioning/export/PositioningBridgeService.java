package com.lannoro.auto.business.positioning.export;

import com.beltedex.cn.api.NoServiceException;
import com.beltedex.cn.api.ServiceX;

public abstract class PositioningBridgeService extends ServiceX implements IPositioningBridge {

    /**
     * Casts whatever ServiceX holds under SERVICE_NAME to IPositioningBridge.
     */
    public static IPositioningBridge get() throws NoServiceException {
        return (IPositioningBridge) getService(IPositioningBridge.SERVICE_NAME);
    }
}
