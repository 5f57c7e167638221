/*
 * Loads skin packages, which are APK files with a ".skin" suffix in a "skins" folder under the
 * app's files directory, and shows each skin's entry class as a fragment. initialization must run
 * first, because it sets the lateinit context and folder that every other method reads;
 * cpyAssetsSkinsToFolder can then copy bundled skins into that folder. switchSkin asks
 * findEntranceFragmentPkg for the entry class. That method opens the file with a DexClassLoader,
 * lists its classes through reflection on the loader's internal fields, and needs exactly one
 * annotated match. On success it builds a Resources for the APK and stores it in shared state,
 * which the top-level string and drawable helpers read.
 */
package com.lannoro.auto.skin.assemble.commons

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.AssetManager
import android.content.res.Configuration
import android.content.res.Resources
import android.util.DisplayMetrics
import android.util.Log

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.lannoro.auto.skin.assemble.annotations.AssembleEntranceFragment
import com.lannoro.auto.skin.assemble.data.AssembleBridgeData

import dalvik.system.BaseDexClassLoader
import dalvik.system.DexClassLoader
import dalvik.system.DexFile

import java.io.File
import java.io.FileOutputStream
import java.util.Enumeration

import kotlinx.coroutines.flow.MutableSharedFlow

import timber.log.Timber

object AssembleManager {

    /**
     * Tag given to the replaced fragment, so the skin fragment can later be looked up by this tag.
     */
    const val AssembleFragmentTag = "SkinFragmentTagxx124"

    /**
     * Includes the dot. getSkins compares it with "." plus the file extension, and
     * findEntranceFragmentPkg appends it to the skin id.
     */
    const val AssembleSuffix = ".skin"

    /**
     * Reading this or the folder before initialization throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var applicationContext: Context

    private lateinit var AssembleDir: File

    /**
     * A default MutableSharedFlow has no replay and no buffer. Values emitted with no collector
     * are dropped, and with collectors emit suspends until each one has taken the value.
     */
    private val interactiveBridge = MutableSharedFlow<AssembleBridgeData>()

    fun getInteractiveBridge(): MutableSharedFlow<AssembleBridgeData> = interactiveBridge

    fun getAssembleDir(): File = AssembleDir

    /**
     * Stays null until a switch succeeds, and each later successful switch replaces it.
     */
    private var assembleResources: Resources? = null // 从皮肤 apk 加载出来的资源

    fun getApplicationContext(): Context = applicationContext

    fun getAssembleResources(): Resources? = assembleResources

    fun setAssembleResources(assembleResources: Resources?) {
        this.assembleResources = assembleResources
    }

    /**
     * Application Context
     */
    fun initialization(applicationContext: Context): AssembleManager {
        this.applicationContext = applicationContext
        val dir = File(this.applicationContext.filesDir.absolutePath + File.separator + "skins")
        if (!dir.exists()) {
            // The result of mkdirs is not checked.
            dir.mkdirs()
        }
        AssembleDir = dir
        return this
    }


    /**
     * 获取皮肤目录下的皮肤列表（文件后缀为.skin）
     */
    fun getSkins(): List<File> {
        // listFiles gives null when the folder is missing or unreadable, which yields an empty
        // list. For example, "blue.skin" has extension "skin" and matches, while "blue.skin.bak"
        // has extension "bak" and does not.
        return AssembleDir.listFiles()?.filter {
            ".${it.extension}" == AssembleSuffix
        } ?: emptyList()
    }


    /**
     * 切换/启用某皮肤
     * 切换/启用后，如果是再切换或重启后需要还保留当前切换/启用皮肤，需保留当前的皮肤名字
     * @param skinId 皮肤
     * @param fragmentManager fragment管理器
     * @param containerLayoutId 容器R.id
     * @return Pair<切换成功与否，msg>
     */
    fun switchSkin(skinId: String, fragmentManager: FragmentManager, containerLayoutId: Int): Pair<Boolean, String> {
        val resultTriple = findEntranceFragmentPkg(skinId)
        val findskin = resultTriple.first
        val msg = resultTriple.second
        val filterClz = resultTriple.third
        Timber.d("switchSkin: $findskin, $msg, $filterClz")
        return if (!findskin) {
            Pair(false, msg)
        } else {
            // Needs a no-arg constructor. getDeclaredConstructor throws NoSuchMethodException if
            // there is none, and this method does not catch it. A class that is not a Fragment
            // becomes null through the safe cast.
            val fragment = filterClz?.getDeclaredConstructor()?.newInstance() as? Fragment
            if (fragment == null) {
                Pair(false, "Skin ERROR")
            } else {
                val transaction = fragmentManager.beginTransaction()
                transaction.replace(containerLayoutId, fragment, AssembleFragmentTag)
                // Also commits after the host's state is saved, but then the replacement can be
                // lost if the activity is restored.
                transaction.commitAllowingStateLoss()
                Pair(true, "Success")
            }
        }
    }

    private fun findEntranceFragmentPkg(skinId: String): Triple<Boolean, String, Class<*>?> {
        // For example, skinId "blue" resolves to skins/blue.skin.
        val skinFile = File(AssembleDir, "${skinId}$AssembleSuffix")
        if (!skinFile.isFile) {
            Log.e("SkinManager", "未查询到此皮肤")
            return Triple(false, "Not find Skin", null)
        } else {
            val apkFilePath = skinFile.absolutePath
            val packageArchiveInfo = getApplicationContext().packageManager.getPackageArchiveInfo(apkFilePath, PackageManager.GET_ACTIVITIES)
            val packageName = packageArchiveInfo?.packageName ?: ""
            val dexOutputPath = getApplicationContext().codeCacheDir.absolutePath
            // The app's class loader is the parent, so skin classes can resolve host types such as
            // Fragment and the entry annotation.
            val dexClassLoader = DexClassLoader(apkFilePath, dexOutputPath, null, getApplicationContext().classLoader)
            val skinEntranceFragment = getSkinEntranceFragment(dexClassLoader, packageName)
            // Finding no annotated class and finding several both take this failure path.
            return if (skinEntranceFragment.size != 1) {
                Log.e("SkinManager", "未查询到皮肤入口或检测到多个@SkinEntranceFragment注解的类")
                Triple(false, "Skin ERROR", null)
            } else {
                // Shared resources are swapped here, before switchSkin tries to instantiate the
                // fragment.
                this.assembleResources = loadResource(apkFilePath)
                // On success the middle element holds the entry class name. On failure it holds
                // the message.
                Triple(true, skinEntranceFragment[0], dexClassLoader.loadClass(skinEntranceFragment[0]))
            }
        }
    }

    /**
     * 加载skin apk的资源
     */
    private fun loadResource(apkPath: String): Resources {
        // Creates a bare AssetManager and adds only the skin APK through the hidden addAssetPath
        // method, called by reflection.
        val assetManager = AssetManager::class.java.newInstance()
        val addAssetPath = assetManager.javaClass.getMethod("addAssetPath", String::class.java)
        addAssetPath.invoke(assetManager, apkPath)

        // The host's display metrics and configuration let density and qualifier selection match
        // the running app.
        val superRes = getApplicationContext().resources
        val metrics: DisplayMetrics = superRes.displayMetrics
        val configuration: Configuration = superRes.configuration

        return Resources(assetManager, metrics, configuration)
    }


    @SuppressLint("LogNotTimber")
    private fun getSkinEntranceFragment(dexClassLoader: DexClassLoader, pkgName: String): List<String> {
        val filterSkinFragments = mutableListOf<String>()
        try {
            // Walks the private chain pathList, then dexElements, then dexFile. Any reflective
            // failure is caught below, and the names gathered up to that point are returned.
            val pathListField = BaseDexClassLoader::class.java.getDeclaredField("pathList")
            pathListField.setAccessible(true)

            val pathListObj = pathListField[dexClassLoader]
            Timber.d("pathList: $pathListObj")

            val dexElementsField = pathListObj?.javaClass?.getDeclaredField("dexElements")
            dexElementsField?.setAccessible(true)

            val dexElementsObj = dexElementsField?.get(pathListObj) as Array<*>
            Timber.d("dexElements: $dexElementsObj")

            dexElementsObj.forEach { dexElement ->
                val dexFileField = dexElement?.javaClass?.getDeclaredField("dexFile")
                dexFileField?.setAccessible(true)

                val dexFileObject = dexFileField?.get(dexElement) as? DexFile
                val entries: Enumeration<String>? = dexFileObject?.entries() // 直接拿到的所有的class类名
                while (entries != null && entries.hasMoreElements()) {
                    val className = entries.nextElement()
                    // Each class name under the package prefix is loaded, just to check for the
                    // annotation.
                    if (className.startsWith(pkgName) && hasAnnotation(dexClassLoader, className)) {
                        filterSkinFragments.add(className)
                    }
                }
            }
            Log.d("EntranceFragments", "$filterSkinFragments")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return filterSkinFragments
    }

    private fun hasAnnotation(dexClassLoader: DexClassLoader, className: String): Boolean {
        return try {
            dexClassLoader.loadClass(className).isAnnotationPresent(AssembleEntranceFragment::class.java)
        } catch (e: Exception) {
            Timber.w(e, "hasAnnotation: $className")
            false
        } catch (e: LinkageError) {
            Timber.w(e, "hasAnnotation: $className")
            false
        }
    }

    /**
     * 将assets中的.skin皮肤文件拷贝到专门目录中。需以assets更新
     */
    fun cpyAssetsSkinsToFolder(): AssembleManager {
        val assetManager = getApplicationContext().assets
        // the host's list("") also names files of sub-folders (the old launcher's skins in assets/1/); only the root's are skins
        val assetFiles = assetManager.list("")?.filter { it.endsWith(AssembleSuffix) && '/' !in it }
        assetFiles?.forEach { fileName ->
            assetManager.open(fileName).use { input ->
                val skinAsset = File(AssembleDir, fileName)
                FileOutputStream(skinAsset).use { output ->
                    input.copyTo(output)
                }
            }
        }
        return this
    }

}
