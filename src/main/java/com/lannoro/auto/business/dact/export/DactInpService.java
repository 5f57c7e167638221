/*
 * Abstract ServiceX base implementing IDactInp; get() retrieves the implementation registered
 * under SERVICE_NAME and casts it.
 */
package com.lannoro.auto.business.dact.export;

import com.beltedex.cn.api.NoServiceException;
import com.beltedex.cn.api.ServiceX;

public abstract class DactInpService extends ServiceX implements IDactInp {

    public static IDactInp get() throws NoServiceException {
        return (IDactInp) getService(IDactInp.SERVICE_NAME);
    }


}
