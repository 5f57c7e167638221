package com.lannoro.auto.business.amap

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.navi.AMapNavi
import com.lannoro.auto.business.amap.util.AmapConstants
import com.lannoro.auto.business.amap.util.DataStoreCommon
import com.lannoro.auto.business.amap.viewmodel.NaviSettingViewModel
import org.greenrobot.eventbus.EventBus
import com.blankj.utilcode.util.Utils
import com.lannoro.auto.xxutils.datastore.KSPDataStore
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Shared steps of the navigation tests: a clean store, a GPS fix, and letting the app settle. */
object NaviTestSupport {
    val app: Application get() = RuntimeEnvironment.getApplication()

    private val hosts = mutableListOf<ActivityController<*>>()

    /** Starts a page host; [closeAll] ends it, so its pages leave the event bus. */
    fun <A : Activity> host(activity: Class<A>): A =
        Robolectric.buildActivity(activity).setup().also { hosts += it }.get().also { settle() }

    fun closeAll() {
        hosts.forEach { it.pause().stop().destroy() }
        hosts.clear()
        settle(100)
    }

    fun reset() {
        Utils.init(app)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        listOf(AmapConstants.historyList, AmapConstants.searchHistoryList, AmapConstants.homeAdrData,
            AmapConstants.companyAdrData, AmapConstants.myLocationInfo, AmapConstants.routePreferenceInfo,
            AmapConstants.carInfo, AmapConstants.naviConfigInfo).forEach { KSPDataStore.removeData(it.name, "") }
        DataStoreCommon.sp.edit().clear().commit()
        // what outlives a page: the shown page code, sticky events, the navigator
        NaviSettingViewModel.showFragment.value = null
        EventBus.getDefault().removeAllStickyEvents()
        AMapNavi.destroy()
    }

    /** Puts the car at a point, as the GPS reports it. */
    fun gpsAt(latitude: Double, longitude: Double) {
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            time = System.currentTimeMillis()
        })
    }

    /**
     * Runs the main looper (and its delayed tasks, millis of them) while background work (DataStore,
     * debounces) catches up in real time; long enough apart for the pages' 500 ms click guard.
     */
    fun settle(millis: Long = 1000) {
        repeat(10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis / 10))
            Thread.sleep(maxOf(60L, minOf(millis / 20, 150L)))
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Stores a location fix as the positioning module does. */
    fun storeLocation(city: String, latitude: Double, longitude: Double) {
        KSPDataStore.putData(AmapConstants.myLocationInfo.name,
            """{"city":"$city","location":{"latitude":$latitude,"longitude":$longitude}}""")
    }

    /** The shown child page of a fragment. */
    fun Fragment.shown(): Fragment = childFragmentManager.fragments.single { it.isVisible }

    fun <T : View> Fragment.view(id: Int): T = requireView().findViewById(id)

    fun RecyclerView.texts(id: Int): List<String> = (0 until childCount).map {
        getChildAt(it).findViewById<TextView>(id)?.text.toString()
    }
}
