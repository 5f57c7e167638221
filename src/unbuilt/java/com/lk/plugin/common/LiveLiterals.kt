@file:OptIn(InternalComposeApi::class)

package com.lk.plugin.common

import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.LiveLiteralFileInfo
import androidx.compose.runtime.internal.LiveLiteralInfo
import androidx.compose.runtime.internal.isLiveLiteralsEnabled
import androidx.compose.runtime.internal.liveLiteral

/**
 * Live literal values of ClsNameConstants.kt. When live literals are enabled each value
 * is read from a State that is created on first access.
 */
@LiveLiteralFileInfo(file = "/Users/developer/work/example-project/example-skin/ExamplePluginSkin/plugin_common_library/src/main/java/com/lk/plugin/common/ClsNameConstants.kt")
object `LiveLiterals$ClsNameConstantsKt` {
    // Cache of State instances, each one holding the current value of
    // its respective live literal.
    private var bundleKeyState: State<Int>? = null
    // class BundleKey
    @LiveLiteralInfo(key = "Int\$class-BundleKey\$class-ClsNameConstants", offset = -1)
    fun `Int$class_BundleKey$class_ClsNameConstants`(): Int {
      // When live literals are disabled, the default is returned directly. No State is ever
      // created and the cache stays null.
      return if (!isLiveLiteralsEnabled) {
        bundleKeyDefault
      } else {
        // This branch creates the State on the first call and caches it. Later calls read the
        // cached State, so edits pushed to the key show up without a rebuild. The key string must
        // match the one in @LiveLiteralInfo above for updates to reach this accessor.
        bundleKeyState?.value
          ?: liveLiteral("Int\$class-BundleKey\$class-ClsNameConstants", bundleKeyDefault).also {
            bundleKeyState = it
          }.value
      }
    }
    /**
     * The default is declared after its accessor. The object's initialisers all run before any
     * accessor can be called, so this order never yields an unset value.
     */
    private val bundleKeyDefault: Int = 0
    private var clickTypeState: State<Int>? = null
    // class ClickType
    @LiveLiteralInfo(key = "Int\$class-ClickType\$class-ClsNameConstants", offset = -1)
    fun `Int$class_ClickType$class_ClsNameConstants`(): Int {
      return if (!isLiveLiteralsEnabled) {
        clickTypeDefault
      } else {
        clickTypeState?.value
          ?: liveLiteral("Int\$class-ClickType\$class-ClsNameConstants", clickTypeDefault).also {
            clickTypeState = it
          }.value
      }
    }
    private val clickTypeDefault: Int = 0
    private var clsNameConstantsState: State<Int>? = null
    // class ClsNameConstants
    @LiveLiteralInfo(key = "Int\$class-ClsNameConstants", offset = -1)
    fun `Int$class_ClsNameConstants`(): Int {
      return if (!isLiveLiteralsEnabled) {
        clsNameConstantsDefault
      } else {
        clsNameConstantsState?.value
          ?: liveLiteral("Int\$class-ClsNameConstants", clsNameConstantsDefault).also {
            clsNameConstantsState = it
          }.value
      }
    }
    private val clsNameConstantsDefault: Int = 8
    private var dataStoreKeyState: State<Int>? = null
    // class DataStoreKey
    @LiveLiteralInfo(key = "Int\$class-DataStoreKey\$class-ClsNameConstants", offset = -1)
    fun `Int$class_DataStoreKey$class_ClsNameConstants`(): Int {
      return if (!isLiveLiteralsEnabled) {
        dataStoreKeyDefault
      } else {
        dataStoreKeyState?.value
          ?: liveLiteral("Int\$class-DataStoreKey\$class-ClsNameConstants", dataStoreKeyDefault).also {
            dataStoreKeyState = it
          }.value
      }
    }
    private val dataStoreKeyDefault: Int = 8
    private var longClickTypeState: State<Int>? = null
    // class LongClickType
    @LiveLiteralInfo(key = "Int\$class-LongClickType\$class-ClsNameConstants", offset = -1)
    fun `Int$class_LongClickType$class_ClsNameConstants`(): Int {
      return if (!isLiveLiteralsEnabled) {
        longClickTypeDefault
      } else {
        longClickTypeState?.value
          ?: liveLiteral("Int\$class-LongClickType\$class-ClsNameConstants", longClickTypeDefault).also {
            longClickTypeState = it
          }.value
      }
    }
    private val longClickTypeDefault: Int = 0
    private var typeState: State<Int>? = null
    // class Type
    @LiveLiteralInfo(key = "Int\$class-Type\$class-ClsNameConstants", offset = -1)
    fun `Int$class_Type$class_ClsNameConstants`(): Int {
      return if (!isLiveLiteralsEnabled) {
        typeDefault
      } else {
        typeState?.value
          ?: liveLiteral("Int\$class-Type\$class-ClsNameConstants", typeDefault).also {
            typeState = it
          }.value
      }
    }
    private val typeDefault: Int = 0
}

/**
 * Each file object maps to one source file. Keys only need to be unique within that file.
 */
@LiveLiteralFileInfo(file = "/Users/developer/work/example-project/example-skin/ExamplePluginSkin/plugin_common_library/src/main/java/com/lk/plugin/common/LoadPluginApk.kt")
object `LiveLiterals$LoadPluginApkKt` {
    // Cache of State instances, each one holding the current value of
    // its respective live literal.
    private var addAssetPathNameState: State<String>? = null
    // method name looked up by getMethod in loadResource
    @LiveLiteralInfo(key = "String\$arg-0\$call-getMethod\$val-addAssetPath\$fun-loadResource\$class-LoadPluginApk", offset = 2093)
    fun `String$arg_0$call_getMethod$val_addAssetPath$fun_loadResource$class_LoadPluginApk`(): String {
      return if (!isLiveLiteralsEnabled) {
        addAssetPathNameDefault
      } else {
        addAssetPathNameState?.value
          ?: liveLiteral("String\$arg-0\$call-getMethod\$val-addAssetPath\$fun-loadResource\$class-LoadPluginApk", addAssetPathNameDefault).also {
            addAssetPathNameState = it
          }.value
      }
    }
    /**
     * This text is looked up as a method name, so it must match the target method's name exactly.
     * Any other spelling makes the lookup fail.
     */
    private val addAssetPathNameDefault: String = "addAssetPath"
    private var appPkgNameState: State<String>? = null
    // value passed to the appPkgName setter in loadUninstallApk
    @LiveLiteralInfo(key = "String\$branch\$when\$arg-0\$call-\$set-appPkgName\$\$fun-loadUninstallApk\$class-LoadPluginApk", offset = 1554)
    fun `String$branch$when$arg_0$call_$set_appPkgName$$fun_loadUninstallApk$class_LoadPluginApk`(): String {
      return if (!isLiveLiteralsEnabled) {
        appPkgNameDefault
      } else {
        appPkgNameState?.value
          ?: liveLiteral("String\$branch\$when\$arg-0\$call-\$set-appPkgName\$\$fun-loadUninstallApk\$class-LoadPluginApk", appPkgNameDefault).also {
            appPkgNameState = it
          }.value
      }
    }
    private val appPkgNameDefault: String = ""
    private var bufferTimesArgState: State<Int>? = null
    // argument of times() for the copy buffer size
    @LiveLiteralInfo(key = "Int\$arg-0\$call-times\$arg-0\$call-\$init\$\$val-byte\$try\$branch\$if\$fun-\$anonymous\$\$arg-1\$call-withContext\$fun-cpyAssetsPluginToLocal\$class-LoadPluginApk", offset = 3637)
    fun `Int$arg_0$call_times$arg_0$call_$init$$val_byte$try$branch$if$fun_$anonymous$$arg_1$call_withContext$fun_cpyAssetsPluginToLocal$class_LoadPluginApk`(): Int {
      return if (!isLiveLiteralsEnabled) {
        bufferTimesArgDefault
      } else {
        bufferTimesArgState?.value
          ?: liveLiteral("Int\$arg-0\$call-times\$arg-0\$call-\$init\$\$val-byte\$try\$branch\$if\$fun-\$anonymous\$\$arg-1\$call-withContext\$fun-cpyAssetsPluginToLocal\$class-LoadPluginApk", bufferTimesArgDefault).also {
            bufferTimesArgState = it
          }.value
      }
    }
    /**
     * The copy buffer size is this value times the receiver value, so the defaults give 1024 *
     * 1024 = 1,048,576 bytes. An edit to either literal while live literals are on changes the
     * size of buffers created afterwards.
     */
    private val bufferTimesArgDefault: Int = 1024
    private var bufferTimesReceiverState: State<Int>? = null
    // receiver of times() for the copy buffer size
    @LiveLiteralInfo(key = "Int\$\$this\$call-times\$arg-0\$call-\$init\$\$val-byte\$try\$branch\$if\$fun-\$anonymous\$\$arg-1\$call-withContext\$fun-cpyAssetsPluginToLocal\$class-LoadPluginApk", offset = 3630)
    fun `Int$$this$call_times$arg_0$call_$init$$val_byte$try$branch$if$fun_$anonymous$$arg_1$call_withContext$fun_cpyAssetsPluginToLocal$class_LoadPluginApk`(): Int {
      return if (!isLiveLiteralsEnabled) {
        bufferTimesReceiverDefault
      } else {
        bufferTimesReceiverState?.value
          ?: liveLiteral("Int\$\$this\$call-times\$arg-0\$call-\$init\$\$val-byte\$try\$branch\$if\$fun-\$anonymous\$\$arg-1\$call-withContext\$fun-cpyAssetsPluginToLocal\$class-LoadPluginApk", bufferTimesReceiverDefault).also {
            bufferTimesReceiverState = it
          }.value
      }
    }
    /**
     * This is the receiver side of the same product. Setting it to 512 with the argument left at
     * 1024 gives 524,288 bytes.
     */
    private val bufferTimesReceiverDefault: Int = 1024
    private var cpyAssetsTestState: State<Boolean>? = null
    // default of the test parameter of cpyAssetsPluginToLocal
    @LiveLiteralInfo(key = "Boolean\$param-test\$fun-cpyAssetsPluginToLocal\$class-LoadPluginApk", offset = 2826)
    fun `Boolean$param_test$fun_cpyAssetsPluginToLocal$class_LoadPluginApk`(): Boolean {
      return if (!isLiveLiteralsEnabled) {
        cpyAssetsTestDefault
      } else {
        cpyAssetsTestState?.value
          ?: liveLiteral("Boolean\$param-test\$fun-cpyAssetsPluginToLocal\$class-LoadPluginApk", cpyAssetsTestDefault).also {
            cpyAssetsTestState = it
          }.value
      }
    }
    /**
     * This is the default for the test parameter when a caller omits it.
     */
    private val cpyAssetsTestDefault: Boolean = true
    private var loadPluginApkState: State<Int>? = null
    // class LoadPluginApk
    @LiveLiteralInfo(key = "Int\$class-LoadPluginApk", offset = -1)
    fun `Int$class_LoadPluginApk`(): Int {
      return if (!isLiveLiteralsEnabled) {
        loadPluginApkDefault
      } else {
        loadPluginApkState?.value
          ?: liveLiteral("Int\$class-LoadPluginApk", loadPluginApkDefault).also {
            loadPluginApkState = it
          }.value
      }
    }
    /**
     * Class-level Int entries use offset -1 because they have no position in the source text.
     */
    private val loadPluginApkDefault: Int = 8
    private var optimizedDirNameState: State<String>? = null
    // name of the optimized dex directory in loadDexClassLoader
    @LiveLiteralInfo(key = "String\$arg-0\$call-getFilesDirFile\$\$this\$call-getAbsolutePath\$val-optimizedDirectory\$fun-loadDexClassLoader\$class-LoadPluginApk", offset = 1769)
    fun `String$arg_0$call_getFilesDirFile$$this$call_getAbsolutePath$val_optimizedDirectory$fun_loadDexClassLoader$class_LoadPluginApk`(): String {
      return if (!isLiveLiteralsEnabled) {
        optimizedDirNameDefault
      } else {
        optimizedDirNameState?.value
          ?: liveLiteral("String\$arg-0\$call-getFilesDirFile\$\$this\$call-getAbsolutePath\$val-optimizedDirectory\$fun-loadDexClassLoader\$class-LoadPluginApk", optimizedDirNameDefault).also {
            optimizedDirNameState = it
          }.value
      }
    }
    /**
     * The directory named here sits under the files directory and is used as the optimized dex
     * directory. Renaming it moves where the optimized output is written.
     */
    private val optimizedDirNameDefault: String = "eag_dexs"
    private var writeLengthState: State<Int>? = null
    // second argument of write() in the copy loop
    @LiveLiteralInfo(key = "Int\$arg-1\$call-write\$body\$loop\$try\$branch\$if\$fun-\$anonymous\$\$arg-1\$call-withContext\$fun-cpyAssetsPluginToLocal\$class-LoadPluginApk", offset = 3748)
    fun `Int$arg_1$call_write$body$loop$try$branch$if$fun_$anonymous$$arg_1$call_withContext$fun_cpyAssetsPluginToLocal$class_LoadPluginApk`(): Int {
      return if (!isLiveLiteralsEnabled) {
        writeLengthDefault
      } else {
        writeLengthState?.value
          ?: liveLiteral("Int\$arg-1\$call-write\$body\$loop\$try\$branch\$if\$fun-\$anonymous\$\$arg-1\$call-withContext\$fun-cpyAssetsPluginToLocal\$class-LoadPluginApk", writeLengthDefault).also {
            writeLengthState = it
          }.value
      }
    }
    /**
     * This is the second argument of write() in the copy loop, fixed at 0 unless changed live.
     */
    private val writeLengthDefault: Int = 0
}

/**
 * This file has a single class-level literal, read the same way as the others.
 */
@LiveLiteralFileInfo(file = "/Users/developer/work/example-project/example-skin/ExamplePluginSkin/plugin_common_library/src/main/java/com/lk/plugin/common/PluginContextX.kt")
object `LiveLiterals$PluginContextXKt` {
    // Cache of State instances, each one holding the current value of
    // its respective live literal.
    private var pluginContextXState: State<Int>? = null
    // class PluginContextX
    @LiveLiteralInfo(key = "Int\$class-PluginContextX", offset = -1)
    fun `Int$class_PluginContextX`(): Int {
      return if (!isLiveLiteralsEnabled) {
        pluginContextXDefault
      } else {
        pluginContextXState?.value
          ?: liveLiteral("Int\$class-PluginContextX", pluginContextXDefault).also {
            pluginContextXState = it
          }.value
      }
    }
    private val pluginContextXDefault: Int = 8
}
