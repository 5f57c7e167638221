/*
 * Enum of custom app-behavior kinds plus a built-in plugin page, each with a Chinese label.
 */
package com.lk.plugin.data

enum class ApType(val value: String) {
    /***自定义应用行为-关于应用**/
    AP_ABOUT_US_TYPE("关于应用"),
    /***自定义应用行为-皮肤商店**/
    AP_SKIN_MALL_TYPE("皮肤商店"),
    /***自定义应用行为-虚拟驾驶舱**/
    AP_CAR_VP_TYPE("虚拟驾驶舱"),
    /**启动插件中内置的页面**/
    BUILT_IN_PAGE_TYPE("内置页面");
}
