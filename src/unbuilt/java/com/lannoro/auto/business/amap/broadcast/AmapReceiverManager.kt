package com.lannoro.auto.business.amap.broadcast

import android.content.Context
import android.content.IntentFilter

import androidx.core.content.ContextCompat

object AmapReceiverManager {

    /**
     * 注册广播
     */
    fun registerBroadcast(context: Context) {
        val actionFilter = IntentFilter().apply {
            with(("AUTONAVI_STANDARD_BROADCAST_SEND")) { addAction(this) }
            addAction("LANNORO_AUTONAVI_BROADCAST_SEND")
            addAction("android.intent.action.LOCALE_CHANGED")
        }
        ContextCompat.registerReceiver(context, NaviReceiver(), actionFilter, ContextCompat.RECEIVER_EXPORTED)

        val actionFilter2 = IntentFilter().apply {
            addAction("LANNORO_AUTONAVI_BROADCAST_RECV")
        }
        ContextCompat.registerReceiver(context, NaviSdkReceiver(), actionFilter2, ContextCompat.RECEIVER_NOT_EXPORTED)
    }


}
