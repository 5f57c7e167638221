package com.lannoro.auto.business.amap

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.lannoro.auto.business.amap.util.AmapConstants
import com.lannoro.auto.xxutils.XUtils
import com.lannoro.auto.xxutils.datastore.KSPDataStore
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Shared steps of the navigation tests: a clean store, a GPS fix, and letting the app settle. */
object NaviTestSupport {
    val app: Application get() = RuntimeEnvironment.getApplication()

    fun reset() {
        XUtils.init(app)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        listOf(AmapConstants.historyList, AmapConstants.searchHistoryList, AmapConstants.homeAdrData,
            AmapConstants.companyAdrData, AmapConstants.myLocationInfo, AmapConstants.routePreferenceInfo,
            AmapConstants.carInfo, AmapConstants.naviConfigInfo).forEach { KSPDataStore.removeData(it.name, "") }
        app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE).edit().clear().commit()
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

    /** Runs the main looper (and its delayed tasks) while background work (DataStore) catches up. */
    fun settle(millis: Long = 1000) {
        repeat(10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis / 10))
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun <T : View> Fragment.view(id: Int): T = requireView().findViewById(id)

    fun RecyclerView.texts(id: Int): List<String> = (0 until childCount).map {
        getChildAt(it).findViewById<TextView>(id)?.text.toString()
    }
}
