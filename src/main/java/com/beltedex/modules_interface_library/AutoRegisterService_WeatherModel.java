/*
 * Registers the weather bridge: it puts the IWeatherBridge name string into the caller's map,
 * paired with the WeatherBridge class.
 */
package com.beltedex.modules_interface_library;

import com.lannoro.auto.business.weather.export.WeatherBridge;
import com.beltedex.cn.api.IRegisterServiceJava;

import java.util.Map;

public class AutoRegisterService_WeatherModel implements IRegisterServiceJava {
    @Override
    public void registerService(Map<String, Class> servicesMap) {
        servicesMap.put( "com.lannoro.auto.business.weather.export.IWeatherBridge",WeatherBridge.class);
    }
}
