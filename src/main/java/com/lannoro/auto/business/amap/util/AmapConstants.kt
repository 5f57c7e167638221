/*
 * Holds the broadcast action names, numeric command and state codes, DataStore preference keys and
 * plain string keys shared by the navigation code. The preference keys are private fields exposed
 * only through getter properties, so every caller reads the same key object, and each constant's
 * value must stay unique within its group so that it can be matched unambiguously.
 */
package com.lannoro.auto.business.amap.util

import androidx.datastore.preferences.core.stringPreferencesKey

object AmapConstants {
    /*广播action*/
    const val AMAP_INTENT_ACTION_RECV = "LANNORO_AUTONAVI_BROADCAST_RECV"
    const val AMAP_INTENT_ACTION_SEND = "LANNORO_AUTONAVI_BROADCAST_SEND"

    const val AMAP_THIRD_INTENT_ACTION_SEND = "AUTONAVI_STANDARD_BROADCAST_SEND"

    /*发送的广播功能类型*/
    const val UI_SHOW_DESKTOP_BTN = 1

    /**
     * Route calculation codes use the 200 range and navigation state codes the 100 range, so one
     * integer can be matched against both groups without clashing.
     */
    const val CALCULATE_DEFAULT = 201

    const val CALCULATE_ADD_WAY_POINT = 203

    const val CALCULATE_DEL_WAY_POINT = 202

    const val NAVI_START = 101

    const val NAVI_STARTING = 104
    const val NAVI_SIMULATE_START = 100
    const val NAVI_BEFORE_POI = 105
    const val NAVI_CALCULATE = 103


    const val NAVI_STOP = 102

    /**
     * -1 lies outside both ranges, so it cannot be mistaken for a real navigation state.
     */
    const val NAVI_NO_STATE = -1

    const val CALCULATE_NOTIFY = 204


    /*SP中存储的key*/
    private val HistoryList = stringPreferencesKey("HistoryList")
    private val SearchHistoryList = stringPreferencesKey("SearchHistoryList")
    private val HomeAdrData = stringPreferencesKey("HomeAdrData")
    private val CompanyAdrData = stringPreferencesKey("CompanyAdrData")
    /**
     * The stored name differs from the field name, and it is the string that decides which saved
     * value is read.
     */
    private val MyLocationInfo = stringPreferencesKey("PositioningDataStore")
    private val RoutePreferenceInfo = stringPreferencesKey("RoutePreferenceInfo")
    private val CarInfo = stringPreferencesKey("CarInfo")
    private val NaviConfigInfo = stringPreferencesKey("NaviConfigInfo")


    val historyList get() = HistoryList
    val searchHistoryList get() = SearchHistoryList
    val homeAdrData get() = HomeAdrData
    val companyAdrData get() = CompanyAdrData
    val myLocationInfo get() = MyLocationInfo
    val routePreferenceInfo get() = RoutePreferenceInfo
    val carInfo get() = CarInfo
    val naviConfigInfo get() = NaviConfigInfo

    /**
     * These are plain strings, not Preferences.Key objects, so they cannot be passed to a
     * DataStore read or write as they are.
     */
    const val CurrentNaviPos = "CurrentNaviPos"
    const val StartNavi = "StartNavi"

    const val NightMode = "NightMode"
    const val BackDeskTop = "BackDeskTop"

    const val ThirdAppNavi = "ThirdAppNavi"
    const val ThirdAppNaviState = "ThirdAppNaviState"
    const val CurrentNightState = "CurrentNightState"
    const val AllNight = "AllNight"

    const val NIGHT_MODE_DAY = 10001

    const val NIGHT_MODE_NIGHT = 10002

    const val NIGHT_MODE_AUTO = 10003

    /**
     * The trailing numbers equal the value minus 10000, for example 10021 gives 21.
     */
    const val DRIVING_NO_EXPRESS_WAYS_CONGESTION = 10020     //规避高速规避拥堵 20

    const val DRIVING_AVOID_CONGESTION_CONGESTION = 10021    //规避拥堵    21
}
