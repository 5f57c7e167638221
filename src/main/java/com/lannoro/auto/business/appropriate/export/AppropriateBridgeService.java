package com.lannoro.auto.business.appropriate.export;

import com.beltedex.cn.api.NoServiceException;
import com.beltedex.cn.api.ServiceX;

public abstract class AppropriateBridgeService extends ServiceX implements IAppropriateBridge {

    /**
     * Casts whatever ServiceX holds under SERVICE_NAME to IAppropriateBridge.
     */
    public static IAppropriateBridge get() throws NoServiceException {
        return (IAppropriateBridge) getService(IAppropriateBridge.SERVICE_NAME);
    }
}
