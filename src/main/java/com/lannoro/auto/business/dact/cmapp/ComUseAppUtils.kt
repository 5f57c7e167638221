package com.lannoro.auto.business.dact.cmapp

import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.google.gson.reflect.TypeToken
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.Utils
import com.lannoro.auto.xxutils.datastore.KSPDataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The dock's common apps, stored in order as one JSON list (icons as PNG files under
 * files/app_logo), and whether this device can embed another app's activity.
 */
object ComUseAppUtils {
    private const val DSKeyComUseApps = "DactComUseAppList"

    /**
     * An ActivityView needs the system permission ACTIVITY_EMBEDDING, which only a system app holds.
     */
    fun canLoadActivityView(): Boolean =
        Utils.getApp().checkSelfPermission("android.permission.ACTIVITY_EMBEDDING") == PackageManager.PERMISSION_GRANTED

    suspend fun getLocalComUseAppList(): List<AppData> = withContext(Dispatchers.IO) {
        readList().onEach { it.appLogo = BitmapFactory.decodeFile(it.appLogoLocalPath) }
    }

    /**
     * Writes the icon as files/app_logo/<name>.png and gives its path, or "" when it can't be written.
     */
    fun saveAppLogo(name: String, logo: Bitmap?): String {
        logo ?: return ""
        return try {
            val file = File(File(Utils.getApp().filesDir, "app_logo").apply { mkdirs() }, "$name.png")
            file.outputStream().use { logo.compress(Bitmap.CompressFormat.PNG, 100, it) }
            file.absolutePath
        } catch (e: Exception) {
            ""
        }
    }

    fun saveLocalComUseAppList(appData: AppData) = writeList(readList() + appData)

    fun isAddedComUseApp(appData: AppData): Boolean =
        readList().any { it.appPkg == appData.appPkg && it.appActivityClass == appData.appActivityClass }

    /** Removes the last common app. */
    fun deleteLocalApp() = writeList(readList().dropLast(1))

    fun updateLocalApp(position: Int, appData: AppData) {
        val apps = readList().toMutableList()
        if (position in apps.indices) {
            apps[position] = appData
            writeList(apps)
        }
    }

    private fun readList(): List<AppData> =
        GsonUtils.fromJson<List<AppData>>(KSPDataStore.getData(DSKeyComUseApps, ""), object : TypeToken<List<AppData>>() {}.type)
            ?: emptyList()

    private fun writeList(apps: List<AppData>) = KSPDataStore.putData(DSKeyComUseApps, GsonUtils.toJson(apps))
}
