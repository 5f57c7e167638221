/*
 * Handles two incoming navigation broadcast actions. The SEND action logs all extras and stores
 * the EXTRA_OPEN flag under amapIsOpen. The standard action, for key type 10019, mutes or unmutes
 * depending on EXTRA_STATE, and it reads the stored flag back only for logging.
 */
package com.lannoro.auto.business.amap.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.lannoro.auto.business.amap.util.AmapConstants
import com.lannoro.auto.business.amap.util.sendMute
import com.lannoro.auto.business.amap.util.getThirdAppNaviState
import com.lannoro.auto.xxutils.datastore.KSPDataStore

import timber.log.Timber

/**
 *@Description: 接受 AutoNavinfo 广播
 */
class NaviReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent) {

        val bundle = intent.extras

        // A null action matches neither branch, and the locale-change action registered for this
        // receiver also falls through both.
        if (intent.action.equals("LANNORO_AUTONAVI_BROADCAST_SEND")) {
            bundle?.run {
                showBundleData(this)
            }

            if (bundle != null) {
                // getBoolean returns false when EXTRA_OPEN is absent, so a bundle without it
                // stores amapIsOpen as false.
                val amapIsOpen = bundle.getBoolean("EXTRA_OPEN")
                KSPDataStore.putData("amapIsOpen", amapIsOpen)
                Timber.d("onReceive:--amapIsOpen--$amapIsOpen")

            }
        }


        if (intent.action.equals("AUTONAVI_STANDARD_BROADCAST_SEND")) {

            if (bundle != null) {
                val styCurrentState = bundle.getInt("EXTRA_STATE")
                val amapIsOpen = KSPDataStore.getData("amapIsOpen", false)
                val keyType = bundle.getInt("KEY_TYPE")

                if (keyType == 10019) {

                    Timber.d("onReceive:----$styCurrentState--$amapIsOpen")

                    when (styCurrentState) {
                        3 -> {
                            context?.run {
                                sendMute(false)
                            }

                        }

                        4 -> {
                            // State 4 mutes only while getThirdAppNaviState reports something
                            // other than NAVI_NO_STATE. State 3 unmutes unconditionally, other
                            // states do nothing, and a null context skips the mute call.
                            if(getThirdAppNaviState() != AmapConstants.NAVI_NO_STATE){
                                context?.run {
                                    sendMute(true)
                                }
                            }

                        }
                    }
                }
            }


        }


    }

    /**
     * Builds a "Bundle{ key=value; ... }Bundle" string for debug logging.
     */
    private fun showBundleData(bundle: Bundle) {

        var result = "Bundle{"

        for (key in bundle.keySet()) {
            result += " " + key + "=" + bundle.get(key) + ";"
        }
        result += " }Bundle"

        Timber.d("onReceive:----${result}")

    }

}
