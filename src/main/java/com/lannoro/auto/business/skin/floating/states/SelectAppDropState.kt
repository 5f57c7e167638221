/*
 * Holds the Compose state for a floating-window app picker: whether it is shown, the saved list of
 * common apps and the list of apps offered for selection. Common apps are stored as a JSON array
 * string in KSPDataStore. Each change writes that string, reloads it through getCommonAppsSuspend
 * and then broadcasts a refresh intent. Reloading keeps only entries that still match an installed
 * app by package plus start activity. It also refills installedAppListState as a side effect, so
 * the installed list changes whenever common apps are read.
 */
package com.lannoro.auto.business.skin.floating.states

import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.lannoro.auto.business.service.appropriate.BoardAppService
import com.lannoro.auto.business.appsel.AppBoardConfigUtils
import com.gq.basic.common.DirCommon
import com.lannoro.auto.business.skin.floating.common.SFAppContext
import com.lannoro.auto.business.skin.floating.data.PlAppData
import com.lannoro.auto.business.skin.floating.extensions.replaceBy
import com.lannoro.auto.business.skin.floating.extensions.toGsonArrayStr
import com.lannoro.auto.framework.utils.TipsToast
import com.blankj.utilcode.util.GsonUtils
import com.lannoro.auto.xxutils.datastore.KSPDataStore
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class SelectAppDropState {

    /**
     * Only this key's name is used, as the string key passed to KSPDataStore.
     */
    private val dataStoreKeyCommonApps: Preferences.Key<String> = stringPreferencesKey("DataStoreKeyCommonApps")

    var plAppData: PlAppData? = null
    /**
     * Snapshot lists, so composables reading them recompose when clear/add replace their contents.
     */
    val commonAppListState = mutableStateListOf<PlAppData>()
    val installedAppListState = mutableStateListOf<PlAppData>()
    var show by mutableStateOf(false)
        private set

    /**
     * The passed entry is kept in plAppData while shown; calling with no argument resets it to
     * null.
     */
    fun show(plAppData: PlAppData? = null) {
        this.plAppData = plAppData
        show = true
    }

    fun hide() {
        show = false
    }

    /**
     * Two entries count as the same app only when both package and start activity class name
     * match, which lets one package have several launchable entries.
     */
    suspend fun addCommonApps(plAppData: PlAppData, hoodPlAppData: PlAppData? = null) = withContext(Dispatchers.IO) {
        val apps = commonAppListState.toMutableList()
        if (apps.any { it.appPkg == plAppData.appPkg && it.startActivityClassName == plAppData.startActivityClassName }) {
            // 已存在常用应用
            withContext(Dispatchers.Main) {
                // Showing a toast needs a Looper on the current thread, and one is prepared only
                // if the thread has none.
                if (Looper.myLooper() == null) {
                    Looper.prepare()
                }
                TipsToast.showSuccessTips("${plAppData.appLabel} Already exists")
            }
        } else {
            // 不存在，则添加或修改
            plAppData.appLogoLocalPath = saveAppLogo("${plAppData.appPkg}_${plAppData.startActivityClassName}", plAppData.appLogo) // 保存应用logo
            Log.d("悬浮窗", "添加或修改常用应用 - 原列表：${apps.map { it.appLabel }.toGsonArrayStr()}")
            Log.d("悬浮窗", "添加或修改常用应用 - 1：${plAppData.appPkg};; ${hoodPlAppData?.appPkg}")
            // newApps points at the same list as apps, so the add calls below are included when
            // newApps is stored.
            var newApps: List<PlAppData> = apps
            if (hoodPlAppData != null) {
                if (apps.any { it.appPkg == hoodPlAppData.appPkg && it.startActivityClassName == hoodPlAppData.startActivityClassName }) {
                    // When hoodPlAppData names an entry already in the list, the new app takes its
                    // place. Otherwise it is appended at the end.
                    newApps = apps.replaceBy(plAppData) { it.appPkg == hoodPlAppData.appPkg && it.startActivityClassName == hoodPlAppData.startActivityClassName }
                } else {
                    apps.add(plAppData) // 新增常用应用
                }
            } else {
                apps.add(plAppData)
            }
            Log.d("悬浮窗", "添加或修改常用应用 - 2：${newApps.map { it.appLabel }.toGsonArrayStr()}")
            // The list is persisted first and then reloaded, so commonAppListState shows the
            // filtered, refreshed entries rather than the raw list.
            KSPDataStore.putData(dataStoreKeyCommonApps.name, newApps.toGsonArrayStr())
            getCommonAppsSuspend()
            notifyHostRefreshCommonApps()
        }
    }

    /**
     * The PNG is named from the given key, which callers build as package_activity so that entries
     * sharing a package do not overwrite each other.
     */
    suspend fun saveAppLogo(pkgName: String, logo: Bitmap?) = withContext(Dispatchers.IO) {
        val file = File(DirCommon.getFilesDirFile("app_logo"), "$pkgName.png")
        var fos: FileOutputStream? = null

        try {
            fos = FileOutputStream(file)
            // With a null logo nothing is compressed, but the stream has already created an empty
            // file, and its path is still returned.
            logo?.compress(Bitmap.CompressFormat.PNG, 100, fos)

            return@withContext file.absolutePath
        } catch (e: Exception) {
            // Any I/O failure returns an empty string instead of throwing. The stream is still
            // closed in finally.
            return@withContext ""
        } finally {
            fos?.close()
        }
    }

    suspend fun getCommonApps() {
        getCommonAppsSuspend()
    }

    private suspend fun getCommonAppsSuspend() {
        val newAppList = mutableListOf<PlAppData>()
        val listStr =
            KSPDataStore.getData(dataStoreKeyCommonApps.name, "")

        val commonApps: MutableList<PlAppData> =
            try {
                // A missing, empty or malformed stored string gives null or an exception here, and
                // both cases fall back to an empty list.
                GsonUtils.getGson().fromJson<MutableList<PlAppData>>(listStr, object : TypeToken<MutableList<PlAppData>>() {}.type)
            } catch (e: Exception) {
                null
            } ?: mutableListOf()

        Log.d("悬浮窗", "读取常用应用：${commonApps.map { it.appLabel }.toGsonArrayStr()}")

        // 读取所有已安装应用
        val installApps = getAllInstallApps()

        // 不存在的应用删除
        val iterator = commonApps.listIterator()
        while (iterator.hasNext()) {
            val value = iterator.next()
            // The installed entry replaces the stored one, so label, logo bitmap and type come
            // from the current install. Only the saved logo path is carried over.
            val installedApp = installApps.firstOrNull { it.appPkg == value.appPkg && it.startActivityClassName == value.startActivityClassName }
            if (installedApp == null) {
                iterator.remove()
            } else {
                installedApp.appLogoLocalPath = value.appLogoLocalPath
                iterator.set(installedApp)
            }
        }

        // After the forward pass the iterator sits at the end, so walking back collects the
        // entries in reverse order. For example, if stored [A,B,C] loses the uninstalled B, the
        // walk yields [C,A], and the reverse below restores [A,C].
        while (iterator.hasPrevious()) {
            newAppList.add(iterator.previous())
        }

        newAppList.reverse()

        Log.d("悬浮窗", "读取常用应用- New List：${newAppList.map { it.appLabel }.toGsonArrayStr()}")

        // The list is cleared and refilled in place rather than reassigned, keeping the same state
        // object that composables observe.
        commonAppListState.clear()
        commonAppListState.addAll(newAppList)
    }

    /**
     * Runs on the caller's dispatcher. On an empty list it still writes the empty list back,
     * reloads and broadcasts.
     */
    suspend fun removeLastCommonApp() {
        val apps = commonAppListState.toMutableList()

        if (apps.isNotEmpty()) {
            apps.removeAt(apps.lastIndex)
        }

        KSPDataStore.putData(dataStoreKeyCommonApps.name, apps.toGsonArrayStr())
        getCommonAppsSuspend()
        notifyHostRefreshCommonApps()
    }


    /**
     * Besides returning the list, this replaces installedAppListState, so every reload of common
     * apps also refreshes the selectable list.
     */
    suspend fun getAllInstallApps(): List<PlAppData> {
        val list = findInstallAppListNotClassPluginUsed()
        installedAppListState.clear()
        installedAppListState.addAll(list)

        return list
    }

    /**
     * Each app must have a non-null icon; a null icon throws NullPointerException from the !!
     * below. A missing name or activity becomes an empty string.
     */
    private suspend fun findInstallAppListNotClassPluginUsed(): List<PlAppData> {
        val list = BoardAppService.queryInstallApps()
        val commonAPList = AppBoardConfigUtils.getCommonApList(list, true)

        return commonAPList.map { app ->
            val label = app.appName ?: ""
            val pkg = app.appPackage
            val logo: Bitmap = app.icon!!.toBitmap()
            val isLocal = app.isLocalApp
            val type = app.apType
            val activityName = app.startActivityClassName ?: ""

            PlAppData(
                appLabel = label,
                appLogo = logo,
                appPkg = pkg,
                startActivityClassName = activityName,
                isLocalApp = isLocal,
                apType = type
            )
        }
    }

    /**
     * Each of these category loaders replaces installedAppListState wholesale, so the most recent
     * call decides what the picker lists.
     */
    suspend fun findInstallMapAppList() {
        val list = BoardAppService.queryMapApps()
        installedAppListState.clear()
        installedAppListState.addAll(list.map { app ->
            val label = app.appName ?: ""
            val pkg = app.appPackage
            val logo: Bitmap = app.icon!!.toBitmap()
            val isLocal = app.isLocalApp
            val type = app.apType
            val activityName = app.startActivityClassName ?: ""

            PlAppData(
                appLabel = label,
                appLogo = logo,
                appPkg = pkg,
                startActivityClassName = activityName,
                isLocalApp = isLocal,
                apType = type
            )
        })
    }

    suspend fun findInstallMusicAppList() {
        val list = BoardAppService.queryMusicApps()
        installedAppListState.clear()

        // 默认的手机音乐
        val defLogo = ContextCompat
            .getDrawable(
                SFAppContext.application,
                com.lannoro.auto.business.skin.floating.ui.R.drawable.ic_select_app_phone_music
            )
            ?.toBitmap()
        // A fixed "Phone" entry always comes first, ahead of the queried music apps. It has no
        // activity class, and its logo is null if the drawable cannot be loaded.
        installedAppListState.add(
            PlAppData(
                appLabel = SFAppContext.application.getString(com.lannoro.vis.business.res.R.string.zh_select_app_phone_music),
                appLogo = defLogo,
                appPkg = "Phone",
            )
        )

        // 本地音乐
        installedAppListState.addAll(list.map { app ->
            val label = app.appName ?: ""
            val pkg = app.appPackage
            val logo: Bitmap = app.icon!!.toBitmap()
            val isLocal = app.isLocalApp
            val type = app.apType
            val activityName = app.startActivityClassName ?: ""

            PlAppData(
                appLabel = label,
                appLogo = logo,
                appPkg = pkg,
                startActivityClassName = activityName,
                isLocalApp = isLocal,
                apType = type
            )
        })
    }

    suspend fun findInstallFMAppList() {
        val list = BoardAppService.queryFMApps()
        installedAppListState.clear()
        installedAppListState.addAll(list.map { app ->
            val label = app.appName ?: ""
            val pkg = app.appPackage
            val logo: Bitmap = app.icon!!.toBitmap()
            val isLocal = app.isLocalApp
            val type = app.apType
            val activityName = app.startActivityClassName ?: ""

            PlAppData(
                appLabel = label,
                appLogo = logo,
                appPkg = pkg,
                startActivityClassName = activityName,
                isLocalApp = isLocal,
                apType = type
            )
        })
    }

    private fun notifyHostRefreshCommonApps() {
        // The intent names no target component, so any registered receiver for this action gets
        // it.
        val intent = Intent("com.skin.vis.refresh.common.apps")
        SFAppContext.application.sendBroadcast(intent)
    }
}

/**
 * remember keeps one instance across recompositions at this call site, but not across
 * configuration changes or process death.
 */
@Composable
fun rememberSelectAppDropState(): SelectAppDropState = remember {
    SelectAppDropState()
}
