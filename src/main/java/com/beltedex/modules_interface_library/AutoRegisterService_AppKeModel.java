package com.beltedex.modules_interface_library;

import com.lannoro.vis.applications.eaglauncher.export.MainInAp;
import com.beltedex.cn.api.IRegisterServiceJava;

import java.util.Map;

public class AutoRegisterService_AppKeModel implements IRegisterServiceJava {

    @Override
    public void registerService(Map<String, Class> servicesMap) {
        // Maps the IMainInAp name string to MainInAp, the class registered for it.
        servicesMap.put("com.lannoro.vis.applications.eaglauncher.export.IMainInAp", MainInAp.class);
    }
}
