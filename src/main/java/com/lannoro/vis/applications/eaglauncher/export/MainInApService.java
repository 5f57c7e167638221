package com.lannoro.vis.applications.eaglauncher.export;

import com.beltedex.cn.api.NoServiceException;
import com.beltedex.cn.api.ServiceX;

public abstract class MainInApService extends ServiceX implements IMainInAp {

    /**
     * Casts whatever ServiceX holds under SERVICE_NAME to IMainInAp.
     */
    public static IMainInAp get() throws NoServiceException {
        return (IMainInAp) getService(IMainInAp.SERVICE_NAME);
    }
}
