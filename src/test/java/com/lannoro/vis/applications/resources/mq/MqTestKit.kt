package com.lannoro.vis.applications.resources.mq

import android.Manifest
import android.os.Environment
import android.os.Looper

import com.lannoro.bean.UserBean
import com.lannoro.mq.MqClient
import com.lannoro.mq.entity.CommunicationMsgEntity
import com.lannoro.mq.entity.MqClientEntity
import com.lannoro.mq.entity.NearClientEntity
import com.lannoro.stubs.backend.BackendServer
import com.lannoro.stubs.mq.MqBroker
import com.lannoro.stubs.oss.OssServer
import com.lannoro.util.Constant
import com.lannoro.vis.applications.resources.utils.Config
import com.lannoro.vis.utils.DeviceInfoPreferences
import com.lannoro.vis.utils.EagDevice

import java.io.Closeable
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue

import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/** Waits up to 10 s for [done], running the main looper (and its frames) meanwhile. */
fun settle(done: () -> Boolean = { true }) {
    val end = System.currentTimeMillis() + 10_000
    do {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (done()) return
        Thread.sleep(10)
    } while (System.currentTimeMillis() < end)
    error("timed out")
}

/** What a phone puts in a chat message. */
fun body(msg: String): JSONObject = JSONObject().put("msg", msg).put("img", "").put("avatar", "Phone")

/**
 * The chat's world for one test: backend, broker and file store replacements, fresh chat
 * singletons, and this car registered at the broker.
 */
class ChatWorld : Closeable {
    val backend = BackendServer().start()
    val broker = MqBroker().start()
    val oss = OssServer().start()
    // the storage permission that the device id is kept under, as the car grants it
    val app = RuntimeEnvironment.getApplication().also { shadowOf(it).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE) }
    val carId: String = EagDevice.getUniqueID(app)

    init {
        Config.PRIVATE_FILES_ROOT = Environment.getExternalStorageDirectory().absolutePath + "/"
        ReflectionHelpers.setStaticField(MqClient::class.java, "instance", null)
        ReflectionHelpers.setStaticField(DeviceInfoPreferences::class.java, "instance", null)
        ReflectionHelpers.setStaticField(MqSendInfo::class.java, "deviceId", carId)
        ReflectionHelpers.setStaticField(MqSendInfo::class.java, "mInstance", MqSendInfo())
        MqClient.getInstance().register(app, Constant.Platform.AUTO, null, null)
    }

    /** A phone registered as [id]; what it receives lands in [inbox]. */
    inner class Phone(val id: String) {
        val client = MqClient()
        val inbox = LinkedBlockingQueue<CommunicationMsgEntity>()

        init {
            client.registerListener("test", object : MqClient.MessageListener {
                override fun onReceiveMessages(cmnEntity: CommunicationMsgEntity) {
                    inbox += cmnEntity
                }

                override fun onAllMobileClients(clients: List<MqClientEntity>) {}
                override fun onlineAutoDevices(clients: List<NearClientEntity>) {}
            })
            client.register(app, Constant.Platform.MOBILE, UserBean().apply { id = this@Phone.id }, null)
        }

        fun send(type: Constant.MessageType, body: JSONObject) = client.send(carId, id, type, body)

        /** The next message for this phone. */
        fun take(): CommunicationMsgEntity {
            settle { inbox.isNotEmpty() }
            return inbox.poll()
        }
    }

    override fun close() {
        backend.stop()
        broker.stop()
        oss.stop()
    }
}
