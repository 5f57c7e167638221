package com.lannoro.auto.business.widget.export;

import com.beltedex.cn.api.NoServiceException;
import com.beltedex.cn.api.ServiceX;

public abstract class WidgetBridgeService extends ServiceX implements IWidgetBridge {

    /**
     * Casts whatever ServiceX holds under SERVICE_NAME to IWidgetBridge.
     */
    public static IWidgetBridge get() throws NoServiceException {
        return (IWidgetBridge) getService(IWidgetBridge.SERVICE_NAME);
    }
}
