/*
 * Persists navigation state for the map screens: trip and search history lists, home and company
 * addresses, location, route preference, car info and navigation config are stored in KSPDataStore
 * as JSON strings, while a few flags and positions go through DataStoreCommon.sp. The Fragment
 * extensions do their work inside the fragment's lifecycleScope. The history writers load the
 * whole JSON array, edit it in memory and write the full list back. Flow-based getters call back
 * on every stored change until that scope is cancelled, while the Entity getters read the value
 * once.
 */
package com.lannoro.auto.business.amap.util

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.lannoro.auto.business.amap.entity.CarInfoEntity
import com.lannoro.auto.business.amap.entity.MyLocationEntity
import com.lannoro.auto.business.amap.entity.NaviConfigEntity
import com.lannoro.auto.business.amap.entity.NaviSettingHistoryEntity
import com.lannoro.auto.business.amap.entity.RoutePreferenceEntity
import com.lannoro.auto.business.amap.entity.SearchAdrResultEntity
import com.lannoro.auto.xxutils.datastore.KSPDataStore
import com.blankj.utilcode.util.GsonUtils.getGson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Collects the history key as a flow, so the callback runs again after each stored change until
 * the fragment's lifecycleScope is cancelled; null results from the collector are skipped by the
 * wrapping lambda.
 */
fun Fragment.getHistoryDataList(callback: (List<NaviSettingHistoryEntity>) -> Unit) {
    lifecycleScope.launch {
        KSPDataStore.getDataWithFlow(AmapConstants.historyList.name, "").collect(HistoryDataListCollector("") { it?.let(callback) })
    }
}

//新增地址
fun Fragment.putHistoryData(data: NaviSettingHistoryEntity) {
    // Runs on Dispatchers.IO, unlike the other writers in this file, which use the scope's default
    // dispatcher.
    lifecycleScope.launch(Dispatchers.IO) {
        val historyList = KSPDataStore.getData(AmapConstants.historyList.name, "")
        Timber.d(historyList.toString())
        val list = mutableListOf<NaviSettingHistoryEntity>()
        // An empty or non-array stored value throws here; the error is logged and the list stays
        // empty, or keeps only the elements decoded before a bad one, and the method carries on
        // from that partial list.
        try {
            val jsonArray = JsonParser.parseString(historyList).asJsonArray
            for (element in jsonArray) {
                val item = GsonCommon.gson.fromJson(element, NaviSettingHistoryEntity::class.java)
                list.add(item)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
        Timber.d("List<NaviSettingHistoryEntity>: ${list.javaClass.name}")
        // At most one entry is dropped per call: 26 loaded entries become 25 and then 26 once data
        // is prepended, while 25 loaded entries are kept and become 26.
        if (list.size > 25) {
            list.removeAt(list.size - 1)
        }
        Timber.d("NaviSettingHistoryEntity: ${data.javaClass.name}")
        // Removes only the first entry whose endAdr name matches, so adding a known destination
        // moves it to the front instead of duplicating it; two null names also match. For example,
        // [A, B, C] with data matching B ends as [data, A, C], and the break stops the loop before
        // the shifted indices are read.
        for (i in 0 until list.size) {
            val naviSettingHistoryEntity = list[i]
            Timber.d("data: ${naviSettingHistoryEntity.javaClass.name}")
            if (naviSettingHistoryEntity.endAdr?.name == data.endAdr?.name) {
                list.removeAt(i)
                break
            }
        }
        list.add(0, data)
        // The whole list is serialized and replaces the stored value, so anything that failed to
        // parse above is overwritten.
        DataStoreCommon.putBasicType(AmapConstants.historyList, list.jsonToString())
    }
}

/**
 * Prepends datas in their given order, with no trimming and no duplicate check: stored [A, B] plus
 * [C, D] becomes [C, D, A, B].
 */
fun Fragment.putHistoryDataList(datas: List<NaviSettingHistoryEntity>) {
    lifecycleScope.launch {
        val historyList = KSPDataStore.getData(AmapConstants.historyList.name, "")
        Timber.d(historyList.toString())
        val list = mutableListOf<NaviSettingHistoryEntity>()
        try {
            val jsonArray = JsonParser.parseString(historyList).asJsonArray
            for (element in jsonArray) {
                val item = GsonCommon.gson.fromJson(element, NaviSettingHistoryEntity::class.java)
                list.add(item)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
        list.addAll(0, datas)
        DataStoreCommon.putBasicType(AmapConstants.historyList, list.jsonToString())
    }
}

/**
 * Deletes the key through removeData, whereas the address and car-info clear functions below
 * overwrite their keys with an empty string.
 */
fun Fragment.clearHistoryDataList() {
    lifecycleScope.launch {
        KSPDataStore.removeData(
            AmapConstants.historyList.name,
            String::class.java.newInstance()
        )
    }
}

fun Fragment.clearHistoryAt(pos: Int) {
    lifecycleScope.launch {
        val historyList = KSPDataStore.getData(AmapConstants.historyList.name, "")
        Timber.d(historyList.toString())
        val list = mutableListOf<NaviSettingHistoryEntity>()
        try {
            val jsonArray = JsonParser.parseString(historyList).asJsonArray
            for (element in jsonArray) {
                val item = GsonCommon.gson.fromJson(element, NaviSettingHistoryEntity::class.java)
                list.add(item)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
        // A pos at or past the end leaves the list unchanged but still writes it back: with 3
        // entries, pos 5 removes nothing.
        if (list.isNotEmpty() && list.size > pos)
            list.removeAt(pos)
        DataStoreCommon.putBasicType(AmapConstants.historyList, list.jsonToString())
    }
}


/**
 * Unlike the other flow getters, this one passes callback straight to SearchHistoryCollector, with
 * no null-skipping wrapper.
 */
fun Fragment.getSearchHistoryDataList(callback: (List<NaviSettingHistoryEntity>) -> Unit) {
    lifecycleScope.launch {
        KSPDataStore.getDataWithFlow(AmapConstants.searchHistoryList.name, "").collect(SearchHistoryCollector("", callback))
    }
}

//新增地址
fun Fragment.putSearchHistoryData(data: NaviSettingHistoryEntity) {
    // Follows the same load, trim, dedupe and prepend steps as putHistoryData, but on the search
    // history key and without the per-item logging.
    lifecycleScope.launch(Dispatchers.IO) {
        val historyList = KSPDataStore.getData(AmapConstants.searchHistoryList.name, "")
        Timber.d(historyList.toString())
        val list = mutableListOf<NaviSettingHistoryEntity>()
        try {
            val jsonArray = JsonParser.parseString(historyList).asJsonArray
            for (element in jsonArray) {
                val item = GsonCommon.gson.fromJson(element, NaviSettingHistoryEntity::class.java)
                list.add(item)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
        if (list.size > 25) {
            list.removeAt(list.size - 1)
        }
        for (i in 0 until list.size) {
            if (list[i].endAdr?.name == data.endAdr?.name) {
                list.removeAt(i)
                break
            }
        }
        list.add(0, data)
        DataStoreCommon.putBasicType(AmapConstants.searchHistoryList, list.jsonToString())
    }
}

fun Fragment.clearSearchHistoryDataList() {
    lifecycleScope.launch {
        KSPDataStore.removeData(
            AmapConstants.searchHistoryList.name,
            String::class.java.newInstance()
        )
    }
}

fun Fragment.clearSearchHistoryAt(pos: Int) {
    lifecycleScope.launch {
        val historyList = KSPDataStore.getData(AmapConstants.searchHistoryList.name, "")
        Timber.d(historyList.toString())
        val list = mutableListOf<NaviSettingHistoryEntity>()
        try {
            val jsonArray = JsonParser.parseString(historyList).asJsonArray
            for (element in jsonArray) {
                val item = GsonCommon.gson.fromJson(element, NaviSettingHistoryEntity::class.java)
                list.add(item)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
        // As in clearHistoryAt, an out-of-range pos still rewrites the parsed list unchanged.
        if (list.isNotEmpty() && list.size > pos)
            list.removeAt(pos)
        DataStoreCommon.putBasicType(AmapConstants.searchHistoryList, list.jsonToString())
    }
}

fun Fragment.getHomeAdrData(callback: (SearchAdrResultEntity) -> Unit) {
    lifecycleScope.launch {
        // Only non-null results from HomeAdrFlowCollector reach the callback, and they keep
        // arriving while the fragment's scope is alive.
        KSPDataStore.getDataWithFlow(AmapConstants.homeAdrData.name, "").collect(HomeAdrFlowCollector("") { it?.let(callback) })
    }
}

fun Fragment.putHomeAdrData(data: SearchAdrResultEntity) {
    lifecycleScope.launch {
        DataStoreCommon.putBasicType(AmapConstants.homeAdrData, data.jsonToString())
    }
}

fun Fragment.clearHomeAdrData() {
    lifecycleScope.launch {
        // Stores an empty string instead of removing the key.
        DataStoreCommon.putBasicType(AmapConstants.homeAdrData, "")
    }
}

fun Fragment.getCompanyAdrData(callback: (SearchAdrResultEntity) -> Unit) {
    lifecycleScope.launch {
        // Same flow pattern as getHomeAdrData, but for the company address key.
        KSPDataStore.getDataWithFlow(AmapConstants.companyAdrData.name, "").collect(CompanyAdrCollector("") { it?.let(callback) })
    }
}

fun Fragment.putCompanyAdrData(data: SearchAdrResultEntity) {
    lifecycleScope.launch {
        DataStoreCommon.putBasicType(AmapConstants.companyAdrData, data.jsonToString())
    }
}

fun Fragment.clearCompanyAdrData() {
    lifecycleScope.launch {
        DataStoreCommon.putBasicType(AmapConstants.companyAdrData, "")
    }
}


fun Fragment.putMyLocation(data: MyLocationEntity) {
    lifecycleScope.launch {
        DataStoreCommon.putBasicType(AmapConstants.myLocationInfo, data.jsonToString())
    }
}

/**
 * This reads the "PositioningDataStore" key, the myLocationInfo key that putMyLocation writes. The
 * callback fires on each emission until the Fragment's lifecycleScope is cancelled.
 */
fun Fragment.getMyLocation(callback: (MyLocationEntity) -> Unit) {
    lifecycleScope.launch {
        (KSPDataStore.getDataWithFlow("PositioningDataStore", "")).collect {
            // Gson returns null for an empty string, so the callback is skipped until a location
            // is stored.
            GsonCommon.gson.fromJson(it, MyLocationEntity::class.java)?.let(callback)
        }
    }
}

/**
 * Reads the key once rather than observing it as getMyLocation does, and passes whatever Gson
 * decodes from the stored string straight to the callback.
 */
fun Fragment.getMyLocationEntity(callback: (MyLocationEntity) -> Unit) {
    lifecycleScope.launch {
        val localLoc = KSPDataStore.getData(AmapConstants.myLocationInfo.name, "")
        val entity = GsonCommon.gson.fromJson(localLoc, MyLocationEntity::class.java)
        callback(entity)
    }
}

fun Fragment.putRoutePreference(data: RoutePreferenceEntity) {
    lifecycleScope.launch {
        DataStoreCommon.putBasicType(AmapConstants.routePreferenceInfo, data.jsonToString())
    }
}

fun Fragment.getRoutePreference(callback: (RoutePreferenceEntity) -> Unit) {
    lifecycleScope.launch {
        // Keeps calling back for each non-null preference the collector produces until the scope
        // is cancelled.
        KSPDataStore.getDataWithFlow(AmapConstants.routePreferenceInfo.name, "").collect(RoutePreferenceFlowCollector("") { it?.let(callback) })
    }
}

fun Fragment.getRoutePreferenceEntity(callback: (RoutePreferenceEntity) -> Unit) {
    lifecycleScope.launch {
        // One-shot read of the route preference key; later changes are not delivered.
        val localLoc = KSPDataStore.getData(AmapConstants.routePreferenceInfo.name, "")
        val entity = GsonCommon.gson.fromJson(localLoc, RoutePreferenceEntity::class.java)
        callback(entity)
    }
}

fun Fragment.getCarInfo(callback: (CarInfoEntity) -> Unit) {
    lifecycleScope.launch {
        KSPDataStore.getDataWithFlow(AmapConstants.carInfo.name, "").collect(CarInfoCollector("") { it?.let(callback) })
    }
}

fun Fragment.getCarInfoEntity(callback: (CarInfoEntity) -> Unit) {
    lifecycleScope.launch {
        // One-shot read of the car info key, in contrast to the flow in getCarInfo.
        val localLoc = KSPDataStore.getData(AmapConstants.carInfo.name, "")
        val entity = GsonCommon.gson.fromJson(localLoc, CarInfoEntity::class.java)
        callback(entity)
    }
}

fun Fragment.putCarInfoEntity(data: CarInfoEntity) {
    lifecycleScope.launch {
        DataStoreCommon.putBasicType(AmapConstants.carInfo, data.jsonToString())
    }
}

fun Fragment.clearCarInfoEntity() {
    lifecycleScope.launch {
        // Empties the car info key by storing an empty string rather than deleting it.
        DataStoreCommon.putBasicType(AmapConstants.carInfo, "")
    }
}

fun Fragment.putNaviConfigInfo(data: NaviConfigEntity) {
    lifecycleScope.launch {
        Timber.d(data.jsonToString())
        DataStoreCommon.putBasicType(AmapConstants.naviConfigInfo, data.jsonToString())

    }
}

/**
 * block runs in the same coroutine, after the putBasicType call returns, so callers can sequence
 * follow-up work after the write is issued.
 */
fun Fragment.putNaviConfigInfo(data: NaviConfigEntity, block: () -> Unit) {
    lifecycleScope.launch {
        Timber.d(data.jsonToString())
        DataStoreCommon.putBasicType(AmapConstants.naviConfigInfo, data.jsonToString())
        block()
    }
}

fun Fragment.getNaviConfigInfo(callback: (NaviConfigEntity) -> Unit) {
    lifecycleScope.launch {
        // Observes the navigation config key; each non-null value from NaviConfigFlowCollector
        // reaches the callback.
        KSPDataStore.getDataWithFlow(AmapConstants.naviConfigInfo.name, "").collect(NaviConfigFlowCollector("") { it?.let(callback) })
    }
}

fun Fragment.getNaviConfigInfoEntity(callback: (NaviConfigEntity) -> Unit) {
    lifecycleScope.launch {
        val localLoc = KSPDataStore.getData(AmapConstants.naviConfigInfo.name, "")
        val entity = GsonCommon.gson.fromJson(localLoc, NaviConfigEntity::class.java)
        callback(entity)
    }
}

/**
 * From here on, the functions are not Fragment extensions; they run synchronously on the caller's
 * thread against DataStoreCommon.sp instead of KSPDataStore.
 */
fun putThirdAppNaviState(state: Int) {
    DataStoreCommon.putBasicTypeBySP("ThirdAppNaviState", state)
}

fun getThirdAppNaviState(): Int {
    // Falls back to AmapConstants.NAVI_NO_STATE when no state has been stored.
    return DataStoreCommon.sp.getInt("ThirdAppNaviState", AmapConstants.NAVI_NO_STATE)
}

fun putThirdAppNaviInfo(data: NaviSettingHistoryEntity?) {
    // A null entity is stored as an empty string, which getThirdAppNaviInfo then reads back as
    // null.
    DataStoreCommon.putBasicTypeBySP("ThirdAppNavi", data?.jsonToString() ?: "")
}

fun getThirdAppNaviInfo(): NaviSettingHistoryEntity? {
    // Decodes with the utility library's Gson instead of GsonCommon.gson, through a TypeToken for
    // the entity type.
    return getGson().fromJson(
        DataStoreCommon.sp.getString("ThirdAppNavi", "") as String,
        object : TypeToken<NaviSettingHistoryEntity>() {}.type
    )
}

fun setNightMode(nightMode: Int) {
    DataStoreCommon.putBasicTypeBySP("NightMode", nightMode)
}

fun getNightMode(): Int {
    // Returns AmapConstants.NIGHT_MODE_AUTO until a mode has been set.
    return DataStoreCommon.sp.getInt("NightMode", AmapConstants.NIGHT_MODE_AUTO)
}

fun setAllNight(open: Boolean) {
    DataStoreCommon.putBasicTypeBySP("AllNight", open)
}

fun isOpenAllNight(): Boolean {
    return DataStoreCommon.sp.getBoolean("AllNight", false)
}

fun setShowBackDeskTopView(show: Boolean) {
    DataStoreCommon.putBasicTypeBySP("BackDeskTop", show)
}

fun isShowBackDeskTopView(): Boolean {
    return DataStoreCommon.sp.getBoolean("BackDeskTop", false)
}

fun setCurrentNightState(isNight: Boolean) {
    DataStoreCommon.putBasicTypeBySP("CurrentNightState", isNight)
}

fun isCurrentNight(): Boolean {
    return DataStoreCommon.sp.getBoolean("CurrentNightState", false)
}

/**
 * Clears the saved position by storing an empty string through putBeforeNaviPos.
 */
fun notifyBeforeNaviPos() {
    putBeforeNaviPos(null)
}

fun putBeforeNaviPos(data: NaviSettingHistoryEntity?) {
    DataStoreCommon.putBasicTypeBySP("CurrentNaviPos", data?.jsonToString() ?: "")
}

fun getBeforeNaviPos(): String {
    // Returns the raw JSON without decoding it; an empty string means nothing was stored or the
    // position was cleared.
    return DataStoreCommon.sp.getString("CurrentNaviPos", "") as String
}
