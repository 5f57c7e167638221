/*
 * Shows the current weather and a row of daily forecast items for the device's location, using
 * data from the view model's two LiveData streams. When the view is created, a weather query for a
 * fixed position runs first, then location fixes from the positioning helper update the city label
 * and re-query the weather at most once every five minutes. The current-weather observer fills the
 * styled temperature text, and the forecast observer rebuilds the day row from scratch. Location
 * updates start after the location-permission request returns and stop when the fragment is
 * destroyed.
 */
package com.lannoro.auto.business.weather.fragments

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.lannoro.auto.business.positioning.PositioningService
import com.lannoro.auto.business.weather.WeatherInfoService
import com.lannoro.auto.business.weather.data.WeatherData
import com.lannoro.auto.business.weather.extensions.getListWithFiveElements
import com.lannoro.auto.business.weather.ui.R
import com.lannoro.auto.business.weather.ui.databinding.FragmentWeatherBinding
import com.lannoro.auto.business.weather.ui.databinding.ItemDayWeatherBinding
import com.lannoro.auto.business.weather.viewmodels.WeatherViewModel
import com.lannoro.auto.framework.base.BaseFragment
import com.lannoro.vis.business.res.R as LannoroRes
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.launch

/**
 * 天气界面
 *
 */
class WeatherFragment private constructor(private val onBack: () -> Unit) :BaseFragment<WeatherViewModel>(){
    constructor() : this({})

    companion object {
        /**
         * 实例化一个天气界面
         *
         * @return WeatherFragment
         */
        fun newInstance(onBack: () -> Unit): WeatherFragment {
            // The arguments bundle is empty; the back callback travels only through the private
            // constructor.
            val bundle = Bundle()
            val fragment = WeatherFragment(onBack)
            fragment.arguments = bundle
            return  fragment
        }
    }

    /**
     * 界面绑定实例
     */
    lateinit var binding: FragmentWeatherBinding

    /**
     * 上次按定位查询天气的时间
     */
    private var timestamp = 0L

    override fun getLayoutResId(): Int = R.layout.fragment_weather

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // binding is lateinit, so any access to it before this assignment throws.
        binding = FragmentWeatherBinding.bind(view)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startLocation()
        with(binding){
            btnHome.setOnClickListener {
                // The home button goes through the activity's back dispatcher rather than calling
                // onBack.
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }

        // 观察当前天气数据
        mViewModel.currentDayWeatherLiveData.observe(viewLifecycleOwner) { currentDayWeather ->
            binding.includeWeatherNow.apply {
                ivWeatherIcon.setImageBitmap(WeatherInfoService.getImageBitmap(currentDayWeather.weather))

                //设置更新时间
                binding.tvUpdateTime.text =
                    "${getString(LannoroRes.string.pl_air_update_date)}: ${SimpleDateFormat(getString(LannoroRes.string.pl_format_data_time)).format(
                        Date())}"
                // 设置天气文字
                tvWeatherText.text = SpannableStringBuilder.valueOf(currentDayWeather.airTemperature).apply {
                    // EXCLUSIVE_EXCLUSIVE keeps later appended text out of this span. For
                    // temperature "25" and weather "Sunny", size 60 covers indices 0–2, the ℃ at
                    // index 2 gets 24, and the last five characters get 35.
                    setSpan(AbsoluteSizeSpan(60, true), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    append("℃")
                    //将℃字体大小设置为24dp
                    setSpan(AbsoluteSizeSpan(24, true), length - 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    append("\n")
                    append(currentDayWeather.weather)
                    setSpan(AbsoluteSizeSpan(35, true), length - currentDayWeather.weather.length, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }

                // 设置其他天气信息
                tvOtherWeatherInfo.text = "${getString(LannoroRes.string.pl_wind_level)} ${currentDayWeather.windpower}\n ${getString(LannoroRes.string.pl_air_humidity)} ${currentDayWeather.humidity}%"
            }
        }

        // 观察15天天气数据
        mViewModel.weatherDay15LiveData.observe(viewLifecycleOwner) { weatherDays ->
            binding.container15.removeAllViews() // 清空现有视图

            // Items may be null. Each item's list index becomes its day offset from today.
            var weather5Day = weatherDays.getListWithFiveElements()

            // 添加新的视图到容器
            weather5Day.forEachIndexed { index, weatherData ->

                addContainerView(weatherData,index)
            }
        }
    }

    private fun startLocation(){
        // Queries a fixed longitude, latitude and area code so the screen has data before any
        // location fix arrives.
        mViewModel.queryWeather(121.2070551, 31.01824455,"110000")
        lifecycleScope.launch {
            // Collection runs in lifecycleScope and is cancelled with the fragment's lifecycle. A
            // blank city falls back to "Weather".
            builtInPositioningHelp.positioningDataFlow.collect {
                binding.tvLocation.text = it.city.ifBlank { "Weather" }
                it.location?.let { locationInfo ->
                    locationInfo.apply {
                        // Throttles queries to one per 300000 ms. The first fix always passes
                        // because timestamp starts at 0, and a fix two minutes later is skipped.
                        if (System.currentTimeMillis() - timestamp > 5 * 60 * 1000){
                            timestamp = System.currentTimeMillis()
                            mViewModel.queryWeather(locationInfo.longitude,locationInfo.latitude, it.adCode)
                        }
                    }
                }
            }
        }
        // The callback ignores whether permission was granted and starts location in every case.
        val requestPermissionLauncher =registerForActivityResult(ActivityResultContracts.RequestPermission()) { _ ->
            builtInPositioningHelp.startLocation(lifecycleScope,true)
        }
        requestPermissionLauncher.launch(android.Manifest.permission.ACCESS_FINE_LOCATION)
    }
    /**
     * 添加单日天气视图
     */
    private fun addContainerView(weatherData: WeatherData?,i:Int){
        val inflater = LayoutInflater.from(context)
        // attachToParent is true, so the item is added to container15 here.
        val view = ItemDayWeatherBinding.inflate(
            inflater, binding.container15, true
        )
        // Zero width with weight 1 gives every item an equal share of the row.
        view.root.layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT)
        (view.root.layoutParams as LinearLayout.LayoutParams).weight = 1f
        weatherData?.let {
            val calendar = Calendar.getInstance()
            // The offset is added to today's date. With today Jan 30 and i = 2, the label is
            // "2/1". MONTH is zero-based, hence the +1.
            calendar.add(Calendar.DAY_OF_MONTH, i)
            val month = calendar.get(Calendar.MONTH) + 1
            val day = calendar.get(Calendar.DAY_OF_MONTH)
            view.tvTemperature.text = "${it.airTemperature} ℃"
            view.tvDay.text = "$month/$day"
            view.ivWeatherIcon.setImageBitmap(WeatherInfoService.getImageBitmap(it.weather))
        }
    }
    /**
     * 内置定位帮助类
     */
    private val builtInPositioningHelp by lazy { PositioningService() }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the updates started by the permission callback.
        builtInPositioningHelp.stopLocation()
    }
}
