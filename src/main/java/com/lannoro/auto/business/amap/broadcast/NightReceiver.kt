/*
 * Listens for time tick, time change and time zone change broadcasts and compares two
 * NightModeUtils readings. It posts a plain, non-sticky NightModeEvent only when they disagree, so
 * only subscribers registered at that moment receive it.
 */
package com.lannoro.auto.business.amap.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.lannoro.auto.business.amap.event.NightModeEvent
import com.lannoro.auto.business.amap.nightmode.NightModeUtils

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

/**
 * 夜间模式相关的广播
 */
class NightReceiver: BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent) {
        val bundle: Bundle? = intent.extras
        // ACTION_TIME_TICK arrives every minute, so this check repeats about once a minute while
        // the receiver is registered.
        if (intent.action.equals(Intent.ACTION_TIME_TICK)
            ||intent.action.equals(Intent.ACTION_TIME_CHANGED)
            ||intent.action.equals(Intent.ACTION_TIMEZONE_CHANGED)) {
            bundle?.let { showBundleData(it) }
            // 这里位判断的时候，外部的要取反一下，
            val isDay: Boolean = NightModeUtils.getInstance().isDayOrNight()
            val isNight: Boolean = NightModeUtils.getInstance().isCurrentIsNight()
            Timber.d("NightReceiver:--"+(!isDay != isNight))
            // For example, isDay true and isNight true gives false != true, so the event is
            // posted, while isDay true and isNight false posts nothing.
            if (!isDay != isNight){
                //发送事件更改夜间模式
                EventBus.getDefault().post(NightModeEvent())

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
