package com.lannoro.auto.business.about.export;

import com.beltedex.cn.api.NoServiceException;
import com.beltedex.cn.api.ServiceX;

public abstract class AboutBridgeService extends ServiceX implements IAboutBridge {

    /**
     * Casts whatever ServiceX holds under SERVICE_NAME to IAboutBridge.
     */
    public static IAboutBridge get() throws NoServiceException {
        return (IAboutBridge) getService(IAboutBridge.SERVICE_NAME);
    }
}
