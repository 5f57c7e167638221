package com.lannoro.auto.business.music.export;

import com.beltedex.cn.api.NoServiceException;
import com.beltedex.cn.api.ServiceX;

public abstract class MusicBridgeService extends ServiceX implements IMusicBridge {

    /**
     * Casts whatever ServiceX holds under SERVICE_NAME to IMusicBridge.
     */
    public static IMusicBridge get() throws NoServiceException {
        return (IMusicBridge) getService(IMusicBridge.SERVICE_NAME);
    }
}
