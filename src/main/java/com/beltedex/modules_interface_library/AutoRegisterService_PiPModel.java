/*
 * Adds one service mapping to the caller's map: the IPiPBridge interface name string as the key
 * and the PiPBridge class as the value.
 */
package com.beltedex.modules_interface_library;

import com.lannoro.auto.business.export.PiPBridge;
import com.beltedex.cn.api.IRegisterServiceJava;

import java.util.Map;

public class AutoRegisterService_PiPModel implements IRegisterServiceJava {
    @Override
    public void registerService(Map<String, Class> servicesMap) {
        servicesMap.put( "com.lannoro.auto.business.export.IPiPBridge",PiPBridge.class);
    }
}
