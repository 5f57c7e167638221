package com.lannoro.auto.business.amap.entity

class RoutePreferenceEntity {
    var note: String = "高德推荐"
    var strategyFlag: Int = 10
        get() {
            // These strategies are reported as the default strategy (10)
            return if (field == 3 || field == 4
                || field == 10020 || field == 10021
            ) 10
            else field
        }
        set(value) {
            // strategyShow keeps the raw value, e.g. 3, while strategyFlag then reads 10.
            strategyShow = value
            field = value
        }
    var strategyShow: Int = 10
}
