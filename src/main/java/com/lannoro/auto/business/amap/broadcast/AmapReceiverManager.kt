/*
 * Registers three receivers on the given context in one call. Navigation broadcasts and locale
 * changes go to NaviReceiver, SDK requests go to NaviSdkReceiver, and clock or timezone events go
 * to NightReceiver.
 */
package com.lannoro.auto.business.amap.broadcast

import android.content.Context
import android.content.Intent
import android.content.IntentFilter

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
        // Only this filter is exported, so its actions can arrive from other apps. Each call
        // creates and registers new receiver instances, and nothing here unregisters them.
        context.registerReceiver(NaviReceiver(), actionFilter, Context.RECEIVER_EXPORTED)

        val actionFilter2 = IntentFilter().apply {
            addAction("LANNORO_AUTONAVI_BROADCAST_RECV")
        }
        context.registerReceiver(NaviSdkReceiver(), actionFilter2, Context.RECEIVER_NOT_EXPORTED)

        // the clock's ticks and changes, for the automatic day/night switch
        val actionFilter3 = IntentFilter().apply {
            addAction(Intent.ACTION_TIME_TICK)
            addAction(Intent.ACTION_TIME_CHANGED)
            addAction(Intent.ACTION_TIMEZONE_CHANGED)
        }
        context.registerReceiver(NightReceiver(), actionFilter3, Context.RECEIVER_NOT_EXPORTED)
    }


}
