/*
 * Adds one entry to the given service map, mapping the IWidgetBridge interface name string to the
 * WidgetBridge class.
 */
package com.beltedex.modules_interface_library;

import com.lannoro.auto.business.widget.export.WidgetBridge;
import com.beltedex.cn.api.IRegisterServiceJava;

import java.util.Map;

public class AutoRegisterService_WidgetModel implements IRegisterServiceJava {

    @Override
    public void registerService(Map<String, Class> servicesMap) {
        servicesMap.put("com.lannoro.auto.business.widget.export.IWidgetBridge", WidgetBridge.class);
    }
}
