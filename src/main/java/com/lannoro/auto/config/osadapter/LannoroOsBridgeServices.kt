package com.lannoro.auto.config.osadapter

/**
 * Adapts the launcher to the car OS it runs on: each known OS type has the packages of its own
 * system apps that the app lists hide. -1 is no known OS (nothing hidden).
 */
object LannoroOsBridgeServices {

    const val OS_TYPE_NONE = -1

    private val blackAppLists = mapOf(
        0 to listOf("com.android.settings", "com.android.systemui", "com.android.launcher3")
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
