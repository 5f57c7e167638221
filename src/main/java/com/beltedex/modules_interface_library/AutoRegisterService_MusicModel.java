/*
 * Registers the music bridge by putting the IMusicBridge interface name string into the given map,
 * mapped to the MusicBridge implementation class.
 */
package com.beltedex.modules_interface_library;

import com.lannoro.auto.business.music.export.MusicBridge;
import com.beltedex.cn.api.IRegisterServiceJava;

import java.util.Map;

public class AutoRegisterService_MusicModel implements IRegisterServiceJava {
    @Override
    public void registerService(Map<String, Class> servicesMap) {
        servicesMap.put("com.lannoro.auto.business.music.export.IMusicBridge",MusicBridge.class);
    }
}
