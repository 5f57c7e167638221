/*
 * Handles broadcasts whose action is LANNORO_AUTONAVI_BROADCAST_RECV: it logs every extra, then
 * reads the KEY_TYPE and EXTRA_STATE ints and turns selected type/state pairs into sticky EventBus
 * events, so subscribers that register later still receive the last one. For type 10003 with state
 * 1, it stores NAVI_STOP through putThirdAppNaviState before posting, so the saved state is
 * already set when subscribers react.
 */
package com.lannoro.auto.business.amap.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.lannoro.auto.business.amap.event.ThirdAppNaviEvent
import com.lannoro.auto.business.amap.event.UIEvent
import com.lannoro.auto.business.amap.util.AmapConstants
import com.lannoro.auto.business.amap.util.putThirdAppNaviState

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

/**
 * 高德导航发出的广播
 */
class NaviSdkReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent) {
        val bundle: Bundle? = intent.extras
        // Kotlin's equals on a nullable String lets a null action simply fail this check.
        if (intent.action.equals("LANNORO_AUTONAVI_BROADCAST_RECV")) {
            bundle?.let { showBundleData(it) }

            // Broadcasts without extras post nothing; missing keys read as 0 and match no branch.
            val bd: Bundle = bundle ?: return
            val state = bd.getInt("EXTRA_STATE")
            val type = bd.getInt("KEY_TYPE")

            when (type) {
                10003 -> {
                    if (state == 1){
                        putThirdAppNaviState(AmapConstants.NAVI_STOP)
                        EventBus.getDefault().postSticky(ThirdAppNaviEvent())
                    }
                }
                10002 -> {
                    //界面跳转事件
                    when (state) {
                        1 -> {
                            // This local type shadows the outer KEY_TYPE value and carries the
                            // STYLE extra into UIEvent.
                            val type = bd.getInt("STYLE")
                            EventBus.getDefault().postSticky(UIEvent(1,type))
                        }
                    }

                }
            }
        }
    }


    private fun showBundleData(bundle: Bundle) {
        var msg = "Bundle{"
        for (key in bundle.keySet()) {
            msg += " " + key + "=" + bundle[key] + ";"
        }
        msg += " }Bundle"
        Timber.d("onReceive:----$msg")
    }
}
