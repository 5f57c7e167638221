/*
 * Sends control broadcasts on the LANNORO_AUTONAVI_BROADCAST_RECV action through the application
 * instance. AmapReceiverManager routes that same action to NaviSdkReceiver.
 */
package com.lannoro.auto.business.amap.broadcast

import android.content.Intent

import com.lannoro.auto.business.amap.extensions.toInt
import com.lannoro.vis.car.EagvisApplication

object BroadcastTransmitter {


    // sdkmap界面是否显示回家按钮规范
    fun sendSDKMapShowHomeBtn(showHomeBtn: Boolean = true) {

        val intent = Intent().apply {
            action = "LANNORO_AUTONAVI_BROADCAST_RECV"
            putExtra("KEY_TYPE", 10002)
            putExtra("EXTRA_STATE", 1)
            // STYLE is built from the negated flag, so callers pass whether to show the button,
            // not whether to hide it.
            putExtra("STYLE", (!showHomeBtn).toInt()) //0:显示  1: 隐藏
        }

        EagvisApplication.getInstance().sendBroadcast(intent)

    }

    fun sendCloseExternalNavApp() {

        val intent = Intent().apply {
            action = "LANNORO_AUTONAVI_BROADCAST_RECV"
            // Uses key type 10003 with the same state extra and no STYLE extra.
            putExtra("KEY_TYPE", 10003)
            putExtra("EXTRA_STATE", 1)
        }

        EagvisApplication.getInstance().sendBroadcast(intent)
    }
}
