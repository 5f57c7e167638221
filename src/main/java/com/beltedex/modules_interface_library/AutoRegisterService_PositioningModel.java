/*
 * Registers the positioning bridge, putting the IPositioningBridge name string into the supplied
 * map with PositioningBridge as its class.
 */
package com.beltedex.modules_interface_library;

import com.lannoro.auto.business.positioning.export.PositioningBridge;
import com.beltedex.cn.api.IRegisterServiceJava;

import java.util.Map;

public class AutoRegisterService_PositioningModel implements IRegisterServiceJava {

    @Override
    public void registerService(Map<String, Class> servicesMap) {
        // Map.put replaces any class already stored under the same key.
        servicesMap.put( "com.lannoro.auto.business.positioning.export.IPositioningBridge",PositioningBridge.class);
    }
}
