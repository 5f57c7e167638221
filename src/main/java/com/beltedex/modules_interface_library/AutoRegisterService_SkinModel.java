/*
 * Registers the skin bridge by mapping the ISkinBridge interface name string to the SkinBridge
 * class in the map it receives.
 */
package com.beltedex.modules_interface_library;

import com.lannoro.auto.business.skinshop.export.SkinBridge;
import com.beltedex.cn.api.IRegisterServiceJava;

import java.util.Map;

public class AutoRegisterService_SkinModel implements IRegisterServiceJava {
    @Override
    public void registerService(Map<String, Class> servicesMap) {
        servicesMap.put("com.lannoro.auto.business.skinshop.export.ISkinBridge",SkinBridge.class);
    }
}
