package com.lannoro.vis.services.communicationservice

import java.util.concurrent.BlockingQueue
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * A phone on loopback: [PhonePeer] (or a subclass) and the client library it uses (vis.phone, common, utils, entity,
 * unnamed) loaded a second time, so it keeps its own SocketManager singleton and listener as on a
 * separate device; everything else comes from the test's class loader.
 */
class Phone(peerClass: Class<out PhonePeer> = PhonePeer::class.java) {
    private val own = listOf("com.lannoro.vis.phone.", "com.lannoro.vis.common.", "com.lannoro.vis.utils.",
        "com.lannoro.vis.entity.", "unnamed.", PhonePeer::class.java.name, peerClass.name)
    private val loader = object : ClassLoader(Phone::class.java.classLoader) {
        override fun loadClass(name: String, resolve: Boolean): Class<*> {
            if (own.none { name.startsWith(it) }) return super.loadClass(name, resolve)
            synchronized(getClassLoadingLock(name)) {
                findLoadedClass(name)?.let { return it }
                val bytes = parent.getResourceAsStream(name.replace('.', '/') + ".class")!!.readBytes()
                return defineClass(name, bytes, 0, bytes.size)
            }
        }
    }
    val inbox = LinkedBlockingQueue<String>()
    private val peer = loader.loadClass(peerClass.name).getConstructor(BlockingQueue::class.java).newInstance(inbox)

    fun call(method: String, vararg args: String) {
        peer.javaClass.getMethod(method, *Array(args.size) { String::class.java }).invoke(peer, *args)
    }

    /** The next message that contains [text]; others are skipped. */
    fun await(text: String): String {
        while (true) {
            val message = inbox.poll(5, TimeUnit.SECONDS) ?: error("no message with $text")
            if (message.contains(text)) return message
        }
    }
}
