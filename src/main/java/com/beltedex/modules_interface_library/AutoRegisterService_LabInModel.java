package com.beltedex.modules_interface_library;

import com.lannoro.auto.config.export.LabInBridge;
import com.beltedex.cn.api.IRegisterServiceJava;

import java.util.Map;

public class AutoRegisterService_LabInModel implements IRegisterServiceJava {
    @Override
    public void registerService(Map<String, Class> servicesMap) {
        servicesMap.put("com.lannoro.auto.config.export.ILabInBridge", LabInBridge.class);
    }
}
