package com.lannoro.auto.config.osadapter

/**
 * Adapts the launcher to the car OS it runs on (1 ZiQi OS, 2 YunLian OS, -1 none): each known OS
 * has the packages of its own system apps that the app lists hide; on no known OS nothing is hidden.
 */
object LannoroOsBridgeServices {

    const val OS_TYPE_NONE = -1
    const val OS_TYPE_ZIQI = 1
    const val OS_TYPE_YUNLIAN = 2

    private val systemApps = listOf("com.android.systemui", "com.android.launcher3", "com.android.car.carlauncher")

    private val blackAppLists = mapOf(
        OS_TYPE_ZIQI to systemApps,
        OS_TYPE_YUNLIAN to systemApps + "com.android.settings"
    )

    @JvmStatic
    var osType: Int = OS_TYPE_NONE
        private set

    @JvmStatic
    fun initOsBridge(type: Int) {
        osType = type
    }

    /** The packages hidden on the OS [type], or null when the OS is not adapted. */
    @JvmStatic
    fun getBlackAppList(type: Int): List<String>? = blackAppLists[type]
}
