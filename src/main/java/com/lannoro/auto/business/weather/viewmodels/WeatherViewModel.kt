/*
 * Exposes current-day weather and a 15-day weather list as read-only LiveData, both filled by one
 * query method that picks a data source by region. queryWeather launches in viewModelScope, so
 * pending work is cancelled when the ViewModel is cleared. Results come back through callbacks
 * that write the private mutable holders, and observers only ever see the public read-only views.
 */
package com.lannoro.auto.business.weather.viewmodels

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lannoro.auto.business.weather.WeatherApiService
import com.lannoro.auto.business.weather.data.WeatherData
import com.lannoro.auto.config.GlobalProperty
import com.lannoro.auto.framework.base.BaseViewModel
import kotlinx.coroutines.launch

class WeatherViewModel @JvmOverloads constructor(application: Application) : BaseViewModel(application) {

    private val _currentDayWeather = MutableLiveData<WeatherData>()
    val currentDayWeatherLiveData: LiveData<WeatherData> = _currentDayWeather

    private val _weatherDay15 = MutableLiveData<List<WeatherData>>()
    val weatherDay15LiveData: LiveData<List<WeatherData>> = _weatherDay15

    fun queryWeather(longitude: Double, latitude: Double, cityCode: String) {
        viewModelScope.launch {
            // When GlobalProperty.isInternational() is true, the coordinates drive two separate
            // requests, one per holder, and cityCode is ignored.
            if (GlobalProperty.isInternational()) {
                WeatherApiService.queryWeather(longitude,
                    latitude,
                    callback = { _currentDayWeather.value = it })
                WeatherApiService.queryWeather15(longitude,
                    latitude,
                    callback = { _weatherDay15.value = it })
            } else {
                // Otherwise only cityCode is used, and a single call fills both holders: callback
                // sets the current day and callback2 sets the 15-day list, while longitude and
                // latitude go unused.
                WeatherApiService.queryWeatherGD(cityCode,
                    callback = { _currentDayWeather.value = it },
                    callback2 = { _weatherDay15.value = it })
            }
        }
    }
}
