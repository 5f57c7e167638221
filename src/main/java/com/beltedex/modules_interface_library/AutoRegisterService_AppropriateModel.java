package com.beltedex.modules_interface_library;

import com.lannoro.auto.business.appropriate.export.AppropriateBridge;
import com.beltedex.cn.api.IRegisterServiceJava;

import java.util.Map;

public class AutoRegisterService_AppropriateModel implements IRegisterServiceJava {
    @Override
    public void registerService(Map<String, Class> servicesMap) {
        servicesMap.put("com.lannoro.auto.business.appropriate.export.IAppropriateBridge", AppropriateBridge.class);
    }
}
