package com.lannoro.vis.common

import java.net.ServerSocket

/** Points the phone link (system property lannoro.lan) at 127.0.0.1 and free ports, once per JVM. */
object TestLan {
    fun init() {
        if (System.getProperty("lannoro.lan") == null) {
            System.setProperty("lannoro.lan", "127.0.0.1:${freePort()}:${freePort()}")
        }
    }

    private fun freePort() = ServerSocket(0).use { it.localPort }
}

/** Waits (running the main looper) until [done] holds; fails after [timeoutMs]. */
fun waitUntil(timeoutMs: Long = 5000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}
