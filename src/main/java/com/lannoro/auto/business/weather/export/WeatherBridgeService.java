package com.lannoro.auto.business.weather.export;

import com.beltedex.cn.api.NoServiceException;
import com.beltedex.cn.api.ServiceX;

public abstract class WeatherBridgeService extends ServiceX implements IWeatherBridge {

    /**
     * Casts whatever ServiceX holds under SERVICE_NAME to IWeatherBridge.
     */
    public static IWeatherBridge get() throws NoServiceException {
        return (IWeatherBridge) getService(IWeatherBridge.SERVICE_NAME);
    }
}
