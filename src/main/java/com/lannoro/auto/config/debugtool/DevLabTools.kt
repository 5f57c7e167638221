package com.lannoro.auto.config.debugtool

import android.app.Application
import android.content.Context
import com.lannoro.auto.config.BsData
import com.lannoro.auto.config.GlobalProperty

/**
 * Developer environment of the launcher: the device id, the environment data ([BsData]) and the
 * developer-mode switch, which is kept in the app's preferences.
 */
object DevLabTools {

    private const val SP_NAME = "dev_lab_tools"
    private const val KEY_DEVELOP_MODE = "develop_mode"

    private var application: Application? = null

    @JvmStatic
    var deviceId: String = ""
        private set

    @JvmStatic
    var configData: BsData? = null

    @JvmStatic
    fun init(app: Application, deviceId: String, data: BsData) {
        application = app
        this.deviceId = deviceId
        configData = data
        GlobalProperty.apply(data)
    }

    @JvmStatic
    fun getDevelopMode(): Boolean? =
        application?.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)?.getBoolean(KEY_DEVELOP_MODE, false)

    @JvmStatic
    fun setDevelopMode(open: Boolean) {
        application?.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)?.edit()
            ?.putBoolean(KEY_DEVELOP_MODE, open)?.apply()
    }
}
