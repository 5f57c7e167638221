package com.lannoro.auto.business.export;

import com.beltedex.cn.api.NoServiceException;
import com.beltedex.cn.api.ServiceX;

public abstract class PiPBridgeService extends ServiceX implements IPiPBridge {

    /**
     * Casts whatever ServiceX holds under SERVICE_NAME to IPiPBridge.
     */
    public static IPiPBridge get() throws NoServiceException {
        return (IPiPBridge) getService(IPiPBridge.SERVICE_NAME);
    }
}
