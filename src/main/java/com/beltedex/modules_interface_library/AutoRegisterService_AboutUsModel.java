/*
 * Registers a single service: it puts the name string of the about-bridge interface into the
 * caller's map, paired with the AboutBridge class.
 */
package com.beltedex.modules_interface_library;

import com.lannoro.auto.business.about.export.AboutBridge;
import com.beltedex.cn.api.IRegisterServiceJava;

import java.util.Map;

public class AutoRegisterService_AboutUsModel implements IRegisterServiceJava {
    @Override
    public void registerService(Map<String, Class> servicesMap) {
        servicesMap.put("com.lannoro.auto.business.about.export.IAboutBridge", AboutBridge.class);
    }
}
