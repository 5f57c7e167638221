/*
 * Loads skin plugin APKs stored as "<id>.skin" files in the app's skins folder: it builds a
 * Resources object over the APK and, when asked, a class loader that creates the plugin's home
 * fragment. loadUninstallApk must run first, because it sets the APK path that both loading steps
 * read and clears any earlier class loader. cpyAssetsPluginToLocal copies a bundled asset into the
 * skins folder, and the chosen skin id is kept in a DataStore preference.
 */
package com.lk.plugin.common

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.AssetManager
import android.content.res.Resources
import androidx.datastore.preferences.core.stringPreferencesKey
import com.gq.basic.AppContext
import com.gq.basic.common.DataStoreCommon
import com.gq.basic.common.DirCommon
import com.lk.plugin.basics.SkinPluginFragment
import dalvik.system.DexClassLoader
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

object LoadPluginApk {
    const val DefaultPluginSkin = "default"
    const val DefaultPluginSkinSuffix = ".skin"
    private val UsingPluginId = stringPreferencesKey("UsingPluginId")
    val PluginSkinsFolder: File by lazy {
        DirCommon.getFilesDirFile("skins")
    }

    private var dexClassLoader: DexClassLoader? = null
    var newResources: Resources? = null
        private set
    private var apkPath = ""
    private var appPkgName = ""
    fun loadUninstallApk(context: Activity, skinId: String) {
        // For example, skinId "blue" resolves to skins/blue.skin; a missing file returns early,
        // leaving the previous path, loader and resources in place.
        val skinFile = File(PluginSkinsFolder, skinId + DefaultPluginSkinSuffix)
        if (!skinFile.isFile) {
            return
        }
        apkPath = skinFile.absolutePath
        appPkgName =
            context.packageManager.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES)?.packageName
                ?: "com.vip"
        //重置plugin model，使用时重新加载
        dexClassLoader = null
        //加载资源
        loadResource(context)
    }

    //加载plugin model
    private fun loadDexClassLoader(context: Context) {
        val dexOutputDir: File = DirCommon.getFilesDirFile("skins")
        val dexOutputPath = dexOutputDir.absolutePath
        // The host's class loader is the parent, so classes the host already has, such as
        // SkinPluginFragment, resolve to the host's copies and the cast in loadPluginMainFragment
        // can succeed.
        dexClassLoader = DexClassLoader(apkPath, dexOutputPath, null, context.classLoader)
    }

    //加载资源
    private fun loadResource(context: Activity) {
        val assetManager = AssetManager::class.java.newInstance()
        val addAssetPathMethod =
            assetManager.javaClass.getMethod("addAssetPath", String::class.java)
        // addAssetPath is reached by reflection; adding the APK path lets this new AssetManager
        // read the plugin's resources.
        addAssetPathMethod.invoke(assetManager, apkPath)
        val hostResources = context.resources
        // Reusing the host's display metrics and configuration makes plugin resources resolve for
        // the same density and locale as the host.
        newResources = Resources(assetManager, hostResources.displayMetrics, hostResources.configuration)
    }

    suspend fun loadPluginMainFragment(context: Activity): SkinPluginFragment? {
        return withContext(Dispatchers.IO) {
            // The loader is built lazily on the IO dispatcher and kept until the next
            // loadUninstallApk resets it.
            if (dexClassLoader == null) {
                loadDexClassLoader(context)
            }
            dexClassLoader?.run {
                // Null comes back only when no loader exists; loadClass throws if the plugin lacks
                // this class.
                loadClass("com.lk.plugin.skin.HomeFragment").newInstance() as SkinPluginFragment
            }
        }
    }

    suspend fun cpyAssetsPluginToLocal(
        skinName: String,
        test: Boolean = false
    ) {
        withContext(Dispatchers.IO) {
            // In test mode the existence check is skipped, so the asset is copied over any
            // existing file.
            val assetFile = if (test) {
                mutableListOf()
            } else {
                PluginSkinsFolder.listFiles()?.filter {
                    it.name == skinName
                }?.toMutableList() ?: mutableListOf()
            }
            if (assetFile.isEmpty()) {
                val assetsContent = try {
                    PluginContextX.application.assets.open(skinName).buffered()
                } catch (e: Exception) {
                    // A missing asset ends the copy without error.
                    return@withContext
                }
                var os: BufferedOutputStream? = null
                try {
                    os = BufferedOutputStream(FileOutputStream(File(PluginSkinsFolder, skinName)))
                    val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                    var size: Int
                    while (assetsContent.read(buffer).also { size = it } != -1) {
                        os.write(buffer, 0, size)
                    }
                    os.flush()
                } catch (e: Exception) {
                    try {
                        os?.close()
                    } catch (e: Exception) {
                    }
                    // Deleting the partial file means a later call finds no file and copies again.
                    File(PluginSkinsFolder, skinName).delete()
                } finally {
                    try {
                        assetsContent.close()
                    } catch (e: Exception) {
                    }
                    try {
                        os?.close()
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    suspend fun getUsingPluginId(): String {
        // Falls back to "default" when no id has been stored.
        return with(DataStoreCommon) { AppContext.application.dataStore }.data.map { p ->
            p[UsingPluginId]
        }.first() ?: DefaultPluginSkin
    }

    suspend fun putUsingPluginId(pluginId: String) {
        DataStoreCommon.putBasicType(UsingPluginId, pluginId)
    }
}
