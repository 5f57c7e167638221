package com.lannoro.vis.services.communicationservice

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Handler
import android.os.Looper
import com.lannoro.vis.car.CommunicationGates
import com.lannoro.vis.car.ICommunicationGages
import com.lannoro.vis.car.communication.ICommunicationService
import com.lannoro.vis.common.EagvisConstants
import com.lannoro.vis.common.EagvisEnum
import com.lannoro.vis.common.TestLan
import com.lannoro.vis.common.waitUntil
import com.lannoro.vis.entity.MessageHeaderEntity
import com.lannoro.vis.services.apcontrolservice.App
import com.lannoro.vis.services.applicationservice.AidlApplicationService
import com.lannoro.vis.services.applicationservice.ApplicationService
import com.lannoro.vis.utils.SocketManager
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** The communication hub on loopback: a phone shakes hands, goes online and offline, and talks to the car's apps (one of them the app list). */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class PhoneLinkTest {
    private val app = RuntimeEnvironment.getApplication()
    private val monitor = mutableListOf<String>()
    private lateinit var hub: ICommunicationService
    private lateinit var phone: Phone
    private lateinit var service: org.robolectric.android.controller.ServiceController<CommunicationService>

    @Before
    fun startHub() {
        TestLan.init()
        CommunicationUtils.Clients.clear() // phones of earlier tests
        app.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                monitor += intent.getStringExtra("ip") + " " + intent.getStringExtra("flag")
            }
        }, IntentFilter("monitor"))
        service = Robolectric.buildService(CommunicationService::class.java)
        val binder = service.get().onBind(Intent())
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, CommunicationService::class.java), binder)
        service.create()
        hub = ICommunicationService.Stub.asInterface(binder)
        phone = Phone()
        phone.call("connect", "127.0.0.1", "Jane")
        phone.await("progress:ENDING")
        waitUntil { JSONObject(hub.eagvisClients).has("127.0.0.1") }
    }

    @After
    fun stop() {
        phone.call("disconnect")
        SocketManager.getInstance().stopListen()
    }

    @Test
    fun phoneShakesHandsAppearsOnlineAndGoesOfflineWhenItStopsListening() {
        val client = JSONObject(hub.eagvisClients).getJSONObject("127.0.0.1")
        assertEquals("Jane", client.getString("user_nick"))
        val port = hub.getClientPort("127.0.0.1")
        assertEquals(port.toString(), client.getString("client_port"))
        assertNotEquals(EagvisConstants.ServerSocketPort, port)
        waitUntil { "127.0.0.1 online" in monitor }

        monitor.clear()
        phone.call("disconnect")
        waitUntil { // the online check runs every 3 s
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            "127.0.0.1 offline" in monitor
        }
        assertFalse(JSONObject(hub.eagvisClients).has("127.0.0.1"))

        // a stopped hub checks no more
        service.destroy()
        val checks = CommunicationService::class.java.getDeclaredField("handler").apply { isAccessible = true }.get(null) as Handler
        assertFalse(checks.hasMessagesOrCallbacks())
    }

    @Test
    fun jsonCommandReachesTheRegisteredAppAndItsReplyReturns() {
        val commands = LinkedBlockingQueue<Pair<String, MessageHeaderEntity>>()
        val sent = LinkedBlockingQueue<EagvisEnum.RequestProgress>()
        val app = object : ICommunicationGages {
            override fun onReceiveCommand(ipAddress: String, messageHeader: MessageHeaderEntity) = commands.put(ipAddress to messageHeader)
            override fun onReceiveStream(ipAddress: String, messageHeader: MessageHeaderEntity, streamStatus: Int, data: ByteArray) {}
            override fun onServiceConnected() {}
            override fun onServiceDisconnected() {}
            override fun requestProgress(progress: EagvisEnum.RequestProgress, info: String) = sent.put(progress)
        }
        val gates = CommunicationGates("com.lannoro.test.NAVI", Intent.CATEGORY_DEFAULT, app)
        shadowOf(Looper.getMainLooper()).idle()

        phone.call("send", "ask_eta", "com.lannoro.test.NAVI", "{\"to\":\"home\"}")
        val (ip, command) = commands.poll(5, TimeUnit.SECONDS)!!
        assertEquals("127.0.0.1", ip)
        assertEquals("ask_eta", command.commandText)
        assertEquals("{\"to\":\"home\"}", command.messageBody)

        val reply = MessageHeaderEntity().apply {
            messageBodyType = EagvisEnum.MessageBodyType.JSON
            commandText = "eta"
            messageBody = "{\"minutes\":12}"
        }
        gates.requestClient(ip, reply, app)
        assertEquals("{\"minutes\":12}", JSONObject(phone.await("\"eta\"")).getString("message_body"))
        assertEquals(EagvisEnum.RequestProgress.ENDING, generateSequence { sent.poll(5, TimeUnit.SECONDS) }.first { it == EagvisEnum.RequestProgress.ENDING })
    }

    @Test
    fun appListAnswersOverTheBinderAndTheSocket() {
        val radio = ComponentName("com.example.fm", "com.example.fm.Main")
        shadowOf(app.packageManager).apply {
            installPackage(PackageInfo().apply {
                packageName = radio.packageName
                applicationInfo = ApplicationInfo().apply { packageName = radio.packageName; category = ApplicationInfo.CATEGORY_AUDIO }
            })
            addActivityIfNotPresent(radio)
            addIntentFilterForActivity(radio, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
        val service = Robolectric.buildService(ApplicationService::class.java).create()
        shadowOf(Looper.getMainLooper()).idle()

        val music = JSONArray(AidlApplicationService.Stub.asInterface(service.get().onBind(Intent())).getEagvisAppInfos(2))
        assertEquals(listOf("com.lannoro.vis.applications.eagvisplayer", "com.example.fm"),
            List(music.length()) { music.getJSONObject(it).getString("apkPackageName") })

        phone.call("send", "EAGVIS_APP_INFO", "com.lannoro.vis.services.applicationservice", "{\"IP\":\"127.0.0.1\"}")
        val answer = JSONObject(JSONObject(phone.await("get_client_eagvis_appinfo")).getString("message_body"))
        assertEquals("EagvisAppInfo", answer.getString("EAGVIS"))
        assertEquals("com.lannoro.vis.applications.eagvisphone", answer.getJSONArray("data").getJSONObject(1).getString("apkPackageName"))
    }
}
