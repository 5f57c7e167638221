package com.lannoro.auto.business.weather.export;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.lifecycle.LifecycleCoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface IWeatherBridge {

    /**
     * The registry key of this interface, its qualified name.
     */
    String SERVICE_NAME = "com.lannoro.auto.business.weather.export.IWeatherBridge";

    void callWeatherPage(Context context);

    void queryWeather(double longitude, double latitude, Function1<String, Unit> callback);

    void queryWeather15(double longitude, double latitude, Function1<String, Unit> callback);

    void queryWeatherGD(LifecycleCoroutineScope lifecycleCoroutineScope, String cityCode, Function1<String, Unit> callback, Function1<String, Unit> callback2);

    Bitmap getImageBitmap(String weather);
}
