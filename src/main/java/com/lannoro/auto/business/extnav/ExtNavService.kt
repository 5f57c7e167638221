/*
 * Carries each navigation update from the broadcast receiver to collectors, and starts or stops
 * that receiver.
 */
package com.lannoro.auto.business.extnav

import android.content.Context
import com.lannoro.auto.business.extnav.datas.ExtNavData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

object ExtNavService {

    /**
     * Replay of one hands a late collector the latest update.
     */
    internal val extNavDataFlowInternal = MutableSharedFlow<ExtNavData>(1)
    val extNavDataFlow: SharedFlow<ExtNavData> = extNavDataFlowInternal

    fun registerBroadcast(context: Context) {
        ExtNavBroadcastReceive.register(context)
    }

    fun unregisterBroadcast(context: Context) {
        ExtNavBroadcastReceive.unregister(context)
    }

}
