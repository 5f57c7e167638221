package com.lannoro.vis.applications.resources

import android.Manifest
import android.content.Intent
import android.os.Build

import com.google.gson.JsonObject
import com.lannoro.stubs.backend.BackendServer
import com.lannoro.vis.applications.eagvislauncher.await
import com.lannoro.vis.applications.eagvislauncher.ui.App
import com.lannoro.vis.applications.resources.appmanagement.AppManagement
import com.lannoro.vis.applications.resources.service.PreloadService
import com.lannoro.vis.applications.resources.utils.API
import com.lannoro.vis.applications.resources.utils.Common
import com.lannoro.vis.applications.resources.utils.EagvisDevice
import com.lannoro.vis.applications.resources.utils.NetCallback
import com.lannoro.vis.applications.resources.utils.PackagerInfo
import com.lannoro.vis.utils.JsonOwnUtil

import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The old web-service clients (ksoap2) against the backend replacement, and the device registration. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class OldWebServiceTest {

    private val server = BackendServer().start()
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)

    @After
    fun tearDown() = server.stop()

    @Test
    fun preloadRegistersTheDeviceOnceThenTheGateHolds() {
        val uid = EagvisDevice.getUniqueID(app)
        val preload = Intent(app, PreloadService::class.java).putExtra("byValue", "preload")
        Robolectric.buildService(PreloadService::class.java, preload).create().startCommand(0, 1)
        await { server.devices[uid] != null && File(app.filesDir, "program.properties").exists() }
        val registration = server.devices.getValue(uid)
        assertEquals("000000000", registration["deptKey"]) // the asset's text
        assertTrue(registration.getValue("deviceInfo").contains("MODEL \t获取手机的型号 \t" + Build.MODEL))
        assertEquals(PackagerInfo.getVersionName(app) ?: "", registration["appVersion"])
        assertEquals("SUCCESS", File(app.filesDir, "program.properties").readText())

        // registered: the next start asks nothing
        val calls = server.received.size
        Robolectric.buildService(PreloadService::class.java, preload).create().startCommand(0, 2)
        Thread.sleep(300)
        assertEquals(calls, server.received.size)
    }

    @Test
    fun vehicleCallsCarryTheirFieldsAndAnswers() {
        val apps = arrayOf("""{"packageName_":"a.b"}""", """{"packageName_":"c.d"}""")
        assertTrue(call { API.uploadOwnerApps("car1", apps, it) }.first != null)
        assertEquals(apps.toList(), server.ownerApps["car1"])

        server.instructions["car1"] = CopyOnWriteArrayList(listOf(JsonObject().apply {
            addProperty("appName", "X")
            addProperty("packageName", "com.x")
            addProperty("operation", 2)
        }))
        val jobs = JsonOwnUtil.fromJsonList(JSONObject(call { API.getOperationInstructions("car1", 1, it) }.first!!)
            .getString("list"), AppManagement.AnyType::class.java)
        assertEquals("com.x", jobs.single().packageName)
        assertEquals(2, jobs.single().operation)
        call { API.deleteOperationInstructions("car1", "com.x", 0, it) }
        assertTrue(server.instructions.getValue("car1").isEmpty())

        // uam: the store does not hold the app, its code reaches onFailure
        assertEquals(8040, call { API.getAppInfo("no.such.app", it) }.second)
        // the WeChat code: an image the backend serves
        val url = JSONObject(call { API.getCommQrcodeUrl("cid1", "car1", it) }.first!!).getString("qrcodeUrl")
        assertTrue(server.files.getValue(url.removePrefix(server.rootUrl)).isNotEmpty())
        // a SOAP fault: an unknown method
        assertEquals(8000, call { API.resultInfo(Common.WSDL_URL_Vehicle, "noSuchMethod", mapOf(), it) }.second)
    }

    /** The success text or the failure code of one call. */
    private fun call(request: (NetCallback) -> Unit): Pair<String?, Int?> {
        var answer: Pair<String?, Int?>? = null
        request(object : NetCallback {
            override fun onSucceed(result: String) { answer = result to null }
            override fun onFailure(respCode: Int, errorMsg: String?) { answer = null to respCode }
        })
        await { answer != null }
        return answer!!
    }
}
