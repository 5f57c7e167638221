/*
 * Keeps a route preference label and strategy code, exposing both a normalized code through
 * strategyFlag and the raw code last set through strategyShow.
 */
package com.lannoro.auto.business.amap.entity

import com.lannoro.auto.business.amap.util.AmapConstants

class RoutePreferenceEntity {
    var note: String = "高德推荐"
    var strategyFlag: Int = 10
        get() {
            // These strategies are reported as the default strategy (10)
            return if (field == 3 || field == 4
                || field == AmapConstants.DRIVING_NO_EXPRESS_WAYS_CONGESTION || field == AmapConstants.DRIVING_AVOID_CONGESTION_CONGESTION
            ) 10
            else field
        }
        set(value) {
            // Keeps the raw code: after setting 4, strategyFlag reads back 10 but strategyShow
            // reads back 4.
            strategyShow = value
            field = value
        }
    var strategyShow: Int = 10
}
