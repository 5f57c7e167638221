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
