/*
 * Adds one entry to the caller's service map, with the IDactInp interface name string as the key
 * and the DactInp class as the value.
 */
package com.beltedex.modules_interface_library;

import com.lannoro.auto.business.dact.export.DactInp;
import com.beltedex.cn.api.IRegisterServiceJava;

import java.util.Map;

public class AutoRegisterService_DactPip implements IRegisterServiceJava {

    @Override
    public void registerService(Map<String, Class> servicesMap) {
        servicesMap.put("com.lannoro.auto.business.dact.export.IDactInp",DactInp.class);
    }
}
