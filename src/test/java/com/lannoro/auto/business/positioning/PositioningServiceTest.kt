package com.lannoro.auto.business.positioning

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.beltedex.cn.api.ServiceHelper
import com.lannoro.auto.business.positioning.export.PositioningBridgeService
import com.lannoro.auto.business.positioning.extensions.positioningByDataStore
import com.blankj.utilcode.util.Utils
import com.lannoro.auto.xxutils.datastore.KSPDataStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PositioningServiceTest {
    private fun <T> await(value: () -> T?): T {
        val end = System.currentTimeMillis() + 5000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    @Test
    fun fixIsStoredAndReadBack() {
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        ServiceHelper.init(app, false, false)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        assertNull(KSPDataStore.positioningByDataStore)

        val owner = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val service = PositioningService()
        service.startLocation(owner.lifecycleScope, false)
        var collected: String? = null
        PositioningBridgeService.get().addCollectPositioningData { collected = it }
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 31.1945
            longitude = 121.3206
            time = System.currentTimeMillis()
        })

        val stored = await { KSPDataStore.positioningByDataStore }
        assertEquals("上海市", stored.city)
        assertEquals("310112", stored.adCode)
        assertEquals(121.3206, stored.location!!.longitude, 1e-6)
        assertTrue(await { collected }.contains("\"cityCode\":\"021\""))
        service.stopLocation()
    }
}
