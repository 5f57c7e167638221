/*
 * Listens for broadcasts from an external navigation app and turns each route-guidance update into
 * an ExtNavData that it emits on ExtNavService's shared flow. One receiver instance held in the
 * companion is both registered and unregistered, so unregister must follow a register call. Only
 * the standard navigation action with KEY_TYPE 10001 produces data; locale changes are registered
 * but have no branch.
 */
package com.lannoro.auto.business.extnav

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.lannoro.auto.business.extnav.datas.ExtNavData
import com.lannoro.auto.framework.ext.toJson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import timber.log.Timber

class ExtNavBroadcastReceive : BroadcastReceiver() {
    private val coroutineScope = CoroutineScope(Dispatchers.IO)

    companion object {

        // One shared instance lets unregister remove exactly the receiver that register added;
        // Android throws IllegalArgumentException if it was never registered.
        private val broadcastReceiver = ExtNavBroadcastReceive()

        fun register(context: Context) {
            val filter = IntentFilter().apply {
                addAction("android.intent.action.LOCALE_CHANGED")
                addAction("AUTONAVI_STANDARD_BROADCAST_SEND") //定义收到广播的action
            }
            // The navigation app is another app, so the receiver is exported (a flag from API 33)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(broadcastReceiver, filter, Context.RECEIVER_EXPORTED)
            } else {
                context.registerReceiver(broadcastReceiver, filter)
            }
        }

        fun unregister(context: Context) {
            context.unregisterReceiver(broadcastReceiver)
        }
    }

    /**
     * Runs on the main thread for every matching intent, and any action other than the navigation
     * one falls through the when and does nothing.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            "AUTONAVI_STANDARD_BROADCAST_SEND" -> {
                val bundle = intent.extras
                // A missing bundle compares as null rather than 10001, so such intents are
                // dropped; getInt returns 0 for absent keys.
                if (bundle?.getInt("KEY_TYPE") == 10001) {  //KEY_TYPE 区分AUTONAVI_STANDARD_BROADCAST_SEND广播的不同类型
                    val eTAText = bundle.getString("ETA_TEXT")  //导航路口到达时间(如下午12:00)
                    val curRoadName = bundle.getString("CUR_ROAD_NAME") //当前道路名
                    val nextRoadName = bundle.getString("NEXT_ROAD_NAME")   //下一道路名
                    val curSpeed = bundle.getInt("CUR_SPEED")   //当前车速
                    val routeAllTime = bundle.getInt("ROUTE_ALL_TIME")  //总计行驶时间
                    val routeAllDis = bundle.getInt("ROUTE_ALL_DIS")    //总行程距离
                    val routeRemainDis = bundle.getInt("ROUTE_REMAIN_DIS")  //路径剩余距离
                    val routeReminTime = bundle.getInt("ROUTE_REMAIN_TIME") //路径剩余时间
                    val segRemainDis = bundle.getInt("SEG_REMAIN_DIS")  //段剩余距离
                    val segRemainTime = bundle.getInt("SEG_REMAIN_TIME")    //段剩余时间
                    val iconType = bundle.getInt("ICON")    //tbt的图标

                    // An ICON code with no table entry gives a null bitmap instead of an
                    // exception.
                    val bitmap = navigationInfoBitmap(iconType)

                    val data = ExtNavData()
                    data.navIconBitmap = bitmap
                    // Values are copied as sent with no unit conversion, and a missing road name
                    // becomes an empty string.
                    data.navRemainingDistance = routeRemainDis.toFloat()
                    data.navNextRoadName = nextRoadName ?: ""
                    // The same remaining seconds also set the arrival time: with now at 1000 s and
                    // 600 s left, arrival is 1600.
                    data.navTimeLeft = routeReminTime
                    // Arrival as a clock time in seconds (epoch): now plus the remaining time
                    data.navTimeOfArrival = (System.currentTimeMillis() / 1000 + routeReminTime).toInt()
                    data.navCurStepRetainDistance = segRemainDis.toFloat()
                    data.navTotalDistance = routeAllDis.toFloat()

                    Timber.d(data.toJson())
                    // tryEmit never suspends; with one replay slot and no extra buffer, it returns
                    // false and drops the update while a subscriber is still behind.
                    ExtNavService.extNavDataFlowInternal.tryEmit(data)
                }
            }

        }
    }

}
