package com.lannoro.vis.utils

import android.content.Context
import android.provider.Settings

import java.util.UUID

/**
 * The device's id: made once (from ANDROID_ID, or a random UUID) and kept in the app's preferences.
 */
object EagDevice {

    private const val SP_NAME = "eag_device"
    private const val KEY_DEVICE_ID = "device_id"

    @JvmStatic
    @Synchronized
    fun getDeviceId(context: Context): String {
        val sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        sp.getString(KEY_DEVICE_ID, null)?.let { return it }
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        val id = if (androidId.isNullOrEmpty()) UUID.randomUUID().toString() else androidId
        sp.edit().putString(KEY_DEVICE_ID, id).apply()
        return id
    }
}
