package com.lannoro.vis.applications.eagvisresmanager

import android.content.ComponentName
import android.content.Intent
import android.os.Environment
import android.support.v4.app.DialogFragment
import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.lannoro.vis.applications.eagvisplayer.MediaPhonePeer
import com.lannoro.vis.applications.eagvisplayer.StartedServices
import com.lannoro.vis.applications.eagvisplayer.got
import com.lannoro.vis.applications.eagvisresmanager.ui.FileActivity
import com.lannoro.vis.applications.eagvislauncher.ui.App
import com.lannoro.vis.common.TestLan
import com.lannoro.vis.services.communicationservice.CommunicationService
import com.lannoro.vis.services.communicationservice.Phone
import com.lannoro.vis.utils.SocketManager
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

/** The sync page: the driver's phone chosen, its package listed, a file of it fetched, a place of it removed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SyncPackageTest {
    private val app = RuntimeEnvironment.getApplication()
    private val run = StartedServices()
    private val phone by lazy { Phone(MediaPhonePeer::class.java) }

    @Before
    fun startHub() {
        TestLan.init()
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val hub = Robolectric.buildService(CommunicationService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, CommunicationService::class.java), hub.get().onBind(Intent()))
        hub.create()
    }

    @After
    fun stop() {
        phone.call("disconnect")
        SocketManager.getInstance().stopListen()
    }

    @Test
    fun thePackageOfTheDriversPhoneIsListedAndAFileOfItFetched() {
        val activity = Robolectric.buildActivity(FileActivity::class.java).setup().get()
        val empty = activity.findViewById<TextView>(R.id.text_vis_p)
        run.until(0) { empty.visibility == View.VISIBLE }
        assertEquals(activity.getString(R.string.no_owner), empty.text)

        // a phone comes online; the driver chooses it: the page asks it for its package
        phone.call("connect", "127.0.0.1", "Jane")
        run.until(0) { FileActivity.communicationUtil.users.size == 1 }
        empty.performClick()
        lateinit var users: ListView
        run.until(0) { (activity.supportFragmentManager.findFragmentByTag("FileEditNameDialog") as DialogFragment?)?.dialog?.findViewById<ListView>(R.id.lv_user)?.also { users = it } != null }
        assertEquals(1, users.adapter.count)
        users.performItemClick(null, 0, 0)
        run.until(0) { phone.got("get_client_package") != null }

        // the phone answers; the end of its answer is marked with '@'
        val entries = JSONArray()
            .put(JSONObject().put("date", 1).put("url", "/sdcard/Share/plan.pdf").put("type", 1).put("name", "plan.pdf").put("latitude", "").put("longitude", ""))
            .put(JSONObject().put("date", 2).put("url", "").put("type", 2).put("name", "Cafe").put("latitude", "31.2").put("longitude", "121.4"))
            .put(JSONObject().put("date", 3).put("url", "").put("type", 3).put("name", "").put("latitude", "31.3").put("longitude", "121.5"))
            .toString()
        phone.call("send", "get_client_package", "com.lannoro.vis.applications.eagvisresmanager", "$entries@")
        val list = activity.findViewById<ListView>(R.id.list_package)
        run.until(0) { empty.visibility == View.GONE && list.adapter.count == 3 }
        val rows = List(3) { (list.adapter.getView(it, null, list).findViewById<TextView>(R.id.text_package)).text.toString() }
        assertEquals(listOf("plan.pdf", "Cafe", activity.getString(R.string.intent_address)), rows)

        // the file: asked for, pushed by the phone, kept under Syn and opened
        list.performItemClick(null, 0, 0)
        run.until(0) { phone.got("get_client_one_file_package") != null }
        assertEquals("/sdcard/Share/plan.pdf", JSONObject(phone.got("get_client_one_file_package")!!.getString("message_body")).getString("url"))
        val shared = File(app.cacheDir, "plan.pdf").apply { writeBytes(ByteArray(70_000) { it.toByte() }) }
        phone.call("sendFile", shared.path)
        lateinit var open: Intent
        run.until(0) { shadowOf(app).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW }?.also { open = it } != null }
        assertEquals("content://com.lannoro.vis.fileprovider/eagvis/Syn/plan.pdf", open.data.toString())
        assertEquals(shared.readBytes().toList(), File(Environment.getExternalStorageDirectory(), "EAGVIS/Syn/plan.pdf").readBytes().toList())

        // the place: removed on the phone
        list.performItemClick(null, 1, 1)
        run.until(0) { phone.got("get_client_delete_package") != null }
        val removed = JSONObject(phone.got("get_client_delete_package")!!.getString("message_body"))
        assertEquals(listOf("Cafe", "31.2", "121.4"), listOf(removed.getString("name"), removed.getString("latitude"), removed.getString("longitude")))
    }
}
