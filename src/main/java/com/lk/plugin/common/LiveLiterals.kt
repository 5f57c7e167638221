/*
 * Keeps the literals of four Kotlin source files behind accessor functions so that their values
 * can be swapped at runtime through Compose live literals. Each object covers one source file. For
 * each literal it pairs a default value, a nullable State cache and an accessor. While
 * isLiveLiteralsEnabled is false, an accessor returns the default and never touches the cache.
 * Once the flag is true, the first call builds a State with liveLiteral from the key and the
 * default and stores it, and later calls return that State's current value. The file-level OptIn
 * admits the runtime APIs marked InternalComposeApi that are imported below.
 */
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
      // The flag is read on every call rather than once, so if it is turned on later, the next
      // call switches to the State path. While it is off, bundleKeyState stays null and no State
      // object is allocated for this key at all.
      return if (!isLiveLiteralsEnabled) {
        bundleKeyDefault
      } else {
        // The cached State is tried first, and the Elvis operator falls through to liveLiteral
        // only when the cache is still null. Because the value type Int is non-null, a null on the
        // left can only mean that no State has been cached yet, never a null literal value.
        bundleKeyState?.value
          ?: liveLiteral("Int\$class-BundleKey\$class-ClsNameConstants", bundleKeyDefault).also {
            // The State is stored before .value is read, so the next enabled call finds the cache
            // and skips liveLiteral. The State is cached rather than its Int so that reads stay
            // live: a changed State value shows up on the next call, while a cached Int would stay
            // frozen at whatever was read first.
            bundleKeyState = it
          }.value
      }
    }
    /**
     * This value is returned directly when live literals are off, and it is also the seed handed
     * to liveLiteral. As an object property it is set during object initialization, which
     * completes before any outside caller reaches the accessor above, even though the declaration
     * comes after it.
     */
    private val bundleKeyDefault: Int = 0
    /**
     * Cache for the ClickType accessor. Each of the six accessors in this object owns a separate
     * cache field, so creating the State for one key leaves the other five caches null until their
     * own first enabled call.
     */
    private var clickTypeState: State<Int>? = null
    // class ClickType
    @LiveLiteralInfo(key = "Int\$class-ClickType\$class-ClsNameConstants", offset = -1)
    fun `Int$class_ClickType$class_ClsNameConstants`(): Int {
      // This is the same two-way choice as the BundleKey accessor. With the flag off, the result
      // is clickTypeDefault, 0. With it on, the result is whatever the State registered under the
      // ClickType key currently holds, and that State starts at 0.
      return if (!isLiveLiteralsEnabled) {
        clickTypeDefault
      } else {
        clickTypeState?.value
          ?: liveLiteral("Int\$class-ClickType\$class-ClsNameConstants", clickTypeDefault).also {
            clickTypeState = it
          }.value
      }
    }
    /**
     * This default is 0, as are the BundleKey, LongClickType and Type defaults, while the
     * ClsNameConstants and DataStoreKey defaults are 8. Every default here is a val, so only the
     * State path can ever yield a different number.
     */
    private val clickTypeDefault: Int = 0
    private var clsNameConstantsState: State<Int>? = null
    // class ClsNameConstants
    @LiveLiteralInfo(key = "Int\$class-ClsNameConstants", offset = -1)
    fun `Int$class_ClsNameConstants`(): Int {
      // The key appears here in the annotation and again in the liveLiteral call. In a Kotlin
      // string literal, \$ yields a plain dollar sign, so both spellings name
      // Int$class-ClsNameConstants. The accessor's own name is that key with its hyphen turned
      // into an underscore.
      return if (!isLiveLiteralsEnabled) {
        clsNameConstantsDefault
      } else {
        // On the first enabled call the left side is null, so liveLiteral is called with 8 as the
        // seed. The resulting State then serves every later call, so the number returned is 8
        // until that State's value is changed.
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
      // DataStoreKey follows the same pattern with its own key and a default of 8. Because each
      // accessor reads only its own cache field, a first call here can create a State for this key
      // only.
      return if (!isLiveLiteralsEnabled) {
        dataStoreKeyDefault
      } else {
        dataStoreKeyState?.value
          ?: liveLiteral("Int\$class-DataStoreKey\$class-ClsNameConstants", dataStoreKeyDefault).also {
            // Assigning inside also keeps the expression a single chain: the State is cached and
            // its value is returned by the same call.
            dataStoreKeyState = it
          }.value
      }
    }
    private val dataStoreKeyDefault: Int = 8
    private var longClickTypeState: State<Int>? = null
    // class LongClickType
    @LiveLiteralInfo(key = "Int\$class-LongClickType\$class-ClsNameConstants", offset = -1)
    fun `Int$class_LongClickType$class_ClsNameConstants`(): Int {
      // The LongClickType accessor returns 0 from longClickTypeDefault while the flag is off.
      // While it is on, it returns the current value of the State keyed
      // Int$class-LongClickType$class-ClsNameConstants.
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
    /**
     * This is the cache for the Type literal, the last of the six in this object. Like the others
     * it is private, so only the accessor below can read or write it.
     */
    private var typeState: State<Int>? = null
    // class Type
    @LiveLiteralInfo(key = "Int\$class-Type\$class-ClsNameConstants", offset = -1)
    fun `Int$class_Type$class_ClsNameConstants`(): Int {
      // The Type accessor differs from the other five only in its key, cache and default. A copy
      // of this block for another literal needs all three changed together, and the key must be
      // changed both in the annotation and in the liveLiteral call so that the two keep matching.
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
 * These are the literals of the plugin loader file: a method name passed to getMethod, a value for
 * the appPkgName setter, a directory name, a Boolean parameter default, the class-level number 8,
 * and three integers used in the asset copy of cpyAssetsPluginToLocal. The file attribute ties
 * this object to that source file, and each accessor's key locates its literal inside it.
 */
@LiveLiteralFileInfo(file = "/Users/developer/work/example-project/example-skin/ExamplePluginSkin/plugin_common_library/src/main/java/com/lk/plugin/common/LoadPluginApk.kt")
object `LiveLiterals$LoadPluginApkKt` {
    // Cache of State instances, each one holding the current value of
    // its respective live literal.
    private var addAssetPathNameState: State<String>? = null
    // method name looked up by getMethod in loadResource
    @LiveLiteralInfo(key = "String\$arg-0\$call-getMethod\$val-addAssetPath\$fun-loadResource\$class-LoadPluginApk", offset = 2093)
    fun `String$arg_0$call_getMethod$val_addAssetPath$fun_loadResource$class_LoadPluginApk`(): String {
      // Whatever this returns is used as a method name in a lookup by name, so it must match its
      // target exactly, case included. While live literals are off the result is
      // addAssetPathNameDefault itself.
      return if (!isLiveLiteralsEnabled) {
        addAssetPathNameDefault
      } else {
        // Once live literals are enabled, a value set on this State becomes the name that is read
        // on the next call, because the accessor returns the State's current value rather than a
        // stored copy.
        addAssetPathNameState?.value
          ?: liveLiteral("String\$arg-0\$call-getMethod\$val-addAssetPath\$fun-loadResource\$class-LoadPluginApk", addAssetPathNameDefault).also {
            addAssetPathNameState = it
          }.value
      }
    }
    private val addAssetPathNameDefault: String = "addAssetPath"
    /**
     * Cache for the value handed to the appPkgName setter. The key's branch$when segment places
     * the literal inside one branch of a when in loadUninstallApk, so only that branch reads it.
     */
    private var appPkgNameState: State<String>? = null
    // value passed to the appPkgName setter in loadUninstallApk
    @LiveLiteralInfo(key = "String\$branch\$when\$arg-0\$call-\$set-appPkgName\$\$fun-loadUninstallApk\$class-LoadPluginApk", offset = 1554)
    fun `String$branch$when$arg_0$call_$set_appPkgName$$fun_loadUninstallApk$class_LoadPluginApk`(): String {
      // While live literals are off, this returns appPkgNameDefault unchanged. While they are on,
      // the first call creates a State seeded with that default, and later calls return the
      // State's current String.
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
    /**
     * Cache for the right-hand operand of times() in the buffer size of cpyAssetsPluginToLocal.
     * Its key shares every segment after the call-times part with the receiver's key below, which
     * is how the two factors are tied to one expression.
     */
    private var bufferTimesArgState: State<Int>? = null
    // argument of times() for the copy buffer size
    @LiveLiteralInfo(key = "Int\$arg-0\$call-times\$arg-0\$call-\$init\$\$val-byte\$try\$branch\$if\$fun-\$anonymous\$\$arg-1\$call-withContext\$fun-cpyAssetsPluginToLocal\$class-LoadPluginApk", offset = 3637)
    fun `Int$arg_0$call_times$arg_0$call_$init$$val_byte$try$branch$if$fun_$anonymous$$arg_1$call_withContext$fun_cpyAssetsPluginToLocal$class_LoadPluginApk`(): Int {
      // With both factors at their defaults, the buffer size works out as 1024 times 1024, which
      // is 1048576. If a live edit sets this argument to 512, the next read gives 1024 times 512,
      // which is 524288. Each factor has its own State, so one can change without the other.
      return if (!isLiveLiteralsEnabled) {
        bufferTimesArgDefault
      } else {
        bufferTimesArgState?.value
          ?: liveLiteral("Int\$arg-0\$call-times\$arg-0\$call-\$init\$\$val-byte\$try\$branch\$if\$fun-\$anonymous\$\$arg-1\$call-withContext\$fun-cpyAssetsPluginToLocal\$class-LoadPluginApk", bufferTimesArgDefault).also {
            bufferTimesArgState = it
          }.value
      }
    }
    private val bufferTimesArgDefault: Int = 1024
    /**
     * The key's $$this segment marks this literal as the left operand of times(), and its
     * partner's key uses arg-0 to mark the right operand. Apart from that segment, the two keys
     * are identical.
     */
    private var bufferTimesReceiverState: State<Int>? = null
    // receiver of times() for the copy buffer size
    @LiveLiteralInfo(key = "Int\$\$this\$call-times\$arg-0\$call-\$init\$\$val-byte\$try\$branch\$if\$fun-\$anonymous\$\$arg-1\$call-withContext\$fun-cpyAssetsPluginToLocal\$class-LoadPluginApk", offset = 3630)
    fun `Int$$this$call_times$arg_0$call_$init$$val_byte$try$branch$if$fun_$anonymous$$arg_1$call_withContext$fun_cpyAssetsPluginToLocal$class_LoadPluginApk`(): Int {
      // The key path shows where the expression sits: inside a try within an if branch of the
      // lambda that is the second argument to withContext in cpyAssetsPluginToLocal. The
      // multiplication therefore happens each time that branch runs, reading both factors anew.
      return if (!isLiveLiteralsEnabled) {
        bufferTimesReceiverDefault
      } else {
        bufferTimesReceiverState?.value
          ?: liveLiteral("Int\$\$this\$call-times\$arg-0\$call-\$init\$\$val-byte\$try\$branch\$if\$fun-\$anonymous\$\$arg-1\$call-withContext\$fun-cpyAssetsPluginToLocal\$class-LoadPluginApk", bufferTimesReceiverDefault).also {
            bufferTimesReceiverState = it
          }.value
      }
    }
    private val bufferTimesReceiverDefault: Int = 1024
    /**
     * Cache for the default of the test parameter of cpyAssetsPluginToLocal. Because this is a
     * parameter default, Kotlin evaluates it, and so calls this accessor, only when a caller
     * leaves that argument out.
     */
    private var cpyAssetsTestState: State<Boolean>? = null
    // default of the test parameter of cpyAssetsPluginToLocal
    @LiveLiteralInfo(key = "Boolean\$param-test\$fun-cpyAssetsPluginToLocal\$class-LoadPluginApk", offset = 2826)
    fun `Boolean$param_test$fun_cpyAssetsPluginToLocal$class_LoadPluginApk`(): Boolean {
      // Callers that omit test get true while live literals are off. While they are on, those
      // callers get the State's current Boolean, so flipping it changes the default for later
      // calls. Callers that pass test explicitly are unaffected.
      return if (!isLiveLiteralsEnabled) {
        cpyAssetsTestDefault
      } else {
        cpyAssetsTestState?.value
          ?: liveLiteral("Boolean\$param-test\$fun-cpyAssetsPluginToLocal\$class-LoadPluginApk", cpyAssetsTestDefault).also {
            cpyAssetsTestState = it
          }.value
      }
    }
    private val cpyAssetsTestDefault: Boolean = true
    /**
     * Cache for the class-level Int of LoadPluginApk, whose default is 8. The same key shape,
     * Int$class- followed by the class name, and the same default appear for ClsNameConstants,
     * DataStoreKey and PluginContextX.
     */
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
    private val loadPluginApkDefault: Int = 8
    /**
     * Cache for the name that loadDexClassLoader passes to getFilesDirFile. The absolute path of
     * the resulting file becomes optimizedDirectory, as the getAbsolutePath and
     * val-optimizedDirectory segments of the key record.
     */
    private var optimizedDirNameState: State<String>? = null
    // name of the optimized dex directory in loadDexClassLoader
    @LiveLiteralInfo(key = "String\$arg-0\$call-getFilesDirFile\$\$this\$call-getAbsolutePath\$val-optimizedDirectory\$fun-loadDexClassLoader\$class-LoadPluginApk", offset = 1769)
    fun `String$arg_0$call_getFilesDirFile$$this$call_getAbsolutePath$val_optimizedDirectory$fun_loadDexClassLoader$class_LoadPluginApk`(): String {
      // The name is read anew on each call, so with live literals on, a changed State makes the
      // next loadDexClassLoader call build its optimizedDirectory from the new name.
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
     * This default is also the seed of its State. It is a bare name that only becomes a path
     * through the getFilesDirFile and getAbsolutePath calls named in the key.
     */
    private val optimizedDirNameDefault: String = "eag_dexs"
    /**
     * Cache for the Int passed to write() inside the copy loop of cpyAssetsPluginToLocal, whose
     * default is 0.
     */
    private var writeLengthState: State<Int>? = null
    // second argument of write() in the copy loop
    @LiveLiteralInfo(key = "Int\$arg-1\$call-write\$body\$loop\$try\$branch\$if\$fun-\$anonymous\$\$arg-1\$call-withContext\$fun-cpyAssetsPluginToLocal\$class-LoadPluginApk", offset = 3748)
    fun `Int$arg_1$call_write$body$loop$try$branch$if$fun_$anonymous$$arg_1$call_withContext$fun_cpyAssetsPluginToLocal$class_LoadPluginApk`(): Int {
      // In the key, arg-1 counts arguments from zero, so this literal is the second argument of
      // write(). The loop body sits inside the same try, if branch and withContext lambda as the
      // two buffer-size factors, so all three are read within one copy.
      return if (!isLiveLiteralsEnabled) {
        writeLengthDefault
      } else {
        writeLengthState?.value
          ?: liveLiteral("Int\$arg-1\$call-write\$body\$loop\$try\$branch\$if\$fun-\$anonymous\$\$arg-1\$call-withContext\$fun-cpyAssetsPluginToLocal\$class-LoadPluginApk", writeLengthDefault).also {
            writeLengthState = it
          }.value
      }
    }
    private val writeLengthDefault: Int = 0
}

/**
 * This object holds the single literal recorded for PluginContextX.kt, its class-level Int, using
 * the same cache-then-State pattern as the two objects above.
 */
@LiveLiteralFileInfo(file = "/Users/developer/work/example-project/example-skin/ExamplePluginSkin/plugin_common_library/src/main/java/com/lk/plugin/common/PluginContextX.kt")
object `LiveLiterals$PluginContextXKt` {
    // Cache of State instances, each one holding the current value of
    // its respective live literal.
    private var pluginContextXState: State<Int>? = null
    // class PluginContextX
    @LiveLiteralInfo(key = "Int\$class-PluginContextX", offset = -1)
    fun `Int$class_PluginContextX`(): Int {
      // This returns 8 while live literals are off. While they are on, the first call seeds a
      // State with 8 under the key Int$class-PluginContextX and caches it. Since this object has
      // only one accessor, that single cache field is the object's whole mutable state.
      return if (!isLiveLiteralsEnabled) {
        pluginContextXDefault
      } else {
        pluginContextXState?.value
          ?: liveLiteral("Int\$class-PluginContextX", pluginContextXDefault).also {
            // The State is cached before its value is read, so repeated enabled calls reuse one
            // State instead of calling liveLiteral again for the same key.
            pluginContextXState = it
          }.value
      }
    }
    private val pluginContextXDefault: Int = 8
}


/**
 * These are the literals of CustomLayoutDirection.kt, found in offsetCustom, paddingCustom, the
 * function keyed paddingCustom-1, Start, and code in the classes HorizontalCustom,
 * BiasAlignmentCustom, OffsetModifier2 and PaddingModifier1. Each default lives in a private var
 * named after its key, and each cache is a second var with a State$ prefix. The accessors test the
 * cache with an explicit null check instead of the Elvis chain above, which gives the same result.
 */
@LiveLiteralFileInfo(file = "/Users/developer/work/sample-app/plugin_common_library/src/main/java/com/lk/plugin/common/CustomLayoutDirection.kt")
object `LiveLiterals$CustomLayoutDirectionKt` {
    // Boolean$arg-2$call-$init$$arg-0$call-then$fun-offsetCustom$class-CustomLayoutDirection
    private var `Boolean$arg_2$call_$init$$arg_0$call_then$fun_offsetCustom$class_CustomLayoutDirection`: Boolean =
        true
    /**
     * State cache for the third constructor argument (arg-2, counted from zero) of the object
     * passed to then() in offsetCustom. It stays null until the first enabled call below.
     */
    private var `State$Boolean$arg_2$call_$init$$arg_0$call_then$fun_offsetCustom$class_CustomLayoutDirection`: State<Boolean>? =
        null

    /**
     * The accessor's name repeats the key with hyphens turned into underscores, and the annotation
     * and the liveLiteral call carry the same key. Renaming a literal therefore means changing the
     * annotation, the call, both private vars and the function name together.
     */
    @LiveLiteralInfo(key = "Boolean\$arg-2\$call-\$init\$\$arg-0\$call-then\$fun-offsetCustom\$class-CustomLayoutDirection", offset = 2489)
    fun `Boolean$arg_2$call_$init$$arg_0$call_then$fun_offsetCustom$class_CustomLayoutDirection`(): Boolean {
        // The flag is read on every call, so turning live literals on later moves this accessor to
        // the State path on its next call. Before that, the default true is returned and no State
        // exists for this key.
        if (!isLiveLiteralsEnabled) {
            return `Boolean$arg_2$call_$init$$arg_0$call_then$fun_offsetCustom$class_CustomLayoutDirection`
        }
        // Copying the field into a local lets the compiler treat state as non-null after the if.
        // Kotlin will not smart cast a mutable property, since another write could slip in, but it
        // does smart cast a local var, so state.value below needs no !! or ?.
        var state = `State$Boolean$arg_2$call_$init$$arg_0$call_then$fun_offsetCustom$class_CustomLayoutDirection`
        // Once the field holds a State, this test fails and liveLiteral is not called again. The
        // cached State is returned as found.
        if (state == null) {
            // liveLiteral receives the key and the current default. The default only seeds the
            // State, so once the State exists, the value this accessor returns comes from the
            // State and not from the default var.
            state =
                liveLiteral("Boolean\$arg-2\$call-\$init\$\$arg-0\$call-then\$fun-offsetCustom\$class-CustomLayoutDirection",
                    `Boolean$arg_2$call_$init$$arg_0$call_then$fun_offsetCustom$class_CustomLayoutDirection`)
            // Writing the new State back to the field is what lets later calls skip creation.
            // Without it, each enabled call would call liveLiteral again and get back a different
            // State object.
            `State$Boolean$arg_2$call_$init$$arg_0$call_then$fun_offsetCustom$class_CustomLayoutDirection` =
                state
        }
        // Reading .value on a Compose State inside a composition records the read, so a later
        // change to that State can trigger recomposition of the code that read it.
        return state.value
    }

    // Boolean$arg-4$call-$init$$arg-0$call-then$fun-paddingCustom$class-CustomLayoutDirection
    private var `Boolean$arg_4$call_$init$$arg_0$call_then$fun_paddingCustom$class_CustomLayoutDirection`: Boolean =
        true
    /**
     * Cache for the fifth constructor argument (arg-4) of the object passed to then() in
     * paddingCustom. Its default is true, like the offsetCustom argument above, but it has its own
     * key and cache.
     */
    private var `State$Boolean$arg_4$call_$init$$arg_0$call_then$fun_paddingCustom$class_CustomLayoutDirection`: State<Boolean>? =
        null

    /**
     * The debugInspectorInfo strings for paddingCustom further down sit in arg-5 of the same
     * constructor call, the argument right after this Boolean. For offsetCustom, the Boolean is
     * arg-2 and its inspector lambda is arg-3.
     */
    @LiveLiteralInfo(key = "Boolean\$arg-4\$call-\$init\$\$arg-0\$call-then\$fun-paddingCustom\$class-CustomLayoutDirection", offset = 4339)
    fun `Boolean$arg_4$call_$init$$arg_0$call_then$fun_paddingCustom$class_CustomLayoutDirection`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return `Boolean$arg_4$call_$init$$arg_0$call_then$fun_paddingCustom$class_CustomLayoutDirection`
        }
        var state = `State$Boolean$arg_4$call_$init$$arg_0$call_then$fun_paddingCustom$class_CustomLayoutDirection`
        if (state == null) {
            state =
                liveLiteral("Boolean\$arg-4\$call-\$init\$\$arg-0\$call-then\$fun-paddingCustom\$class-CustomLayoutDirection",
                    `Boolean$arg_4$call_$init$$arg_0$call_then$fun_paddingCustom$class_CustomLayoutDirection`)
            `State$Boolean$arg_4$call_$init$$arg_0$call_then$fun_paddingCustom$class_CustomLayoutDirection` =
                state
        }
        return state.value
    }

    // Boolean$arg-4$call-$init$$arg-0$call-then$fun-paddingCustom-1$class-CustomLayoutDirection
    private var `Boolean$arg_4$call_$init$$arg_0$call_then$fun_paddingCustom_1$class_CustomLayoutDirection`: Boolean =
        true
    /**
     * Cache for the arg-4 Boolean of the constructor call in paddingCustom-1. Its key differs from
     * the paddingCustom one, so a change to either leaves the other at true.
     */
    private var `State$Boolean$arg_4$call_$init$$arg_0$call_then$fun_paddingCustom_1$class_CustomLayoutDirection`: State<Boolean>? =
        null

    /**
     * As in paddingCustom, the debugInspectorInfo lambda follows in arg-5 of the same constructor
     * call. Its strings here are padding, horizontal and vertical, instead of padding, start, top,
     * end and bottom.
     */
    @LiveLiteralInfo(key = "Boolean\$arg-4\$call-\$init\$\$arg-0\$call-then\$fun-paddingCustom-1\$class-CustomLayoutDirection", offset = 4920)
    fun `Boolean$arg_4$call_$init$$arg_0$call_then$fun_paddingCustom_1$class_CustomLayoutDirection`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return `Boolean$arg_4$call_$init$$arg_0$call_then$fun_paddingCustom_1$class_CustomLayoutDirection`
        }
        var state = `State$Boolean$arg_4$call_$init$$arg_0$call_then$fun_paddingCustom_1$class_CustomLayoutDirection`
        if (state == null) {
            state =
                liveLiteral("Boolean\$arg-4\$call-\$init\$\$arg-0\$call-then\$fun-paddingCustom-1\$class-CustomLayoutDirection",
                    `Boolean$arg_4$call_$init$$arg_0$call_then$fun_paddingCustom_1$class_CustomLayoutDirection`)
            `State$Boolean$arg_4$call_$init$$arg_0$call_then$fun_paddingCustom_1$class_CustomLayoutDirection` =
                state
        }
        return state.value
    }

    // Boolean$branch$if$fun-equals$class-OffsetModifier2$class-CustomLayoutDirection
    private var `Boolean$branch$if$fun_equals$class_OffsetModifier2$class_CustomLayoutDirection`: Boolean =
        true
    /**
     * Cache for the true in an if branch of OffsetModifier2.equals. The key's branch$if segment
     * marks it as a value inside that branch.
     */
    private var `State$Boolean$branch$if$fun_equals$class_OffsetModifier2$class_CustomLayoutDirection`: State<Boolean>? =
        null

    /**
     * The value is read each time that branch runs, so a live change takes effect on the next
     * equals call that reaches the branch. Equals calls that leave through another path never read
     * it.
     */
    @LiveLiteralInfo(key = "Boolean\$branch\$if\$fun-equals\$class-OffsetModifier2\$class-CustomLayoutDirection", offset = 3476)
    fun `Boolean$branch$if$fun_equals$class_OffsetModifier2$class_CustomLayoutDirection`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return `Boolean$branch$if$fun_equals$class_OffsetModifier2$class_CustomLayoutDirection`
        }
        var state = `State$Boolean$branch$if$fun_equals$class_OffsetModifier2$class_CustomLayoutDirection`
        if (state == null) {
            state =
                liveLiteral("Boolean\$branch\$if\$fun-equals\$class-OffsetModifier2\$class-CustomLayoutDirection",
                    `Boolean$branch$if$fun_equals$class_OffsetModifier2$class_CustomLayoutDirection`)
            `State$Boolean$branch$if$fun_equals$class_OffsetModifier2$class_CustomLayoutDirection` = state
        }
        return state.value
    }

    // Boolean$branch$when$fun-equals$class-BiasAlignmentCustom$class-CustomLayoutDirection
    private var `Boolean$branch$when$fun_equals$class_BiasAlignmentCustom$class_CustomLayoutDirection`: Boolean =
        true
    /**
     * Cache for the true in a when branch of BiasAlignmentCustom.equals. The suffixes -1, -2 and
     * -3 on the keys below keep four otherwise identical key paths in this function distinct.
     */
    private var `State$Boolean$branch$when$fun_equals$class_BiasAlignmentCustom$class_CustomLayoutDirection`: State<Boolean>? =
        null

    /**
     * BiasAlignmentCustom.equals draws five Booleans from this object: this true, three false
     * values keyed when-1 to when-3, and a true keyed directly on fun-equals. Each is read through
     * its own accessor and cache.
     */
    @LiveLiteralInfo(key = "Boolean\$branch\$when\$fun-equals\$class-BiasAlignmentCustom\$class-CustomLayoutDirection", offset = -2)
    fun `Boolean$branch$when$fun_equals$class_BiasAlignmentCustom$class_CustomLayoutDirection`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return `Boolean$branch$when$fun_equals$class_BiasAlignmentCustom$class_CustomLayoutDirection`
        }
        var state = `State$Boolean$branch$when$fun_equals$class_BiasAlignmentCustom$class_CustomLayoutDirection`
        if (state == null) {
            state =
                liveLiteral("Boolean\$branch\$when\$fun-equals\$class-BiasAlignmentCustom\$class-CustomLayoutDirection",
                    `Boolean$branch$when$fun_equals$class_BiasAlignmentCustom$class_CustomLayoutDirection`)
            `State$Boolean$branch$when$fun_equals$class_BiasAlignmentCustom$class_CustomLayoutDirection` = state
        }
        return state.value
    }

    // Boolean$branch$when$fun-equals$class-HorizontalCustom$class-CustomLayoutDirection
    private var `Boolean$branch$when$fun_equals$class_HorizontalCustom$class_CustomLayoutDirection`: Boolean =
        true
    /**
     * Cache for the true in the when of HorizontalCustom.equals. HorizontalCustom has when, when-1
     * and when-2 literals like BiasAlignmentCustom, but no when-3.
     */
    private var `State$Boolean$branch$when$fun_equals$class_HorizontalCustom$class_CustomLayoutDirection`: State<Boolean>? =
        null

    /**
     * While the flag is off this returns the default var's true. While it is on, it returns the
     * State's Boolean, which was seeded from that same var on the first call.
     */
    @LiveLiteralInfo(key = "Boolean\$branch\$when\$fun-equals\$class-HorizontalCustom\$class-CustomLayoutDirection", offset = -2)
    fun `Boolean$branch$when$fun_equals$class_HorizontalCustom$class_CustomLayoutDirection`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return `Boolean$branch$when$fun_equals$class_HorizontalCustom$class_CustomLayoutDirection`
        }
        var state = `State$Boolean$branch$when$fun_equals$class_HorizontalCustom$class_CustomLayoutDirection`
        if (state == null) {
            state =
                liveLiteral("Boolean\$branch\$when\$fun-equals\$class-HorizontalCustom\$class-CustomLayoutDirection",
                    `Boolean$branch$when$fun_equals$class_HorizontalCustom$class_CustomLayoutDirection`)
            `State$Boolean$branch$when$fun_equals$class_HorizontalCustom$class_CustomLayoutDirection` = state
        }
        return state.value
    }

    // Boolean$branch$when$val-otherModifier$fun-equals$class-OffsetModifier2$class-CustomLayoutDirection
    private var `Boolean$branch$when$val_otherModifier$fun_equals$class_OffsetModifier2$class_CustomLayoutDirection`: Boolean =
        false
    /**
     * Cache for the false in a when branch of OffsetModifier2.equals. The extra val-otherModifier
     * segment places the literal inside the when that defines the local otherModifier.
     */
    private var `State$Boolean$branch$when$val_otherModifier$fun_equals$class_OffsetModifier2$class_CustomLayoutDirection`: State<Boolean>? =
        null

    /**
     * The default is false, the opposite of the if-branch true in the same equals. The two have
     * separate keys and caches, so a live edit to one does not touch the other.
     */
    @LiveLiteralInfo(key = "Boolean\$branch\$when\$val-otherModifier\$fun-equals\$class-OffsetModifier2\$class-CustomLayoutDirection", offset = 3549)
    fun `Boolean$branch$when$val_otherModifier$fun_equals$class_OffsetModifier2$class_CustomLayoutDirection`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return `Boolean$branch$when$val_otherModifier$fun_equals$class_OffsetModifier2$class_CustomLayoutDirection`
        }
        var state = `State$Boolean$branch$when$val_otherModifier$fun_equals$class_OffsetModifier2$class_CustomLayoutDirection`
        if (state == null) {
            state =
                liveLiteral("Boolean\$branch\$when\$val-otherModifier\$fun-equals\$class-OffsetModifier2\$class-CustomLayoutDirection",
                    `Boolean$branch$when$val_otherModifier$fun_equals$class_OffsetModifier2$class_CustomLayoutDirection`)
            `State$Boolean$branch$when$val_otherModifier$fun_equals$class_OffsetModifier2$class_CustomLayoutDirection` =
                state
        }
        return state.value
    }

    // Boolean$branch$when$val-otherModifier$fun-equals$class-PaddingModifier1$class-CustomLayoutDirection
    private var `Boolean$branch$when$val_otherModifier$fun_equals$class_PaddingModifier1$class_CustomLayoutDirection`: Boolean =
        false
    /**
     * Cache for the false in the when that defines otherModifier in PaddingModifier1.equals. Its
     * key matches the OffsetModifier2 one above except for the class segment.
     */
    private var `State$Boolean$branch$when$val_otherModifier$fun_equals$class_PaddingModifier1$class_CustomLayoutDirection`: State<Boolean>? =
        null

    /**
     * In this object, PaddingModifier1.equals has only this one Boolean literal, while
     * OffsetModifier2.equals has two: the if-branch true and its own otherModifier false.
     */
    @LiveLiteralInfo(key = "Boolean\$branch\$when\$val-otherModifier\$fun-equals\$class-PaddingModifier1\$class-CustomLayoutDirection", offset = 6950)
    fun `Boolean$branch$when$val_otherModifier$fun_equals$class_PaddingModifier1$class_CustomLayoutDirection`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return `Boolean$branch$when$val_otherModifier$fun_equals$class_PaddingModifier1$class_CustomLayoutDirection`
        }
        var state = `State$Boolean$branch$when$val_otherModifier$fun_equals$class_PaddingModifier1$class_CustomLayoutDirection`
        if (state == null) {
            state =
                liveLiteral("Boolean\$branch\$when\$val-otherModifier\$fun-equals\$class-PaddingModifier1\$class-CustomLayoutDirection",
                    `Boolean$branch$when$val_otherModifier$fun_equals$class_PaddingModifier1$class_CustomLayoutDirection`)
            `State$Boolean$branch$when$val_otherModifier$fun_equals$class_PaddingModifier1$class_CustomLayoutDirection` =
                state
        }
        return state.value
    }

    // Boolean$branch$when-1$fun-equals$class-BiasAlignmentCustom$class-CustomLayoutDirection
    private var `Boolean$branch$when_1$fun_equals$class_BiasAlignmentCustom$class_CustomLayoutDirection`: Boolean =
        false
    /**
     * Cache for the false in the when-1 branch of BiasAlignmentCustom.equals.
     */
    private var `State$Boolean$branch$when_1$fun_equals$class_BiasAlignmentCustom$class_CustomLayoutDirection`: State<Boolean>? =
        null

    /**
     * While the flag is off this returns false. While it is on, the first call seeds the when-1
     * key's State with false, and later calls return its current value, so each when branch of
     * this equals can be changed on its own.
     */
    @LiveLiteralInfo(key = "Boolean\$branch\$when-1\$fun-equals\$class-BiasAlignmentCustom\$class-CustomLayoutDirection", offset = -2)
    fun `Boolean$branch$when_1$fun_equals$class_BiasAlignmentCustom$class_CustomLayoutDirection`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return `Boolean$branch$when_1$fun_equals$class_BiasAlignmentCustom$class_CustomLayoutDirection`
        }
        var state = `State$Boolean$branch$when_1$fun_equals$class_BiasAlignmentCustom$class_CustomLayoutDirection`
        if (state == null) {
            state =
                liveLiteral("Boolean\$branch\$when-1\$fun-equals\$class-BiasAlignmentCustom\$class-CustomLayoutDirection",
                    `Boolean$branch$when_1$fun_equals$class_BiasAlignmentCustom$class_CustomLayoutDirection`)
            `State$Boolean$branch$when_1$fun_equals$class_BiasAlignmentCustom$class_CustomLayoutDirection` =
                state
        }
        return state.value
    }

    // Boolean$branch$when-1$fun-equals$class-HorizontalCustom$class-CustomLayoutDirection
    private var `Boolean$branch$when_1$fun_equals$class_HorizontalCustom$class_CustomLayoutDirection`: Boolean =
        false
    /**
     * Cache for the false in the when-1 branch of HorizontalCustom.equals. It mirrors the when-1
     * literal of BiasAlignmentCustom but has a different class segment, so the two have separate
     * keys and caches.
     */
    private var `State$Boolean$branch$when_1$fun_equals$class_HorizontalCustom$class_CustomLayoutDirection`: State<Boolean>? =
        null

    /**
     * This returns false unless live literals are on, in which case the State for the when-1 key
     * decides the result.
     */
    @LiveLiteralInfo(key = "Boolean\$branch\$when-1\$fun-equals\$class-HorizontalCustom\$class-CustomLayoutDirection", offset = -2)
    fun `Boolean$branch$when_1$fun_equals$class_HorizontalCustom$class_CustomLayoutDirection`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return `Boolean$branch$when_1$fun_equals$class_HorizontalCustom$class_CustomLayoutDirection`
        }
        var state = `State$Boolean$branch$when_1$fun_equals$class_HorizontalCustom$class_CustomLayoutDirection`
        if (state == null) {
            state =
                liveLiteral("Boolean\$branch\$when-1\$fun-equals\$class-HorizontalCustom\$class-CustomLayoutDirection",
                    `Boolean$branch$when_1$fun_equals$class_HorizontalCustom$class_CustomLayoutDirection`)
            `State$Boolean$branch$when_1$fun_equals$class_HorizontalCustom$class_CustomLayoutDirection` =
                state
        }
        return state.value
    }

    // Boolean$branch$when-2$fun-equals$class-BiasAlignmentCustom$class-CustomLayoutDirection
    private var `Boolean$branch$when_2$fun_equals$class_BiasAlignmentCustom$class_CustomLayoutDirection`: Boolean =
        false
    /**
     * Cache for the false in the when-2 branch of BiasAlignmentCustom.equals.
     */
    private var `State$Boolean$branch$when_2$fun_equals$class_BiasAlignmentCustom$class_CustomLayoutDirection`: State<Boolean>? =
        null

    /**
     * This takes the same path as when-1: the stored false is returned directly while the flag is
     * off, and it only seeds the State once the flag is on.
     */
    @LiveLiteralInfo(key = "Boolean\$branch\$when-2\$fun-equals\$class-BiasAlignmentCustom\$class-CustomLayoutDirection", offset = -2)
    fun `Boolean$branch$when_2$fun_equals$class_BiasAlignmentCustom$class_CustomLayoutDirection`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return `Boolean$branch$when_2$fun_equals$class_BiasAlignmentCustom$class_CustomLayoutDirection`
        }
        var state = `State$Boolean$branch$when_2$fun_equals$class_BiasAlignmentCustom$class_CustomLayoutDirection`
        if (state == null) {
            state =
                liveLiteral("Boolean\$branch\$when-2\$fun-equals\$class-BiasAlignmentCustom\$class-CustomLayoutDirection",
                    `Boolean$branch$when_2$fun_equals$class_BiasAlignmentCustom$class_CustomLayoutDirection`)
            `State$Boolean$branch$when_2$fun_equals$class_BiasAlignmentCustom$class_CustomLayoutDirection` =
                state
        }
        return state.value
    }

    // Boolean$branch$when-2$fun-equals$class-HorizontalCustom$class-CustomLayoutDirection
    private var `Boolean$branch$when_2$fun_equals$class_HorizontalCustom$class_CustomLayoutDirection`: Boolean =
        false
    /**
     * Cache for the false in the when-2 branch of HorizontalCustom.equals, the highest-numbered
     * when literal for that class.
     */
    private var `State$Boolean$branch$when_2$fun_equals$class_HorizontalCustom$class_CustomLayoutDirection`: State<Boolean>? =
        null

    /**
     * With live literals enabled, the result comes from the State on every call, so after the
     * first call it is the State, not the default var, that supplies this branch's Boolean.
     */
    @LiveLiteralInfo(key = "Boolean\$branch\$when-2\$fun-equals\$class-HorizontalCustom\$class-CustomLayoutDirection", offset = -2)
    fun `Boolean$branch$when_2$fun_equals$class_HorizontalCustom$class_CustomLayoutDirection`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return `Boolean$branch$when_2$fun_equals$class_HorizontalCustom$class_CustomLayoutDirection`
        }
        var state = `State$Boolean$branch$when_2$fun_equals$class_HorizontalCustom$class_CustomLayoutDirection`
        if (state == null) {
            state =
                liveLiteral("Boolean\$branch\$when-2\$fun-equals\$class-HorizontalCustom\$class-CustomLayoutDirection",
                    `Boolean$branch$when_2$fun_equals$class_HorizontalCustom$class_CustomLayoutDirection`)
            `State$Boolean$branch$when_2$fun_equals$class_HorizontalCustom$class_CustomLayoutDirection` =
                state
        }
        return state.value
    }

    // Boolean$branch$when-3$fun-equals$class-BiasAlignmentCustom$class-CustomLayoutDirection
    private var `Boolean$branch$when_3$fun_equals$class_BiasAlignmentCustom$class_CustomLayoutDirection`: Boolean =
        false
    /**
     * Cache for the false in the when-3 branch of BiasAlignmentCustom.equals. Of the classes here,
     * only BiasAlignmentCustom has a when-3 literal.
     */
    private var `State$Boolean$branch$when_3$fun_equals$class_BiasAlignmentCustom$class_CustomLayoutDirection`: State<Boolean>? =
        null

    /**
     * This returns the when-3 Boolean. Only the key, the default var and the cache field differ
     * from the neighbouring accessors.
     */
    @LiveLiteralInfo(key = "Boolean\$branch\$when-3\$fun-equals\$class-BiasAlignmentCustom\$class-CustomLayoutDirection", offset = -2)
    fun `Boolean$branch$when_3$fun_equals$class_BiasAlignmentCustom$class_CustomLayoutDirection`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return `Boolean$branch$when_3$fun_equals$class_BiasAlignmentCustom$class_CustomLayoutDirection`
        }
        var state = `State$Boolean$branch$when_3$fun_equals$class_BiasAlignmentCustom$class_CustomLayoutDirection`
        if (state == null) {
            state =
                liveLiteral("Boolean\$branch\$when-3\$fun-equals\$class-BiasAlignmentCustom\$class-CustomLayoutDirection",
                    `Boolean$branch$when_3$fun_equals$class_BiasAlignmentCustom$class_CustomLayoutDirection`)
            `State$Boolean$branch$when_3$fun_equals$class_BiasAlignmentCustom$class_CustomLayoutDirection` =
                state
        }
        return state.value
    }

    // Boolean$fun-equals$class-BiasAlignmentCustom$class-CustomLayoutDirection
    private var `Boolean$fun_equals$class_BiasAlignmentCustom$class_CustomLayoutDirection`: Boolean =
        true
    /**
     * Cache for the true keyed directly on BiasAlignmentCustom.equals. Its key has no branch
     * segment, so the literal sits in the function body itself rather than inside a when or if
     * branch.
     */
    private var `State$Boolean$fun_equals$class_BiasAlignmentCustom$class_CustomLayoutDirection`: State<Boolean>? =
        null

    /**
     * This true and the when-branch literals are all Booleans that equals reads. A live change to
     * this one alters the calls that reach it and leaves the branch literals as they are.
     */
    @LiveLiteralInfo(key = "Boolean\$fun-equals\$class-BiasAlignmentCustom\$class-CustomLayoutDirection", offset = -2)
    fun `Boolean$fun_equals$class_BiasAlignmentCustom$class_CustomLayoutDirection`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return `Boolean$fun_equals$class_BiasAlignmentCustom$class_CustomLayoutDirection`
        }
        var state = `State$Boolean$fun_equals$class_BiasAlignmentCustom$class_CustomLayoutDirection`
        if (state == null) {
            state =
                liveLiteral("Boolean\$fun-equals\$class-BiasAlignmentCustom\$class-CustomLayoutDirection",
                    `Boolean$fun_equals$class_BiasAlignmentCustom$class_CustomLayoutDirection`)
            `State$Boolean$fun_equals$class_BiasAlignmentCustom$class_CustomLayoutDirection` = state
        }
        return state.value
    }

    // Boolean$fun-equals$class-HorizontalCustom$class-CustomLayoutDirection
    private var `Boolean$fun_equals$class_HorizontalCustom$class_CustomLayoutDirection`: Boolean =
        true
    /**
     * Cache for the true keyed directly on HorizontalCustom.equals, the counterpart of the
     * BiasAlignmentCustom one above.
     */
    private var `State$Boolean$fun_equals$class_HorizontalCustom$class_CustomLayoutDirection`: State<Boolean>? =
        null

    /**
     * This returns that true, or the State's current value when live literals are on.
     */
    @LiveLiteralInfo(key = "Boolean\$fun-equals\$class-HorizontalCustom\$class-CustomLayoutDirection", offset = -2)
    fun `Boolean$fun_equals$class_HorizontalCustom$class_CustomLayoutDirection`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return `Boolean$fun_equals$class_HorizontalCustom$class_CustomLayoutDirection`
        }
        var state = `State$Boolean$fun_equals$class_HorizontalCustom$class_CustomLayoutDirection`
        if (state == null) {
            state =
                liveLiteral("Boolean\$fun-equals\$class-HorizontalCustom\$class-CustomLayoutDirection",
                    `Boolean$fun_equals$class_HorizontalCustom$class_CustomLayoutDirection`)
            `State$Boolean$fun_equals$class_HorizontalCustom$class_CustomLayoutDirection` = state
        }
        return state.value
    }

    // Float$arg-0$call-$init$$fun-Start$class-CustomLayoutDirection
    private var `Float$arg_0$call_$init$$fun_Start$class_CustomLayoutDirection`: Float = -1f
    /**
     * Cache for the first constructor argument, -1f, in the function Start. It has the same
     * default as the bias parameter default of HorizontalCustom below, but a separate key, so the
     * two can diverge under live edits.
     */
    private var `State$Float$arg_0$call_$init$$fun_Start$class_CustomLayoutDirection`: State<Float>? =
        null

    /**
     * The default var keeps the sign, so the disabled path returns -1f as written. The enabled
     * path seeds the State with -1f on the first call.
     */
    @LiveLiteralInfo(key = "Float\$arg-0\$call-\$init\$\$fun-Start\$class-CustomLayoutDirection", offset = 1109)
    fun `Float$arg_0$call_$init$$fun_Start$class_CustomLayoutDirection`(): Float {
        if (!isLiveLiteralsEnabled) {
            return `Float$arg_0$call_$init$$fun_Start$class_CustomLayoutDirection`
        }
        var state = `State$Float$arg_0$call_$init$$fun_Start$class_CustomLayoutDirection`
        if (state == null) {
            state =
                liveLiteral("Float\$arg-0\$call-\$init\$\$fun-Start\$class-CustomLayoutDirection",
                    `Float$arg_0$call_$init$$fun_Start$class_CustomLayoutDirection`)
            `State$Float$arg_0$call_$init$$fun_Start$class_CustomLayoutDirection` = state
        }
        return state.value
    }

    // Float$arg-0$call-div$val-center$fun-align$class-HorizontalCustom$class-CustomLayoutDirection
    private var `Float$arg_0$call_div$val_center$fun_align$class_HorizontalCustom$class_CustomLayoutDirection`: Float =
        2f
    /**
     * Cache for the divisor 2f in val center inside HorizontalCustom.align. The key's arg-0 of
     * call-div marks 2f as the right-hand operand of the division.
     */
    private var `State$Float$arg_0$call_div$val_center$fun_align$class_HorizontalCustom$class_CustomLayoutDirection`: State<Float>? =
        null

    /**
     * For example, if the value being divided is 100f, center is 100f / 2f = 50f. If a live edit
     * sets the divisor to 4f, the next align call gives 25f. A divisor of 0f gives Infinity,
     * because Float division by zero does not throw.
     */
    @LiveLiteralInfo(key = "Float\$arg-0\$call-div\$val-center\$fun-align\$class-HorizontalCustom\$class-CustomLayoutDirection", offset = 1504)
    fun `Float$arg_0$call_div$val_center$fun_align$class_HorizontalCustom$class_CustomLayoutDirection`(): Float {
        if (!isLiveLiteralsEnabled) {
            return `Float$arg_0$call_div$val_center$fun_align$class_HorizontalCustom$class_CustomLayoutDirection`
        }
        var state = `State$Float$arg_0$call_div$val_center$fun_align$class_HorizontalCustom$class_CustomLayoutDirection`
        if (state == null) {
            state =
                liveLiteral("Float\$arg-0\$call-div\$val-center\$fun-align\$class-HorizontalCustom\$class-CustomLayoutDirection",
                    `Float$arg_0$call_div$val_center$fun_align$class_HorizontalCustom$class_CustomLayoutDirection`)
            `State$Float$arg_0$call_div$val_center$fun_align$class_HorizontalCustom$class_CustomLayoutDirection` =
                state
        }
        return state.value
    }

    // Float$arg-0$call-div$val-centerX$fun-align$class-BiasAlignmentCustom$class-CustomLayoutDirection
    private var `Float$arg_0$call_div$val_centerX$fun_align$class_BiasAlignmentCustom$class_CustomLayoutDirection`: Float =
        2f
    /**
     * Cache for the divisor 2f in val centerX inside BiasAlignmentCustom.align.
     */
    private var `State$Float$arg_0$call_div$val_centerX$fun_align$class_BiasAlignmentCustom$class_CustomLayoutDirection`: State<Float>? =
        null

    /**
     * centerX and centerY each have their own 2f, so editing one divisor moves only one axis. With
     * a dividend of 80f and the default 2f, centerX is 40f.
     */
    @LiveLiteralInfo(key = "Float\$arg-0\$call-div\$val-centerX\$fun-align\$class-BiasAlignmentCustom\$class-CustomLayoutDirection", offset = 2004)
    fun `Float$arg_0$call_div$val_centerX$fun_align$class_BiasAlignmentCustom$class_CustomLayoutDirection`(): Float {
        if (!isLiveLiteralsEnabled) {
            return `Float$arg_0$call_div$val_centerX$fun_align$class_BiasAlignmentCustom$class_CustomLayoutDirection`
        }
        var state = `State$Float$arg_0$call_div$val_centerX$fun_align$class_BiasAlignmentCustom$class_CustomLayoutDirection`
        if (state == null) {
            state =
                liveLiteral("Float\$arg-0\$call-div\$val-centerX\$fun-align\$class-BiasAlignmentCustom\$class-CustomLayoutDirection",
                    `Float$arg_0$call_div$val_centerX$fun_align$class_BiasAlignmentCustom$class_CustomLayoutDirection`)
            `State$Float$arg_0$call_div$val_centerX$fun_align$class_BiasAlignmentCustom$class_CustomLayoutDirection` =
                state
        }
        return state.value
    }

    // Float$arg-0$call-div$val-centerY$fun-align$class-BiasAlignmentCustom$class-CustomLayoutDirection
    private var `Float$arg_0$call_div$val_centerY$fun_align$class_BiasAlignmentCustom$class_CustomLayoutDirection`: Float =
        2f
    /**
     * Cache for the divisor 2f in val centerY inside BiasAlignmentCustom.align. It is separate
     * from the centerX one.
     */
    private var `State$Float$arg_0$call_div$val_centerY$fun_align$class_BiasAlignmentCustom$class_CustomLayoutDirection`: State<Float>? =
        null

    /**
     * While the flag is off the divisor is 2f from the default var. While it is on, the divisor is
     * whatever the State for the centerY key holds, seeded with 2f.
     */
    @LiveLiteralInfo(key = "Float\$arg-0\$call-div\$val-centerY\$fun-align\$class-BiasAlignmentCustom\$class-CustomLayoutDirection", offset = 2074)
    fun `Float$arg_0$call_div$val_centerY$fun_align$class_BiasAlignmentCustom$class_CustomLayoutDirection`(): Float {
        if (!isLiveLiteralsEnabled) {
            return `Float$arg_0$call_div$val_centerY$fun_align$class_BiasAlignmentCustom$class_CustomLayoutDirection`
        }
        var state = `State$Float$arg_0$call_div$val_centerY$fun_align$class_BiasAlignmentCustom$class_CustomLayoutDirection`
        if (state == null) {
            state =
                liveLiteral("Float\$arg-0\$call-div\$val-centerY\$fun-align\$class-BiasAlignmentCustom\$class-CustomLayoutDirection",
                    `Float$arg_0$call_div$val_centerY$fun_align$class_BiasAlignmentCustom$class_CustomLayoutDirection`)
            `State$Float$arg_0$call_div$val_centerY$fun_align$class_BiasAlignmentCustom$class_CustomLayoutDirection` =
                state
        }
        return state.value
    }

    // Float$param-bias$class-HorizontalCustom$class-CustomLayoutDirection
    private var `Float$param_bias$class_HorizontalCustom$class_CustomLayoutDirection`: Float =
        -1f
    /**
     * Cache for the default of the bias parameter of HorizontalCustom. Being a parameter default,
     * it is read only when a HorizontalCustom is created without a bias.
     */
    private var `State$Float$param_bias$class_HorizontalCustom$class_CustomLayoutDirection`: State<Float>? =
        null

    /**
     * This returns -1f unless live literals are on. Code that passes bias explicitly never calls
     * this accessor, so edits to the literal do not affect it.
     */
    @LiveLiteralInfo(key = "Float\$param-bias\$class-HorizontalCustom\$class-CustomLayoutDirection", offset = 1194)
    fun `Float$param_bias$class_HorizontalCustom$class_CustomLayoutDirection`(): Float {
        if (!isLiveLiteralsEnabled) {
            return `Float$param_bias$class_HorizontalCustom$class_CustomLayoutDirection`
        }
        var state = `State$Float$param_bias$class_HorizontalCustom$class_CustomLayoutDirection`
        if (state == null) {
            state =
                liveLiteral("Float\$param-bias\$class-HorizontalCustom\$class-CustomLayoutDirection",
                    `Float$param_bias$class_HorizontalCustom$class_CustomLayoutDirection`)
            `State$Float$param_bias$class_HorizontalCustom$class_CustomLayoutDirection` = state
        }
        return state.value
    }

    // Int$$$this$call-$get-dp$$param-bottom$class-PaddingModifier1$class-CustomLayoutDirection
    private var `Int$$$this$call_$get_dp$$param_bottom$class_PaddingModifier1$class_CustomLayoutDirection`: Int =
        0
    /**
     * Cache for the 0 that receives the dp getter in the default of the bottom parameter of
     * PaddingModifier1, that is, the Int behind a 0.dp default.
     */
    private var `State$Int$$$this$call_$get_dp$$param_bottom$class_PaddingModifier1$class_CustomLayoutDirection`: State<Int>? =
        null

    /**
     * Twelve dp literals in this object default to 0, all in parameter defaults: start, top, end
     * and bottom for both PaddingModifier1 and paddingCustom, horizontal and vertical for
     * paddingCustom-1, and x and y for offsetCustom.
     */
    @LiveLiteralInfo(key = "Int\$\$\$this\$call-\$get-dp\$\$param-bottom\$class-PaddingModifier1\$class-CustomLayoutDirection", offset = 5290)
    fun `Int$$$this$call_$get_dp$$param_bottom$class_PaddingModifier1$class_CustomLayoutDirection`(): Int {
        if (!isLiveLiteralsEnabled) {
            return `Int$$$this$call_$get_dp$$param_bottom$class_PaddingModifier1$class_CustomLayoutDirection`
        }
        var state = `State$Int$$$this$call_$get_dp$$param_bottom$class_PaddingModifier1$class_CustomLayoutDirection`
        if (state == null) {
            state =
                liveLiteral("Int\$\$\$this\$call-\$get-dp\$\$param-bottom\$class-PaddingModifier1\$class-CustomLayoutDirection",
                    `Int$$$this$call_$get_dp$$param_bottom$class_PaddingModifier1$class_CustomLayoutDirection`)
            `State$Int$$$this$call_$get_dp$$param_bottom$class_PaddingModifier1$class_CustomLayoutDirection` =
                state
        }
        return state.value
    }

    // Int$$$this$call-$get-dp$$param-bottom$fun-paddingCustom$class-CustomLayoutDirection
    private var `Int$$$this$call_$get_dp$$param_bottom$fun_paddingCustom$class_CustomLayoutDirection`: Int =
        0
    /**
     * Cache for the 0 behind the bottom default of paddingCustom. It is separate from the
     * PaddingModifier1 bottom default, although both start at 0.
     */
    private var `State$Int$$$this$call_$get_dp$$param_bottom$fun_paddingCustom$class_CustomLayoutDirection`: State<Int>? =
        null

    /**
     * A parameter default is evaluated only when the caller omits that argument, so this accessor
     * runs only for paddingCustom calls without bottom. With live literals on and the State set to
     * 8, such a call would get 8.dp.
     */
    @LiveLiteralInfo(key = "Int\$\$\$this\$call-\$get-dp\$\$param-bottom\$fun-paddingCustom\$class-CustomLayoutDirection", offset = 4164)
    fun `Int$$$this$call_$get_dp$$param_bottom$fun_paddingCustom$class_CustomLayoutDirection`(): Int {
        if (!isLiveLiteralsEnabled) {
            return `Int$$$this$call_$get_dp$$param_bottom$fun_paddingCustom$class_CustomLayoutDirection`
        }
        var state = `State$Int$$$this$call_$get_dp$$param_bottom$fun_paddingCustom$class_CustomLayoutDirection`
        if (state == null) {
            state =
                liveLiteral("Int\$\$\$this\$call-\$get-dp\$\$param-bottom\$fun-paddingCustom\$class-CustomLayoutDirection",
                    `Int$$$this$call_$get_dp$$param_bottom$fun_paddingCustom$class_CustomLayoutDirection`)
            `State$Int$$$this$call_$get_dp$$param_bottom$fun_paddingCustom$class_CustomLayoutDirection` =
                state
        }
        return state.value
    }

    // Int$$$this$call-$get-dp$$param-end$class-PaddingModifier1$class-CustomLayoutDirection
    private var `Int$$$this$call_$get_dp$$param_end$class_PaddingModifier1$class_CustomLayoutDirection`: Int =
        0
    /**
     * Cache for the 0 behind the end default of PaddingModifier1.
     */
    private var `State$Int$$$this$call_$get_dp$$param_end$class_PaddingModifier1$class_CustomLayoutDirection`: State<Int>? =
        null

    /**
     * This returns the Int that the dp getter turns into the end default: 0 gives 0.dp, and a live
     * edit to 4 would give 4.dp for constructions that omit end.
     */
    @LiveLiteralInfo(key = "Int\$\$\$this\$call-\$get-dp\$\$param-end\$class-PaddingModifier1\$class-CustomLayoutDirection", offset = 5259)
    fun `Int$$$this$call_$get_dp$$param_end$class_PaddingModifier1$class_CustomLayoutDirection`(): Int {
        if (!isLiveLiteralsEnabled) {
            return `Int$$$this$call_$get_dp$$param_end$class_PaddingModifier1$class_CustomLayoutDirection`
        }
        var state = `State$Int$$$this$call_$get_dp$$param_end$class_PaddingModifier1$class_CustomLayoutDirection`
        if (state == null) {
            state =
                liveLiteral("Int\$\$\$this\$call-\$get-dp\$\$param-end\$class-PaddingModifier1\$class-CustomLayoutDirection",
                    `Int$$$this$call_$get_dp$$param_end$class_PaddingModifier1$class_CustomLayoutDirection`)
            `State$Int$$$this$call_$get_dp$$param_end$class_PaddingModifier1$class_CustomLayoutDirection` =
                state
        }
        return state.value
    }

    // Int$$$this$call-$get-dp$$param-end$fun-paddingCustom$class-CustomLayoutDirection
    private var `Int$$$this$call_$get_dp$$param_end$fun_paddingCustom$class_CustomLayoutDirection`: Int =
        0
    /**
     * Cache for the 0 behind the end default of paddingCustom.
     */
    private var `State$Int$$$this$call_$get_dp$$param_end$fun_paddingCustom$class_CustomLayoutDirection`: State<Int>? =
        null

    /**
     * While the flag is off this returns 0. While it is on, it returns the State's Int for the
     * paddingCustom end key, seeded with 0.
     */
    @LiveLiteralInfo(key = "Int\$\$\$this\$call-\$get-dp\$\$param-end\$fun-paddingCustom\$class-CustomLayoutDirection", offset = 4137)
    fun `Int$$$this$call_$get_dp$$param_end$fun_paddingCustom$class_CustomLayoutDirection`(): Int {
        if (!isLiveLiteralsEnabled) {
            return `Int$$$this$call_$get_dp$$param_end$fun_paddingCustom$class_CustomLayoutDirection`
        }
        var state = `State$Int$$$this$call_$get_dp$$param_end$fun_paddingCustom$class_CustomLayoutDirection`
        if (state == null) {
            state =
                liveLiteral("Int\$\$\$this\$call-\$get-dp\$\$param-end\$fun-paddingCustom\$class-CustomLayoutDirection",
                    `Int$$$this$call_$get_dp$$param_end$fun_paddingCustom$class_CustomLayoutDirection`)
            `State$Int$$$this$call_$get_dp$$param_end$fun_paddingCustom$class_CustomLayoutDirection` = state
        }
        return state.value
    }

    // Int$$$this$call-$get-dp$$param-horizontal$fun-paddingCustom-1$class-CustomLayoutDirection
    private var `Int$$$this$call_$get_dp$$param_horizontal$fun_paddingCustom_1$class_CustomLayoutDirection`: Int =
        0
    /**
     * Cache for the 0 behind the horizontal default of paddingCustom-1, the variant whose
     * inspector labels are horizontal and vertical.
     */
    private var `State$Int$$$this$call_$get_dp$$param_horizontal$fun_paddingCustom_1$class_CustomLayoutDirection`: State<Int>? =
        null

    /**
     * This is read only when paddingCustom-1 is called without a horizontal argument. An edit to
     * it leaves the vertical default, which has its own key, at 0.
     */
    @LiveLiteralInfo(key = "Int\$\$\$this\$call-\$get-dp\$\$param-horizontal\$fun-paddingCustom-1\$class-CustomLayoutDirection", offset = 4697)
    fun `Int$$$this$call_$get_dp$$param_horizontal$fun_paddingCustom_1$class_CustomLayoutDirection`(): Int {
        if (!isLiveLiteralsEnabled) {
            return `Int$$$this$call_$get_dp$$param_horizontal$fun_paddingCustom_1$class_CustomLayoutDirection`
        }
        var state = `State$Int$$$this$call_$get_dp$$param_horizontal$fun_paddingCustom_1$class_CustomLayoutDirection`
        if (state == null) {
            state =
                liveLiteral("Int\$\$\$this\$call-\$get-dp\$\$param-horizontal\$fun-paddingCustom-1\$class-CustomLayoutDirection",
                    `Int$$$this$call_$get_dp$$param_horizontal$fun_paddingCustom_1$class_CustomLayoutDirection`)
            `State$Int$$$this$call_$get_dp$$param_horizontal$fun_paddingCustom_1$class_CustomLayoutDirection` =
                state
        }
        return state.value
    }

    // Int$$$this$call-$get-dp$$param-start$class-PaddingModifier1$class-CustomLayoutDirection
    private var `Int$$$this$call_$get_dp$$param_start$class_PaddingModifier1$class_CustomLayoutDirection`: Int =
        0
    /**
     * Cache for the 0 behind the start default of PaddingModifier1.
     */
    private var `State$Int$$$this$call_$get_dp$$param_start$class_PaddingModifier1$class_CustomLayoutDirection`: State<Int>? =
        null

    /**
     * PaddingModifier1 takes its four edge defaults from four separate accessors, start, top, end
     * and bottom, so each edge can be edited alone. With all four at 0, an instance built without
     * passing any of them gets 0.dp on every edge.
     */
    @LiveLiteralInfo(key = "Int\$\$\$this\$call-\$get-dp\$\$param-start\$class-PaddingModifier1\$class-CustomLayoutDirection", offset = 5203)
    fun `Int$$$this$call_$get_dp$$param_start$class_PaddingModifier1$class_CustomLayoutDirection`(): Int {
        if (!isLiveLiteralsEnabled) {
            return `Int$$$this$call_$get_dp$$param_start$class_PaddingModifier1$class_CustomLayoutDirection`
        }
        var state = `State$Int$$$this$call_$get_dp$$param_start$class_PaddingModifier1$class_CustomLayoutDirection`
        if (state == null) {
            state =
                liveLiteral("Int\$\$\$this\$call-\$get-dp\$\$param-start\$class-PaddingModifier1\$class-CustomLayoutDirection",
                    `Int$$$this$call_$get_dp$$param_start$class_PaddingModifier1$class_CustomLayoutDirection`)
            `State$Int$$$this$call_$get_dp$$param_start$class_PaddingModifier1$class_CustomLayoutDirection` =
                state
        }
        return state.value
    }

    // Int$$$this$call-$get-dp$$param-start$fun-paddingCustom$class-CustomLayoutDirection
    private var `Int$$$this$call_$get_dp$$param_start$fun_paddingCustom$class_CustomLayoutDirection`: Int =
        0
    /**
     * Cache for the 0 behind the start default of paddingCustom.
     */
    private var `State$Int$$$this$call_$get_dp$$param_start$fun_paddingCustom$class_CustomLayoutDirection`: State<Int>? =
        null

    /**
     * The key's $$$this$call-$get-dp$ segment records that the literal is the receiver of the dp
     * property getter, which is why this accessor returns a plain Int rather than a Dp.
     */
    @LiveLiteralInfo(key = "Int\$\$\$this\$call-\$get-dp\$\$param-start\$fun-paddingCustom\$class-CustomLayoutDirection", offset = 4089)
    fun `Int$$$this$call_$get_dp$$param_start$fun_paddingCustom$class_CustomLayoutDirection`(): Int {
        if (!isLiveLiteralsEnabled) {
            return `Int$$$this$call_$get_dp$$param_start$fun_paddingCustom$class_CustomLayoutDirection`
        }
        var state = `State$Int$$$this$call_$get_dp$$param_start$fun_paddingCustom$class_CustomLayoutDirection`
        if (state == null) {
            state =
                liveLiteral("Int\$\$\$this\$call-\$get-dp\$\$param-start\$fun-paddingCustom\$class-CustomLayoutDirection",
                    `Int$$$this$call_$get_dp$$param_start$fun_paddingCustom$class_CustomLayoutDirection`)
            `State$Int$$$this$call_$get_dp$$param_start$fun_paddingCustom$class_CustomLayoutDirection` = state
        }
        return state.value
    }

    // Int$$$this$call-$get-dp$$param-top$class-PaddingModifier1$class-CustomLayoutDirection
    private var `Int$$$this$call_$get_dp$$param_top$class_PaddingModifier1$class_CustomLayoutDirection`: Int =
        0
    /**
     * Cache for the 0 behind the top default of PaddingModifier1.
     */
    private var `State$Int$$$this$call_$get_dp$$param_top$class_PaddingModifier1$class_CustomLayoutDirection`: State<Int>? =
        null

    /**
     * This returns 0, or the live value for the PaddingModifier1 top key. Apart from the default,
     * it shares nothing with the paddingCustom top accessor below.
     */
    @LiveLiteralInfo(key = "Int\$\$\$this\$call-\$get-dp\$\$param-top\$class-PaddingModifier1\$class-CustomLayoutDirection", offset = 5231)
    fun `Int$$$this$call_$get_dp$$param_top$class_PaddingModifier1$class_CustomLayoutDirection`(): Int {
        if (!isLiveLiteralsEnabled) {
            return `Int$$$this$call_$get_dp$$param_top$class_PaddingModifier1$class_CustomLayoutDirection`
        }
        var state = `State$Int$$$this$call_$get_dp$$param_top$class_PaddingModifier1$class_CustomLayoutDirection`
        if (state == null) {
            state =
                liveLiteral("Int\$\$\$this\$call-\$get-dp\$\$param-top\$class-PaddingModifier1\$class-CustomLayoutDirection",
                    `Int$$$this$call_$get_dp$$param_top$class_PaddingModifier1$class_CustomLayoutDirection`)
            `State$Int$$$this$call_$get_dp$$param_top$class_PaddingModifier1$class_CustomLayoutDirection` =
                state
        }
        return state.value
    }

    // Int$$$this$call-$get-dp$$param-top$fun-paddingCustom$class-CustomLayoutDirection
    private var `Int$$$this$call_$get_dp$$param_top$fun_paddingCustom$class_CustomLayoutDirection`: Int =
        0
    /**
     * Cache for the 0 behind the top default of paddingCustom.
     */
    private var `State$Int$$$this$call_$get_dp$$param_top$fun_paddingCustom$class_CustomLayoutDirection`: State<Int>? =
        null

    /**
     * Only the top parameter of paddingCustom reads this, and only when the caller leaves top out.
     */
    @LiveLiteralInfo(key = "Int\$\$\$this\$call-\$get-dp\$\$param-top\$fun-paddingCustom\$class-CustomLayoutDirection", offset = 4113)
    fun `Int$$$this$call_$get_dp$$param_top$fun_paddingCustom$class_CustomLayoutDirection`(): Int {
        if (!isLiveLiteralsEnabled) {
            return `Int$$$this$call_$get_dp$$param_top$fun_paddingCustom$class_CustomLayoutDirection`
        }
        var state = `State$Int$$$this$call_$get_dp$$param_top$fun_paddingCustom$class_CustomLayoutDirection`
        if (state == null) {
            state =
                liveLiteral("Int\$\$\$this\$call-\$get-dp\$\$param-top\$fun-paddingCustom\$class-CustomLayoutDirection",
                    `Int$$$this$call_$get_dp$$param_top$fun_paddingCustom$class_CustomLayoutDirection`)
            `State$Int$$$this$call_$get_dp$$param_top$fun_paddingCustom$class_CustomLayoutDirection` = state
        }
        return state.value
    }

    // Int$$$this$call-$get-dp$$param-vertical$fun-paddingCustom-1$class-CustomLayoutDirection
    private var `Int$$$this$call_$get_dp$$param_vertical$fun_paddingCustom_1$class_CustomLayoutDirection`: Int =
        0
    /**
     * Cache for the 0 behind the vertical default of paddingCustom-1.
     */
    private var `State$Int$$$this$call_$get_dp$$param_vertical$fun_paddingCustom_1$class_CustomLayoutDirection`: State<Int>? =
        null

    /**
     * This returns 0 while the flag is off. Once it is on, the vertical key's State, seeded with
     * 0, supplies the value.
     */
    @LiveLiteralInfo(key = "Int\$\$\$this\$call-\$get-dp\$\$param-vertical\$fun-paddingCustom-1\$class-CustomLayoutDirection", offset = 4726)
    fun `Int$$$this$call_$get_dp$$param_vertical$fun_paddingCustom_1$class_CustomLayoutDirection`(): Int {
        if (!isLiveLiteralsEnabled) {
            return `Int$$$this$call_$get_dp$$param_vertical$fun_paddingCustom_1$class_CustomLayoutDirection`
        }
        var state = `State$Int$$$this$call_$get_dp$$param_vertical$fun_paddingCustom_1$class_CustomLayoutDirection`
        if (state == null) {
            state =
                liveLiteral("Int\$\$\$this\$call-\$get-dp\$\$param-vertical\$fun-paddingCustom-1\$class-CustomLayoutDirection",
                    `Int$$$this$call_$get_dp$$param_vertical$fun_paddingCustom_1$class_CustomLayoutDirection`)
            `State$Int$$$this$call_$get_dp$$param_vertical$fun_paddingCustom_1$class_CustomLayoutDirection` =
                state
        }
        return state.value
    }

    // Int$$$this$call-$get-dp$$param-x$fun-offsetCustom$class-CustomLayoutDirection
    private var `Int$$$this$call_$get_dp$$param_x$fun_offsetCustom$class_CustomLayoutDirection`: Int =
        0
    /**
     * Cache for the 0 behind the x default of offsetCustom. The y default has its own cache below.
     */
    private var `State$Int$$$this$call_$get_dp$$param_x$fun_offsetCustom$class_CustomLayoutDirection`: State<Int>? =
        null

    /**
     * With x and y both left out and both literals at 0, offsetCustom gets 0.dp on each axis. A
     * live edit of this literal to 10 would shift only x, to 10.dp.
     */
    @LiveLiteralInfo(key = "Int\$\$\$this\$call-\$get-dp\$\$param-x\$fun-offsetCustom\$class-CustomLayoutDirection", offset = 2370)
    fun `Int$$$this$call_$get_dp$$param_x$fun_offsetCustom$class_CustomLayoutDirection`(): Int {
        if (!isLiveLiteralsEnabled) {
            return `Int$$$this$call_$get_dp$$param_x$fun_offsetCustom$class_CustomLayoutDirection`
        }
        var state = `State$Int$$$this$call_$get_dp$$param_x$fun_offsetCustom$class_CustomLayoutDirection`
        if (state == null) {
            state =
                liveLiteral("Int\$\$\$this\$call-\$get-dp\$\$param-x\$fun-offsetCustom\$class-CustomLayoutDirection",
                    `Int$$$this$call_$get_dp$$param_x$fun_offsetCustom$class_CustomLayoutDirection`)
            `State$Int$$$this$call_$get_dp$$param_x$fun_offsetCustom$class_CustomLayoutDirection` = state
        }
        return state.value
    }

    // Int$$$this$call-$get-dp$$param-y$fun-offsetCustom$class-CustomLayoutDirection
    private var `Int$$$this$call_$get_dp$$param_y$fun_offsetCustom$class_CustomLayoutDirection`: Int =
        0
    /**
     * Cache for the 0 behind the y default of offsetCustom.
     */
    private var `State$Int$$$this$call_$get_dp$$param_y$fun_offsetCustom$class_CustomLayoutDirection`: State<Int>? =
        null

    /**
     * This returns 0 while the flag is off, or the State for the y key, seeded with 0, while it is
     * on.
     */
    @LiveLiteralInfo(key = "Int\$\$\$this\$call-\$get-dp\$\$param-y\$fun-offsetCustom\$class-CustomLayoutDirection", offset = 2384)
    fun `Int$$$this$call_$get_dp$$param_y$fun_offsetCustom$class_CustomLayoutDirection`(): Int {
        if (!isLiveLiteralsEnabled) {
            return `Int$$$this$call_$get_dp$$param_y$fun_offsetCustom$class_CustomLayoutDirection`
        }
        var state = `State$Int$$$this$call_$get_dp$$param_y$fun_offsetCustom$class_CustomLayoutDirection`
        if (state == null) {
            state =
                liveLiteral("Int\$\$\$this\$call-\$get-dp\$\$param-y\$fun-offsetCustom\$class-CustomLayoutDirection",
                    `Int$$$this$call_$get_dp$$param_y$fun_offsetCustom$class_CustomLayoutDirection`)
            `State$Int$$$this$call_$get_dp$$param_y$fun_offsetCustom$class_CustomLayoutDirection` = state
        }
        return state.value
    }

    // Int$$this$call-plus$arg-0$call-times$$$this$call-roundToInt$fun-align$class-HorizontalCustom$class-CustomLayoutDirection
    private var `Int$$this$call_plus$arg_0$call_times$$$this$call_roundToInt$fun_align$class_HorizontalCustom$class_CustomLayoutDirection`: Int =
        1
    /**
     * Cache for the 1 in HorizontalCustom.align. Read inside out, the key says that 1 is the left
     * side of a plus, the sum is the argument of a times, and the product is handed to roundToInt.
     */
    private var `State$Int$$this$call_plus$arg_0$call_times$$$this$call_roundToInt$fun_align$class_HorizontalCustom$class_CustomLayoutDirection`: State<Int>? =
        null

    /**
     * Suppose the product is center times (1 + bias) and center is 50f. A bias of -1f gives 0, a
     * bias of 0f gives 50, and a bias of 0.25f gives 62.5, which roundToInt turns into 63. A live
     * edit of this 1 to 2 would turn the 0f case into 100.
     */
    @LiveLiteralInfo(key = "Int\$\$this\$call-plus\$arg-0\$call-times\$\$\$this\$call-roundToInt\$fun-align\$class-HorizontalCustom\$class-CustomLayoutDirection", offset = 1573)
    fun `Int$$this$call_plus$arg_0$call_times$$$this$call_roundToInt$fun_align$class_HorizontalCustom$class_CustomLayoutDirection`(): Int {
        if (!isLiveLiteralsEnabled) {
            return `Int$$this$call_plus$arg_0$call_times$$$this$call_roundToInt$fun_align$class_HorizontalCustom$class_CustomLayoutDirection`
        }
        var state = `State$Int$$this$call_plus$arg_0$call_times$$$this$call_roundToInt$fun_align$class_HorizontalCustom$class_CustomLayoutDirection`
        if (state == null) {
            state =
                liveLiteral("Int\$\$this\$call-plus\$arg-0\$call-times\$\$\$this\$call-roundToInt\$fun-align\$class-HorizontalCustom\$class-CustomLayoutDirection",
                    `Int$$this$call_plus$arg_0$call_times$$$this$call_roundToInt$fun_align$class_HorizontalCustom$class_CustomLayoutDirection`)
            `State$Int$$this$call_plus$arg_0$call_times$$$this$call_roundToInt$fun_align$class_HorizontalCustom$class_CustomLayoutDirection` =
                state
        }
        return state.value
    }

    // Int$$this$call-plus$arg-0$call-times$val-x$fun-align$class-BiasAlignmentCustom$class-CustomLayoutDirection
    private var `Int$$this$call_plus$arg_0$call_times$val_x$fun_align$class_BiasAlignmentCustom$class_CustomLayoutDirection`: Int =
        1
    /**
     * Cache for the 1 added before the multiplication that yields val x in
     * BiasAlignmentCustom.align. Unlike the HorizontalCustom key, this path ends at val-x and has
     * no roundToInt segment.
     */
    private var `State$Int$$this$call_plus$arg_0$call_times$val_x$fun_align$class_BiasAlignmentCustom$class_CustomLayoutDirection`: State<Int>? =
        null

    /**
     * If centerX is 40f and the other addend is -1f, x becomes 40f times 0, which is 0f. With an
     * addend of 1f it becomes 80f. The y accessor below has its own 1, so the two axes can be
     * edited apart.
     */
    @LiveLiteralInfo(key = "Int\$\$this\$call-plus\$arg-0\$call-times\$val-x\$fun-align\$class-BiasAlignmentCustom\$class-CustomLayoutDirection", offset = 2165)
    fun `Int$$this$call_plus$arg_0$call_times$val_x$fun_align$class_BiasAlignmentCustom$class_CustomLayoutDirection`(): Int {
        if (!isLiveLiteralsEnabled) {
            return `Int$$this$call_plus$arg_0$call_times$val_x$fun_align$class_BiasAlignmentCustom$class_CustomLayoutDirection`
        }
        var state = `State$Int$$this$call_plus$arg_0$call_times$val_x$fun_align$class_BiasAlignmentCustom$class_CustomLayoutDirection`
        if (state == null) {
            state =
                liveLiteral("Int\$\$this\$call-plus\$arg-0\$call-times\$val-x\$fun-align\$class-BiasAlignmentCustom\$class-CustomLayoutDirection",
                    `Int$$this$call_plus$arg_0$call_times$val_x$fun_align$class_BiasAlignmentCustom$class_CustomLayoutDirection`)
            `State$Int$$this$call_plus$arg_0$call_times$val_x$fun_align$class_BiasAlignmentCustom$class_CustomLayoutDirection` =
                state
        }
        return state.value
    }

    // Int$$this$call-plus$arg-0$call-times$val-y$fun-align$class-BiasAlignmentCustom$class-CustomLayoutDirection
    private var `Int$$this$call_plus$arg_0$call_times$val_y$fun_align$class_BiasAlignmentCustom$class_CustomLayoutDirection`: Int =
        1
    /**
     * Cache for the 1 in the sum that is multiplied into val y of BiasAlignmentCustom.align.
     */
    private var `State$Int$$this$call_plus$arg_0$call_times$val_y$fun_align$class_BiasAlignmentCustom$class_CustomLayoutDirection`: State<Int>? =
        null

    /**
     * This returns 1 while the flag is off. While it is on, the y key's State supplies the addend.
     */
    @LiveLiteralInfo(key = "Int\$\$this\$call-plus\$arg-0\$call-times\$val-y\$fun-align\$class-BiasAlignmentCustom\$class-CustomLayoutDirection", offset = 2224)
    fun `Int$$this$call_plus$arg_0$call_times$val_y$fun_align$class_BiasAlignmentCustom$class_CustomLayoutDirection`(): Int {
        if (!isLiveLiteralsEnabled) {
            return `Int$$this$call_plus$arg_0$call_times$val_y$fun_align$class_BiasAlignmentCustom$class_CustomLayoutDirection`
        }
        var state = `State$Int$$this$call_plus$arg_0$call_times$val_y$fun_align$class_BiasAlignmentCustom$class_CustomLayoutDirection`
        if (state == null) {
            state =
                liveLiteral("Int\$\$this\$call-plus\$arg-0\$call-times\$val-y\$fun-align\$class-BiasAlignmentCustom\$class-CustomLayoutDirection",
                    `Int$$this$call_plus$arg_0$call_times$val_y$fun_align$class_BiasAlignmentCustom$class_CustomLayoutDirection`)
            `State$Int$$this$call_plus$arg_0$call_times$val_y$fun_align$class_BiasAlignmentCustom$class_CustomLayoutDirection` =
                state
        }
        return state.value
    }

    // Int$$this$call-times$$this$call-plus$set-result$fun-hashCode$class-OffsetModifier2$class-CustomLayoutDirection
    private var `Int$$this$call_times$$this$call_plus$set_result$fun_hashCode$class_OffsetModifier2$class_CustomLayoutDirection`: Int =
        31
    /**
     * Cache for the multiplier 31 in the first result update of OffsetModifier2.hashCode. The key
     * places 31 as the receiver of times, and that product as the receiver of plus, so the update
     * has the form result = 31 * a + b.
     */
    private var `State$Int$$this$call_times$$this$call_plus$set_result$fun_hashCode$class_OffsetModifier2$class_CustomLayoutDirection`: State<Int>? =
        null

    /**
     * Take component hashes 1, 2 and 3 across this update and the result-1 update below. The first
     * gives 31 * 1 + 2 = 33, and the second gives 31 * 33 + 3 = 1026. Int arithmetic wraps on
     * overflow, so large values turn negative without any error.
     */
    @LiveLiteralInfo(key = "Int\$\$this\$call-times\$\$this\$call-plus\$set-result\$fun-hashCode\$class-OffsetModifier2\$class-CustomLayoutDirection", offset = 3807)
    fun `Int$$this$call_times$$this$call_plus$set_result$fun_hashCode$class_OffsetModifier2$class_CustomLayoutDirection`(): Int {
        if (!isLiveLiteralsEnabled) {
            return `Int$$this$call_times$$this$call_plus$set_result$fun_hashCode$class_OffsetModifier2$class_CustomLayoutDirection`
        }
        var state = `State$Int$$this$call_times$$this$call_plus$set_result$fun_hashCode$class_OffsetModifier2$class_CustomLayoutDirection`
        if (state == null) {
            state =
                liveLiteral("Int\$\$this\$call-times\$\$this\$call-plus\$set-result\$fun-hashCode\$class-OffsetModifier2\$class-CustomLayoutDirection",
                    `Int$$this$call_times$$this$call_plus$set_result$fun_hashCode$class_OffsetModifier2$class_CustomLayoutDirection`)
            `State$Int$$this$call_times$$this$call_plus$set_result$fun_hashCode$class_OffsetModifier2$class_CustomLayoutDirection` =
                state
        }
        return state.value
    }

    // Int$$this$call-times$$this$call-plus$set-result$fun-hashCode$class-PaddingModifier1$class-CustomLayoutDirection
    private var `Int$$this$call_times$$this$call_plus$set_result$fun_hashCode$class_PaddingModifier1$class_CustomLayoutDirection`: Int =
        31
    /**
     * Cache for the 31 in the first of the four result updates of PaddingModifier1.hashCode, which
     * are keyed set-result and then set-result-1 to set-result-3.
     */
    private var `State$Int$$this$call_times$$this$call_plus$set_result$fun_hashCode$class_PaddingModifier1$class_CustomLayoutDirection`: State<Int>? =
        null

    /**
     * With component hashes 1 to 5, the four PaddingModifier1 updates give 33, 1026, 31810 and
     * then 986115. Each update reads its own 31, so a live edit of only this one to 37 makes the
     * first step 37 * 1 + 2 = 39 and changes every later step from there.
     */
    @LiveLiteralInfo(key = "Int\$\$this\$call-times\$\$this\$call-plus\$set-result\$fun-hashCode\$class-PaddingModifier1\$class-CustomLayoutDirection", offset = 6605)
    fun `Int$$this$call_times$$this$call_plus$set_result$fun_hashCode$class_PaddingModifier1$class_CustomLayoutDirection`(): Int {
        if (!isLiveLiteralsEnabled) {
            return `Int$$this$call_times$$this$call_plus$set_result$fun_hashCode$class_PaddingModifier1$class_CustomLayoutDirection`
        }
        var state = `State$Int$$this$call_times$$this$call_plus$set_result$fun_hashCode$class_PaddingModifier1$class_CustomLayoutDirection`
        if (state == null) {
            state =
                liveLiteral("Int\$\$this\$call-times\$\$this\$call-plus\$set-result\$fun-hashCode\$class-PaddingModifier1\$class-CustomLayoutDirection",
                    `Int$$this$call_times$$this$call_plus$set_result$fun_hashCode$class_PaddingModifier1$class_CustomLayoutDirection`)
            `State$Int$$this$call_times$$this$call_plus$set_result$fun_hashCode$class_PaddingModifier1$class_CustomLayoutDirection` =
                state
        }
        return state.value
    }

    // Int$$this$call-times$$this$call-plus$set-result-1$fun-hashCode$class-OffsetModifier2$class-CustomLayoutDirection
    private var `Int$$this$call_times$$this$call_plus$set_result_1$fun_hashCode$class_OffsetModifier2$class_CustomLayoutDirection`: Int =
        31
    /**
     * Cache for the 31 in the second result update of OffsetModifier2.hashCode.
     */
    private var `State$Int$$this$call_times$$this$call_plus$set_result_1$fun_hashCode$class_OffsetModifier2$class_CustomLayoutDirection`: State<Int>? =
        null

    /**
     * Objects that compare equal are expected to return equal hashes. Both such objects read these
     * same accessors, so they get the same multipliers as long as the State values do not change
     * between the two calls.
     */
    @LiveLiteralInfo(key = "Int\$\$this\$call-times\$\$this\$call-plus\$set-result-1\$fun-hashCode\$class-OffsetModifier2\$class-CustomLayoutDirection", offset = 3855)
    fun `Int$$this$call_times$$this$call_plus$set_result_1$fun_hashCode$class_OffsetModifier2$class_CustomLayoutDirection`(): Int {
        if (!isLiveLiteralsEnabled) {
            return `Int$$this$call_times$$this$call_plus$set_result_1$fun_hashCode$class_OffsetModifier2$class_CustomLayoutDirection`
        }
        var state = `State$Int$$this$call_times$$this$call_plus$set_result_1$fun_hashCode$class_OffsetModifier2$class_CustomLayoutDirection`
        if (state == null) {
            state =
                liveLiteral("Int\$\$this\$call-times\$\$this\$call-plus\$set-result-1\$fun-hashCode\$class-OffsetModifier2\$class-CustomLayoutDirection",
                    `Int$$this$call_times$$this$call_plus$set_result_1$fun_hashCode$class_OffsetModifier2$class_CustomLayoutDirection`)
            `State$Int$$this$call_times$$this$call_plus$set_result_1$fun_hashCode$class_OffsetModifier2$class_CustomLayoutDirection` =
                state
        }
        return state.value
    }

    // Int$$this$call-times$$this$call-plus$set-result-1$fun-hashCode$class-PaddingModifier1$class-CustomLayoutDirection
    private var `Int$$this$call_times$$this$call_plus$set_result_1$fun_hashCode$class_PaddingModifier1$class_CustomLayoutDirection`: Int =
        31
    /**
     * Cache for the 31 in the second result update of PaddingModifier1.hashCode.
     */
    private var `State$Int$$this$call_times$$this$call_plus$set_result_1$fun_hashCode$class_PaddingModifier1$class_CustomLayoutDirection`: State<Int>? =
        null

    /**
     * This returns 31 while the flag is off, or the set-result-1 key's State, seeded with 31,
     * while it is on.
     */
    @LiveLiteralInfo(key = "Int\$\$this\$call-times\$\$this\$call-plus\$set-result-1\$fun-hashCode\$class-PaddingModifier1\$class-CustomLayoutDirection", offset = 6655)
    fun `Int$$this$call_times$$this$call_plus$set_result_1$fun_hashCode$class_PaddingModifier1$class_CustomLayoutDirection`(): Int {
        if (!isLiveLiteralsEnabled) {
            return `Int$$this$call_times$$this$call_plus$set_result_1$fun_hashCode$class_PaddingModifier1$class_CustomLayoutDirection`
        }
        var state = `State$Int$$this$call_times$$this$call_plus$set_result_1$fun_hashCode$class_PaddingModifier1$class_CustomLayoutDirection`
        if (state == null) {
            state =
                liveLiteral("Int\$\$this\$call-times\$\$this\$call-plus\$set-result-1\$fun-hashCode\$class-PaddingModifier1\$class-CustomLayoutDirection",
                    `Int$$this$call_times$$this$call_plus$set_result_1$fun_hashCode$class_PaddingModifier1$class_CustomLayoutDirection`)
            `State$Int$$this$call_times$$this$call_plus$set_result_1$fun_hashCode$class_PaddingModifier1$class_CustomLayoutDirection` =
                state
        }
        return state.value
    }

    // Int$$this$call-times$$this$call-plus$set-result-2$fun-hashCode$class-PaddingModifier1$class-CustomLayoutDirection
    private var `Int$$this$call_times$$this$call_plus$set_result_2$fun_hashCode$class_PaddingModifier1$class_CustomLayoutDirection`: Int =
        31
    /**
     * Cache for the 31 in the third result update of PaddingModifier1.hashCode.
     */
    private var `State$Int$$this$call_times$$this$call_plus$set_result_2$fun_hashCode$class_PaddingModifier1$class_CustomLayoutDirection`: State<Int>? =
        null

    /**
     * This is the third of four multipliers. In the example above, this step takes 1026 to 31 *
     * 1026 + 4 = 31810.
     */
    @LiveLiteralInfo(key = "Int\$\$this\$call-times\$\$this\$call-plus\$set-result-2\$fun-hashCode\$class-PaddingModifier1\$class-CustomLayoutDirection", offset = 6705)
    fun `Int$$this$call_times$$this$call_plus$set_result_2$fun_hashCode$class_PaddingModifier1$class_CustomLayoutDirection`(): Int {
        if (!isLiveLiteralsEnabled) {
            return `Int$$this$call_times$$this$call_plus$set_result_2$fun_hashCode$class_PaddingModifier1$class_CustomLayoutDirection`
        }
        var state = `State$Int$$this$call_times$$this$call_plus$set_result_2$fun_hashCode$class_PaddingModifier1$class_CustomLayoutDirection`
        if (state == null) {
            state =
                liveLiteral("Int\$\$this\$call-times\$\$this\$call-plus\$set-result-2\$fun-hashCode\$class-PaddingModifier1\$class-CustomLayoutDirection",
                    `Int$$this$call_times$$this$call_plus$set_result_2$fun_hashCode$class_PaddingModifier1$class_CustomLayoutDirection`)
            `State$Int$$this$call_times$$this$call_plus$set_result_2$fun_hashCode$class_PaddingModifier1$class_CustomLayoutDirection` =
                state
        }
        return state.value
    }

    // Int$$this$call-times$$this$call-plus$set-result-3$fun-hashCode$class-PaddingModifier1$class-CustomLayoutDirection
    private var `Int$$this$call_times$$this$call_plus$set_result_3$fun_hashCode$class_PaddingModifier1$class_CustomLayoutDirection`: Int =
        31
    /**
     * Cache for the 31 in the fourth and last result update of PaddingModifier1.hashCode.
     */
    private var `State$Int$$this$call_times$$this$call_plus$set_result_3$fun_hashCode$class_PaddingModifier1$class_CustomLayoutDirection`: State<Int>? =
        null

    /**
     * This is the last step of that example: 31 * 31810 + 5 = 986115, well inside the Int range.
     * With much larger component hashes the product wraps around instead of failing.
     */
    @LiveLiteralInfo(key = "Int\$\$this\$call-times\$\$this\$call-plus\$set-result-3\$fun-hashCode\$class-PaddingModifier1\$class-CustomLayoutDirection", offset = 6758)
    fun `Int$$this$call_times$$this$call_plus$set_result_3$fun_hashCode$class_PaddingModifier1$class_CustomLayoutDirection`(): Int {
        if (!isLiveLiteralsEnabled) {
            return `Int$$this$call_times$$this$call_plus$set_result_3$fun_hashCode$class_PaddingModifier1$class_CustomLayoutDirection`
        }
        var state = `State$Int$$this$call_times$$this$call_plus$set_result_3$fun_hashCode$class_PaddingModifier1$class_CustomLayoutDirection`
        if (state == null) {
            state =
                liveLiteral("Int\$\$this\$call-times\$\$this\$call-plus\$set-result-3\$fun-hashCode\$class-PaddingModifier1\$class-CustomLayoutDirection",
                    `Int$$this$call_times$$this$call_plus$set_result_3$fun_hashCode$class_PaddingModifier1$class_CustomLayoutDirection`)
            `State$Int$$this$call_times$$this$call_plus$set_result_3$fun_hashCode$class_PaddingModifier1$class_CustomLayoutDirection` =
                state
        }
        return state.value
    }

    // Int$arg-0$call-times$$this$call-plus$set-result$fun-hashCode$class-BiasAlignmentCustom$class-CustomLayoutDirection
    private var `Int$arg_0$call_times$$this$call_plus$set_result$fun_hashCode$class_BiasAlignmentCustom$class_CustomLayoutDirection`: Int =
        31
    /**
     * Cache for the 31 in the only result update keyed for BiasAlignmentCustom.hashCode. Here the
     * key has arg-0 of times, so 31 is the right-hand factor, a * 31, which gives the same product
     * as 31 * a.
     */
    private var `State$Int$arg_0$call_times$$this$call_plus$set_result$fun_hashCode$class_BiasAlignmentCustom$class_CustomLayoutDirection`: State<Int>? =
        null

    /**
     * With a = 3 and an added hash of 4, the update gives 3 * 31 + 4 = 97. Only one such update is
     * keyed for this class, so its hash goes through a single multiplication by 31.
     */
    @LiveLiteralInfo(key = "Int\$arg-0\$call-times\$\$this\$call-plus\$set-result\$fun-hashCode\$class-BiasAlignmentCustom\$class-CustomLayoutDirection", offset = -2)
    fun `Int$arg_0$call_times$$this$call_plus$set_result$fun_hashCode$class_BiasAlignmentCustom$class_CustomLayoutDirection`(): Int {
        if (!isLiveLiteralsEnabled) {
            return `Int$arg_0$call_times$$this$call_plus$set_result$fun_hashCode$class_BiasAlignmentCustom$class_CustomLayoutDirection`
        }
        var state = `State$Int$arg_0$call_times$$this$call_plus$set_result$fun_hashCode$class_BiasAlignmentCustom$class_CustomLayoutDirection`
        if (state == null) {
            state =
                liveLiteral("Int\$arg-0\$call-times\$\$this\$call-plus\$set-result\$fun-hashCode\$class-BiasAlignmentCustom\$class-CustomLayoutDirection",
                    `Int$arg_0$call_times$$this$call_plus$set_result$fun_hashCode$class_BiasAlignmentCustom$class_CustomLayoutDirection`)
            `State$Int$arg_0$call_times$$this$call_plus$set_result$fun_hashCode$class_BiasAlignmentCustom$class_CustomLayoutDirection` =
                state
        }
        return state.value
    }

    // Int$class-BiasAlignmentCustom$class-CustomLayoutDirection
    private var `Int$class_BiasAlignmentCustom$class_CustomLayoutDirection`: Int =
        0
    /**
     * Cache for the class-level Int of BiasAlignmentCustom, whose default is 0.
     */
    private var `State$Int$class_BiasAlignmentCustom$class_CustomLayoutDirection`: State<Int>? =
        null

    /**
     * The three class-level Ints in this object, for BiasAlignmentCustom, CustomLayoutDirection
     * and HorizontalCustom, all default to 0. Their keys are Int$class- followed by the class
     * path.
     */
    @LiveLiteralInfo(key = "Int\$class-BiasAlignmentCustom\$class-CustomLayoutDirection", offset = -1)
    fun `Int$class_BiasAlignmentCustom$class_CustomLayoutDirection`(): Int {
        if (!isLiveLiteralsEnabled) {
            return `Int$class_BiasAlignmentCustom$class_CustomLayoutDirection`
        }
        var state = `State$Int$class_BiasAlignmentCustom$class_CustomLayoutDirection`
        if (state == null) {
            state =
                liveLiteral("Int\$class-BiasAlignmentCustom\$class-CustomLayoutDirection",
                    `Int$class_BiasAlignmentCustom$class_CustomLayoutDirection`)
            `State$Int$class_BiasAlignmentCustom$class_CustomLayoutDirection` = state
        }
        return state.value
    }

    // Int$class-CustomLayoutDirection
    private var `Int$class_CustomLayoutDirection`: Int = 0
    /**
     * Cache for the class-level Int of CustomLayoutDirection itself, the outermost class named at
     * the end of every key in this object.
     */
    private var `State$Int$class_CustomLayoutDirection`: State<Int>? = null

    /**
     * This returns 0 while live literals are off, and otherwise the State keyed
     * Int$class-CustomLayoutDirection.
     */
    @LiveLiteralInfo(key = "Int\$class-CustomLayoutDirection", offset = -1)
    fun `Int$class_CustomLayoutDirection`(): Int {
        if (!isLiveLiteralsEnabled) {
            return `Int$class_CustomLayoutDirection`
        }
        var state = `State$Int$class_CustomLayoutDirection`
        if (state == null) {
            state = liveLiteral("Int\$class-CustomLayoutDirection", `Int$class_CustomLayoutDirection`)
            `State$Int$class_CustomLayoutDirection` = state
        }
        return state.value
    }

    // Int$class-HorizontalCustom$class-CustomLayoutDirection
    private var `Int$class_HorizontalCustom$class_CustomLayoutDirection`: Int = 0
    /**
     * Cache for the class-level Int of HorizontalCustom, whose default is 0.
     */
    private var `State$Int$class_HorizontalCustom$class_CustomLayoutDirection`: State<Int>? = null

    /**
     * This has the same shape as the other class-level accessors: the default while the flag is
     * off, and the cached State's value while it is on.
     */
    @LiveLiteralInfo(key = "Int\$class-HorizontalCustom\$class-CustomLayoutDirection", offset = -1)
    fun `Int$class_HorizontalCustom$class_CustomLayoutDirection`(): Int {
        if (!isLiveLiteralsEnabled) {
            return `Int$class_HorizontalCustom$class_CustomLayoutDirection`
        }
        var state = `State$Int$class_HorizontalCustom$class_CustomLayoutDirection`
        if (state == null) {
            state =
                liveLiteral("Int\$class-HorizontalCustom\$class-CustomLayoutDirection",
                    `Int$class_HorizontalCustom$class_CustomLayoutDirection`)
            `State$Int$class_HorizontalCustom$class_CustomLayoutDirection` = state
        }
        return state.value
    }

    // String$0$str$fun-toString$class-BiasAlignmentCustom$class-CustomLayoutDirection
    private var `String$0$str$fun_toString$class_BiasAlignmentCustom$class_CustomLayoutDirection`: String =
        "BiasAlignmentCustom("
    /**
     * Cache for piece 0 of the string template in BiasAlignmentCustom.toString, the opening
     * BiasAlignmentCustom(.
     */
    private var `State$String$0$str$fun_toString$class_BiasAlignmentCustom$class_CustomLayoutDirection`: State<String>? =
        null

    /**
     * The numbers 0, 1, 3, 4 and 6 in this class's toString keys give each constant piece's place
     * in the template. Places 2 and 5 hold non-literal parts, so with the defaults the result
     * reads BiasAlignmentCustom(horizontalBias=X, verticalBias=Y), where X and Y are those two
     * parts.
     */
    @LiveLiteralInfo(key = "String\$0\$str\$fun-toString\$class-BiasAlignmentCustom\$class-CustomLayoutDirection", offset = -2)
    fun `String$0$str$fun_toString$class_BiasAlignmentCustom$class_CustomLayoutDirection`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$0$str$fun_toString$class_BiasAlignmentCustom$class_CustomLayoutDirection`
        }
        var state = `State$String$0$str$fun_toString$class_BiasAlignmentCustom$class_CustomLayoutDirection`
        if (state == null) {
            state =
                liveLiteral("String\$0\$str\$fun-toString\$class-BiasAlignmentCustom\$class-CustomLayoutDirection",
                    `String$0$str$fun_toString$class_BiasAlignmentCustom$class_CustomLayoutDirection`)
            `State$String$0$str$fun_toString$class_BiasAlignmentCustom$class_CustomLayoutDirection` = state
        }
        return state.value
    }

    // String$0$str$fun-toString$class-HorizontalCustom$class-CustomLayoutDirection
    private var `String$0$str$fun_toString$class_HorizontalCustom$class_CustomLayoutDirection`: String =
        "HorizontalCustom("
    /**
     * Cache for piece 0 of HorizontalCustom.toString, the opening HorizontalCustom(.
     */
    private var `State$String$0$str$fun_toString$class_HorizontalCustom$class_CustomLayoutDirection`: State<String>? =
        null

    /**
     * HorizontalCustom.toString has constant pieces at places 0, 1 and 3 and one other part at
     * place 2, so it reads HorizontalCustom(bias=X), with X that part. If X is the Float -1f,
     * Kotlin prints it as -1.0.
     */
    @LiveLiteralInfo(key = "String\$0\$str\$fun-toString\$class-HorizontalCustom\$class-CustomLayoutDirection", offset = -2)
    fun `String$0$str$fun_toString$class_HorizontalCustom$class_CustomLayoutDirection`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$0$str$fun_toString$class_HorizontalCustom$class_CustomLayoutDirection`
        }
        var state = `State$String$0$str$fun_toString$class_HorizontalCustom$class_CustomLayoutDirection`
        if (state == null) {
            state =
                liveLiteral("String\$0\$str\$fun-toString\$class-HorizontalCustom\$class-CustomLayoutDirection",
                    `String$0$str$fun_toString$class_HorizontalCustom$class_CustomLayoutDirection`)
            `State$String$0$str$fun_toString$class_HorizontalCustom$class_CustomLayoutDirection` = state
        }
        return state.value
    }

    // String$0$str$fun-toString$class-OffsetModifier2$class-CustomLayoutDirection
    private var `String$0$str$fun_toString$class_OffsetModifier2$class_CustomLayoutDirection`: String =
        "OffsetModifier(x="
    /**
     * Cache for piece 0 of OffsetModifier2.toString, the opening OffsetModifier(x=.
     */
    private var `State$String$0$str$fun_toString$class_OffsetModifier2$class_CustomLayoutDirection`: State<String>? =
        null

    /**
     * OffsetModifier2.toString has constant pieces at places 0, 2, 4 and 6 and other parts at 1, 3
     * and 5, giving OffsetModifier(x=A, y=B, rtlAware=C).
     */
    @LiveLiteralInfo(key = "String\$0\$str\$fun-toString\$class-OffsetModifier2\$class-CustomLayoutDirection", offset = 3969)
    fun `String$0$str$fun_toString$class_OffsetModifier2$class_CustomLayoutDirection`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$0$str$fun_toString$class_OffsetModifier2$class_CustomLayoutDirection`
        }
        var state = `State$String$0$str$fun_toString$class_OffsetModifier2$class_CustomLayoutDirection`
        if (state == null) {
            state =
                liveLiteral("String\$0\$str\$fun-toString\$class-OffsetModifier2\$class-CustomLayoutDirection",
                    `String$0$str$fun_toString$class_OffsetModifier2$class_CustomLayoutDirection`)
            `State$String$0$str$fun_toString$class_OffsetModifier2$class_CustomLayoutDirection` = state
        }
        return state.value
    }

    // String$1$str$fun-toString$class-BiasAlignmentCustom$class-CustomLayoutDirection
    private var `String$1$str$fun_toString$class_BiasAlignmentCustom$class_CustomLayoutDirection`: String =
        "horizontalBias="
    /**
     * Cache for piece 1, horizontalBias=, which follows the opening piece directly with no other
     * part between them.
     */
    private var `State$String$1$str$fun_toString$class_BiasAlignmentCustom$class_CustomLayoutDirection`: State<String>? =
        null

    /**
     * Places 0 and 1 are adjacent constants, so with the defaults the string starts with
     * BiasAlignmentCustom(horizontalBias= before the first non-literal part.
     */
    @LiveLiteralInfo(key = "String\$1\$str\$fun-toString\$class-BiasAlignmentCustom\$class-CustomLayoutDirection", offset = -2)
    fun `String$1$str$fun_toString$class_BiasAlignmentCustom$class_CustomLayoutDirection`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$1$str$fun_toString$class_BiasAlignmentCustom$class_CustomLayoutDirection`
        }
        var state = `State$String$1$str$fun_toString$class_BiasAlignmentCustom$class_CustomLayoutDirection`
        if (state == null) {
            state =
                liveLiteral("String\$1\$str\$fun-toString\$class-BiasAlignmentCustom\$class-CustomLayoutDirection",
                    `String$1$str$fun_toString$class_BiasAlignmentCustom$class_CustomLayoutDirection`)
            `State$String$1$str$fun_toString$class_BiasAlignmentCustom$class_CustomLayoutDirection` = state
        }
        return state.value
    }

    // String$1$str$fun-toString$class-HorizontalCustom$class-CustomLayoutDirection
    private var `String$1$str$fun_toString$class_HorizontalCustom$class_CustomLayoutDirection`: String =
        "bias="
    /**
     * Cache for piece 1 of HorizontalCustom.toString, bias=.
     */
    private var `State$String$1$str$fun_toString$class_HorizontalCustom$class_CustomLayoutDirection`: State<String>? =
        null

    /**
     * This returns bias= unless live literals are on. An edit changes only this label, not the
     * value printed after it.
     */
    @LiveLiteralInfo(key = "String\$1\$str\$fun-toString\$class-HorizontalCustom\$class-CustomLayoutDirection", offset = -2)
    fun `String$1$str$fun_toString$class_HorizontalCustom$class_CustomLayoutDirection`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$1$str$fun_toString$class_HorizontalCustom$class_CustomLayoutDirection`
        }
        var state = `State$String$1$str$fun_toString$class_HorizontalCustom$class_CustomLayoutDirection`
        if (state == null) {
            state =
                liveLiteral("String\$1\$str\$fun-toString\$class-HorizontalCustom\$class-CustomLayoutDirection",
                    `String$1$str$fun_toString$class_HorizontalCustom$class_CustomLayoutDirection`)
            `State$String$1$str$fun_toString$class_HorizontalCustom$class_CustomLayoutDirection` = state
        }
        return state.value
    }

    // String$2$str$fun-toString$class-OffsetModifier2$class-CustomLayoutDirection
    private var `String$2$str$fun_toString$class_OffsetModifier2$class_CustomLayoutDirection`: String =
        ", y="
    /**
     * Cache for piece 2 of OffsetModifier2.toString, the separator , y= that sits between the x
     * and y parts.
     */
    private var `State$String$2$str$fun_toString$class_OffsetModifier2$class_CustomLayoutDirection`: State<String>? =
        null

    /**
     * Each constant piece of OffsetModifier2.toString is its own literal, so the printed layout
     * comes from four accessors that are read on every toString call.
     */
    @LiveLiteralInfo(key = "String\$2\$str\$fun-toString\$class-OffsetModifier2\$class-CustomLayoutDirection", offset = 3988)
    fun `String$2$str$fun_toString$class_OffsetModifier2$class_CustomLayoutDirection`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$2$str$fun_toString$class_OffsetModifier2$class_CustomLayoutDirection`
        }
        var state = `State$String$2$str$fun_toString$class_OffsetModifier2$class_CustomLayoutDirection`
        if (state == null) {
            state =
                liveLiteral("String\$2\$str\$fun-toString\$class-OffsetModifier2\$class-CustomLayoutDirection",
                    `String$2$str$fun_toString$class_OffsetModifier2$class_CustomLayoutDirection`)
            `State$String$2$str$fun_toString$class_OffsetModifier2$class_CustomLayoutDirection` = state
        }
        return state.value
    }

    // String$3$str$fun-toString$class-BiasAlignmentCustom$class-CustomLayoutDirection
    private var `String$3$str$fun_toString$class_BiasAlignmentCustom$class_CustomLayoutDirection`: String =
        ", "
    /**
     * Cache for piece 3 of BiasAlignmentCustom.toString, the comma and space between the two bias
     * parts.
     */
    private var `State$String$3$str$fun_toString$class_BiasAlignmentCustom$class_CustomLayoutDirection`: State<String>? =
        null

    /**
     * This returns the separator while the flag is off, or the State for its key, seeded with that
     * separator, while it is on.
     */
    @LiveLiteralInfo(key = "String\$3\$str\$fun-toString\$class-BiasAlignmentCustom\$class-CustomLayoutDirection", offset = -2)
    fun `String$3$str$fun_toString$class_BiasAlignmentCustom$class_CustomLayoutDirection`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$3$str$fun_toString$class_BiasAlignmentCustom$class_CustomLayoutDirection`
        }
        var state = `State$String$3$str$fun_toString$class_BiasAlignmentCustom$class_CustomLayoutDirection`
        if (state == null) {
            state =
                liveLiteral("String\$3\$str\$fun-toString\$class-BiasAlignmentCustom\$class-CustomLayoutDirection",
                    `String$3$str$fun_toString$class_BiasAlignmentCustom$class_CustomLayoutDirection`)
            `State$String$3$str$fun_toString$class_BiasAlignmentCustom$class_CustomLayoutDirection` = state
        }
        return state.value
    }

    // String$3$str$fun-toString$class-HorizontalCustom$class-CustomLayoutDirection
    private var `String$3$str$fun_toString$class_HorizontalCustom$class_CustomLayoutDirection`: String =
        ")"
    /**
     * Cache for piece 3 of HorizontalCustom.toString, its closing parenthesis.
     */
    private var `State$String$3$str$fun_toString$class_HorizontalCustom$class_CustomLayoutDirection`: State<String>? =
        null

    @LiveLiteralInfo(key = "String\$3\$str\$fun-toString\$class-HorizontalCustom\$class-CustomLayoutDirection", offset = -2)
    fun `String$3$str$fun_toString$class_HorizontalCustom$class_CustomLayoutDirection`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$3$str$fun_toString$class_HorizontalCustom$class_CustomLayoutDirection`
        }
        var state = `State$String$3$str$fun_toString$class_HorizontalCustom$class_CustomLayoutDirection`
        if (state == null) {
            state =
                liveLiteral("String\$3\$str\$fun-toString\$class-HorizontalCustom\$class-CustomLayoutDirection",
                    `String$3$str$fun_toString$class_HorizontalCustom$class_CustomLayoutDirection`)
            `State$String$3$str$fun_toString$class_HorizontalCustom$class_CustomLayoutDirection` = state
        }
        return state.value
    }

    // String$4$str$fun-toString$class-BiasAlignmentCustom$class-CustomLayoutDirection
    private var `String$4$str$fun_toString$class_BiasAlignmentCustom$class_CustomLayoutDirection`: String =
        "verticalBias="
    /**
     * Cache for piece 4 of BiasAlignmentCustom.toString, verticalBias=, which follows the
     * separator at place 3.
     */
    private var `State$String$4$str$fun_toString$class_BiasAlignmentCustom$class_CustomLayoutDirection`: State<String>? =
        null

    /**
     * This returns verticalBias= unless live literals are on; the part at place 5 is printed right
     * after it.
     */
    @LiveLiteralInfo(key = "String\$4\$str\$fun-toString\$class-BiasAlignmentCustom\$class-CustomLayoutDirection", offset = -2)
    fun `String$4$str$fun_toString$class_BiasAlignmentCustom$class_CustomLayoutDirection`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$4$str$fun_toString$class_BiasAlignmentCustom$class_CustomLayoutDirection`
        }
        var state = `State$String$4$str$fun_toString$class_BiasAlignmentCustom$class_CustomLayoutDirection`
        if (state == null) {
            state =
                liveLiteral("String\$4\$str\$fun-toString\$class-BiasAlignmentCustom\$class-CustomLayoutDirection",
                    `String$4$str$fun_toString$class_BiasAlignmentCustom$class_CustomLayoutDirection`)
            `State$String$4$str$fun_toString$class_BiasAlignmentCustom$class_CustomLayoutDirection` = state
        }
        return state.value
    }

    // String$4$str$fun-toString$class-OffsetModifier2$class-CustomLayoutDirection
    private var `String$4$str$fun_toString$class_OffsetModifier2$class_CustomLayoutDirection`: String =
        ", rtlAware="
    /**
     * Cache for piece 4 of OffsetModifier2.toString, the label , rtlAware= that comes before the
     * part at place 5.
     */
    private var `State$String$4$str$fun_toString$class_OffsetModifier2$class_CustomLayoutDirection`: State<String>? =
        null

    /**
     * This returns that label while the flag is off, or the State for its key while it is on.
     */
    @LiveLiteralInfo(key = "String\$4\$str\$fun-toString\$class-OffsetModifier2\$class-CustomLayoutDirection", offset = 3994)
    fun `String$4$str$fun_toString$class_OffsetModifier2$class_CustomLayoutDirection`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$4$str$fun_toString$class_OffsetModifier2$class_CustomLayoutDirection`
        }
        var state = `State$String$4$str$fun_toString$class_OffsetModifier2$class_CustomLayoutDirection`
        if (state == null) {
            state =
                liveLiteral("String\$4\$str\$fun-toString\$class-OffsetModifier2\$class-CustomLayoutDirection",
                    `String$4$str$fun_toString$class_OffsetModifier2$class_CustomLayoutDirection`)
            `State$String$4$str$fun_toString$class_OffsetModifier2$class_CustomLayoutDirection` = state
        }
        return state.value
    }

    // String$6$str$fun-toString$class-BiasAlignmentCustom$class-CustomLayoutDirection
    private var `String$6$str$fun_toString$class_BiasAlignmentCustom$class_CustomLayoutDirection`: String =
        ")"
    /**
     * Cache for piece 6 of BiasAlignmentCustom.toString, its closing parenthesis. HorizontalCustom
     * and OffsetModifier2 each have their own closing-parenthesis literal with a separate key.
     */
    private var `State$String$6$str$fun_toString$class_BiasAlignmentCustom$class_CustomLayoutDirection`: State<String>? =
        null

    /**
     * This returns the closing parenthesis, so with the defaults every BiasAlignmentCustom string
     * ends in it.
     */
    @LiveLiteralInfo(key = "String\$6\$str\$fun-toString\$class-BiasAlignmentCustom\$class-CustomLayoutDirection", offset = -2)
    fun `String$6$str$fun_toString$class_BiasAlignmentCustom$class_CustomLayoutDirection`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$6$str$fun_toString$class_BiasAlignmentCustom$class_CustomLayoutDirection`
        }
        var state = `State$String$6$str$fun_toString$class_BiasAlignmentCustom$class_CustomLayoutDirection`
        if (state == null) {
            state =
                liveLiteral("String\$6\$str\$fun-toString\$class-BiasAlignmentCustom\$class-CustomLayoutDirection",
                    `String$6$str$fun_toString$class_BiasAlignmentCustom$class_CustomLayoutDirection`)
            `State$String$6$str$fun_toString$class_BiasAlignmentCustom$class_CustomLayoutDirection` = state
        }
        return state.value
    }

    // String$6$str$fun-toString$class-OffsetModifier2$class-CustomLayoutDirection
    private var `String$6$str$fun_toString$class_OffsetModifier2$class_CustomLayoutDirection`: String =
        ")"
    /**
     * Cache for piece 6 of OffsetModifier2.toString, its closing parenthesis.
     */
    private var `State$String$6$str$fun_toString$class_OffsetModifier2$class_CustomLayoutDirection`: State<String>? =
        null

    @LiveLiteralInfo(key = "String\$6\$str\$fun-toString\$class-OffsetModifier2\$class-CustomLayoutDirection", offset = 4014)
    fun `String$6$str$fun_toString$class_OffsetModifier2$class_CustomLayoutDirection`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$6$str$fun_toString$class_OffsetModifier2$class_CustomLayoutDirection`
        }
        var state = `State$String$6$str$fun_toString$class_OffsetModifier2$class_CustomLayoutDirection`
        if (state == null) {
            state =
                liveLiteral("String\$6\$str\$fun-toString\$class-OffsetModifier2\$class-CustomLayoutDirection",
                    `String$6$str$fun_toString$class_OffsetModifier2$class_CustomLayoutDirection`)
            `State$String$6$str$fun_toString$class_OffsetModifier2$class_CustomLayoutDirection` = state
        }
        return state.value
    }

    // String$arg-0$call-$set-name$$fun-$anonymous$$arg-0$call-debugInspectorInfo$arg-3$call-$init$$arg-0$call-then$fun-offsetCustom$class-CustomLayoutDirection
    private var `String$arg_0$call_$set_name$$fun_$anonymous$$arg_0$call_debugInspectorInfo$arg_3$call_$init$$arg_0$call_then$fun_offsetCustom$class_CustomLayoutDirection`: String =
        "offset"
    /**
     * Cache for the name offset, which is set inside the lambda passed to debugInspectorInfo. That
     * call is the fourth constructor argument (arg-3) of the object handed to then() in
     * offsetCustom.
     */
    private var `State$String$arg_0$call_$set_name$$fun_$anonymous$$arg_0$call_debugInspectorInfo$arg_3$call_$init$$arg_0$call_then$fun_offsetCustom$class_CustomLayoutDirection`: State<String>? =
        null

    /**
     * debugInspectorInfo runs its lambda only when debug inspector info is enabled, so these
     * accessors are read only in that case. The name and the x and y property labels below each
     * have their own key.
     */
    @LiveLiteralInfo(key = "String\$arg-0\$call-\$set-name\$\$fun-\$anonymous\$\$arg-0\$call-debugInspectorInfo\$arg-3\$call-\$init\$\$arg-0\$call-then\$fun-offsetCustom\$class-CustomLayoutDirection", offset = 2568)
    fun `String$arg_0$call_$set_name$$fun_$anonymous$$arg_0$call_debugInspectorInfo$arg_3$call_$init$$arg_0$call_then$fun_offsetCustom$class_CustomLayoutDirection`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$arg_0$call_$set_name$$fun_$anonymous$$arg_0$call_debugInspectorInfo$arg_3$call_$init$$arg_0$call_then$fun_offsetCustom$class_CustomLayoutDirection`
        }
        var state = `State$String$arg_0$call_$set_name$$fun_$anonymous$$arg_0$call_debugInspectorInfo$arg_3$call_$init$$arg_0$call_then$fun_offsetCustom$class_CustomLayoutDirection`
        if (state == null) {
            state =
                liveLiteral("String\$arg-0\$call-\$set-name\$\$fun-\$anonymous\$\$arg-0\$call-debugInspectorInfo\$arg-3\$call-\$init\$\$arg-0\$call-then\$fun-offsetCustom\$class-CustomLayoutDirection",
                    `String$arg_0$call_$set_name$$fun_$anonymous$$arg_0$call_debugInspectorInfo$arg_3$call_$init$$arg_0$call_then$fun_offsetCustom$class_CustomLayoutDirection`)
            `State$String$arg_0$call_$set_name$$fun_$anonymous$$arg_0$call_debugInspectorInfo$arg_3$call_$init$$arg_0$call_then$fun_offsetCustom$class_CustomLayoutDirection` =
                state
        }
        return state.value
    }

    // String$arg-0$call-$set-name$$fun-$anonymous$$arg-0$call-debugInspectorInfo$arg-5$call-$init$$arg-0$call-then$fun-paddingCustom$class-CustomLayoutDirection
    private var `String$arg_0$call_$set_name$$fun_$anonymous$$arg_0$call_debugInspectorInfo$arg_5$call_$init$$arg_0$call_then$fun_paddingCustom$class_CustomLayoutDirection`: String =
        "padding"
    /**
     * Cache for the inspector name padding used by paddingCustom.
     */
    private var `State$String$arg_0$call_$set_name$$fun_$anonymous$$arg_0$call_debugInspectorInfo$arg_5$call_$init$$arg_0$call_then$fun_paddingCustom$class_CustomLayoutDirection`: State<String>? =
        null

    /**
     * paddingCustom and paddingCustom-1 both default to the name padding but read it through
     * separate keys, so a live edit can rename one in the inspector while the other keeps padding.
     */
    @LiveLiteralInfo(key = "String\$arg-0\$call-\$set-name\$\$fun-\$anonymous\$\$arg-0\$call-debugInspectorInfo\$arg-5\$call-\$init\$\$arg-0\$call-then\$fun-paddingCustom\$class-CustomLayoutDirection", offset = 4418)
    fun `String$arg_0$call_$set_name$$fun_$anonymous$$arg_0$call_debugInspectorInfo$arg_5$call_$init$$arg_0$call_then$fun_paddingCustom$class_CustomLayoutDirection`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$arg_0$call_$set_name$$fun_$anonymous$$arg_0$call_debugInspectorInfo$arg_5$call_$init$$arg_0$call_then$fun_paddingCustom$class_CustomLayoutDirection`
        }
        var state = `State$String$arg_0$call_$set_name$$fun_$anonymous$$arg_0$call_debugInspectorInfo$arg_5$call_$init$$arg_0$call_then$fun_paddingCustom$class_CustomLayoutDirection`
        if (state == null) {
            state =
                liveLiteral("String\$arg-0\$call-\$set-name\$\$fun-\$anonymous\$\$arg-0\$call-debugInspectorInfo\$arg-5\$call-\$init\$\$arg-0\$call-then\$fun-paddingCustom\$class-CustomLayoutDirection",
                    `String$arg_0$call_$set_name$$fun_$anonymous$$arg_0$call_debugInspectorInfo$arg_5$call_$init$$arg_0$call_then$fun_paddingCustom$class_CustomLayoutDirection`)
            `State$String$arg_0$call_$set_name$$fun_$anonymous$$arg_0$call_debugInspectorInfo$arg_5$call_$init$$arg_0$call_then$fun_paddingCustom$class_CustomLayoutDirection` =
                state
        }
        return state.value
    }

    // String$arg-0$call-$set-name$$fun-$anonymous$$arg-0$call-debugInspectorInfo$arg-5$call-$init$$arg-0$call-then$fun-paddingCustom-1$class-CustomLayoutDirection
    private var `String$arg_0$call_$set_name$$fun_$anonymous$$arg_0$call_debugInspectorInfo$arg_5$call_$init$$arg_0$call_then$fun_paddingCustom_1$class_CustomLayoutDirection`: String =
        "padding"
    /**
     * Cache for the inspector name padding used by paddingCustom-1.
     */
    private var `State$String$arg_0$call_$set_name$$fun_$anonymous$$arg_0$call_debugInspectorInfo$arg_5$call_$init$$arg_0$call_then$fun_paddingCustom_1$class_CustomLayoutDirection`: State<String>? =
        null

    @LiveLiteralInfo(key = "String\$arg-0\$call-\$set-name\$\$fun-\$anonymous\$\$arg-0\$call-debugInspectorInfo\$arg-5\$call-\$init\$\$arg-0\$call-then\$fun-paddingCustom-1\$class-CustomLayoutDirection", offset = 4999)
    fun `String$arg_0$call_$set_name$$fun_$anonymous$$arg_0$call_debugInspectorInfo$arg_5$call_$init$$arg_0$call_then$fun_paddingCustom_1$class_CustomLayoutDirection`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$arg_0$call_$set_name$$fun_$anonymous$$arg_0$call_debugInspectorInfo$arg_5$call_$init$$arg_0$call_then$fun_paddingCustom_1$class_CustomLayoutDirection`
        }
        var state = `State$String$arg_0$call_$set_name$$fun_$anonymous$$arg_0$call_debugInspectorInfo$arg_5$call_$init$$arg_0$call_then$fun_paddingCustom_1$class_CustomLayoutDirection`
        if (state == null) {
            state =
                liveLiteral("String\$arg-0\$call-\$set-name\$\$fun-\$anonymous\$\$arg-0\$call-debugInspectorInfo\$arg-5\$call-\$init\$\$arg-0\$call-then\$fun-paddingCustom-1\$class-CustomLayoutDirection",
                    `String$arg_0$call_$set_name$$fun_$anonymous$$arg_0$call_debugInspectorInfo$arg_5$call_$init$$arg_0$call_then$fun_paddingCustom_1$class_CustomLayoutDirection`)
            `State$String$arg_0$call_$set_name$$fun_$anonymous$$arg_0$call_debugInspectorInfo$arg_5$call_$init$$arg_0$call_then$fun_paddingCustom_1$class_CustomLayoutDirection` =
                state
        }
        return state.value
    }

    // String$arg-0$call-set$fun-$anonymous$$arg-0$call-debugInspectorInfo$arg-3$call-$init$$arg-0$call-then$fun-offsetCustom$class-CustomLayoutDirection
    private var `String$arg_0$call_set$fun_$anonymous$$arg_0$call_debugInspectorInfo$arg_3$call_$init$$arg_0$call_then$fun_offsetCustom$class_CustomLayoutDirection`: String =
        "x"
    /**
     * Cache for the first property label, x, set in the offsetCustom inspector lambda.
     */
    private var `State$String$arg_0$call_set$fun_$anonymous$$arg_0$call_debugInspectorInfo$arg_3$call_$init$$arg_0$call_then$fun_offsetCustom$class_CustomLayoutDirection`: State<String>? =
        null

    /**
     * In these keys, call-set, call-set-1, call-set-2 and call-set-3 tell apart the successive set
     * calls in one lambda, which is why x is keyed call-set and y is keyed call-set-1.
     */
    @LiveLiteralInfo(key = "String\$arg-0\$call-set\$fun-\$anonymous\$\$arg-0\$call-debugInspectorInfo\$arg-3\$call-\$init\$\$arg-0\$call-then\$fun-offsetCustom\$class-CustomLayoutDirection", offset = 2604)
    fun `String$arg_0$call_set$fun_$anonymous$$arg_0$call_debugInspectorInfo$arg_3$call_$init$$arg_0$call_then$fun_offsetCustom$class_CustomLayoutDirection`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$arg_0$call_set$fun_$anonymous$$arg_0$call_debugInspectorInfo$arg_3$call_$init$$arg_0$call_then$fun_offsetCustom$class_CustomLayoutDirection`
        }
        var state = `State$String$arg_0$call_set$fun_$anonymous$$arg_0$call_debugInspectorInfo$arg_3$call_$init$$arg_0$call_then$fun_offsetCustom$class_CustomLayoutDirection`
        if (state == null) {
            state =
                liveLiteral("String\$arg-0\$call-set\$fun-\$anonymous\$\$arg-0\$call-debugInspectorInfo\$arg-3\$call-\$init\$\$arg-0\$call-then\$fun-offsetCustom\$class-CustomLayoutDirection",
                    `String$arg_0$call_set$fun_$anonymous$$arg_0$call_debugInspectorInfo$arg_3$call_$init$$arg_0$call_then$fun_offsetCustom$class_CustomLayoutDirection`)
            `State$String$arg_0$call_set$fun_$anonymous$$arg_0$call_debugInspectorInfo$arg_3$call_$init$$arg_0$call_then$fun_offsetCustom$class_CustomLayoutDirection` =
                state
        }
        return state.value
    }

    // String$arg-0$call-set$fun-$anonymous$$arg-0$call-debugInspectorInfo$arg-5$call-$init$$arg-0$call-then$fun-paddingCustom$class-CustomLayoutDirection
    private var `String$arg_0$call_set$fun_$anonymous$$arg_0$call_debugInspectorInfo$arg_5$call_$init$$arg_0$call_then$fun_paddingCustom$class_CustomLayoutDirection`: String =
        "start"
    /**
     * Cache for the first property label, start, set in the paddingCustom inspector lambda.
     */
    private var `State$String$arg_0$call_set$fun_$anonymous$$arg_0$call_debugInspectorInfo$arg_5$call_$init$$arg_0$call_then$fun_paddingCustom$class_CustomLayoutDirection`: State<String>? =
        null

    /**
     * paddingCustom sets four labels, keyed call-set to call-set-3 in order: start, top, end and
     * bottom.
     */
    @LiveLiteralInfo(key = "String\$arg-0\$call-set\$fun-\$anonymous\$\$arg-0\$call-debugInspectorInfo\$arg-5\$call-\$init\$\$arg-0\$call-then\$fun-paddingCustom\$class-CustomLayoutDirection", offset = 4455)
    fun `String$arg_0$call_set$fun_$anonymous$$arg_0$call_debugInspectorInfo$arg_5$call_$init$$arg_0$call_then$fun_paddingCustom$class_CustomLayoutDirection`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$arg_0$call_set$fun_$anonymous$$arg_0$call_debugInspectorInfo$arg_5$call_$init$$arg_0$call_then$fun_paddingCustom$class_CustomLayoutDirection`
        }
        var state = `State$String$arg_0$call_set$fun_$anonymous$$arg_0$call_debugInspectorInfo$arg_5$call_$init$$arg_0$call_then$fun_paddingCustom$class_CustomLayoutDirection`
        if (state == null) {
            state =
                liveLiteral("String\$arg-0\$call-set\$fun-\$anonymous\$\$arg-0\$call-debugInspectorInfo\$arg-5\$call-\$init\$\$arg-0\$call-then\$fun-paddingCustom\$class-CustomLayoutDirection",
                    `String$arg_0$call_set$fun_$anonymous$$arg_0$call_debugInspectorInfo$arg_5$call_$init$$arg_0$call_then$fun_paddingCustom$class_CustomLayoutDirection`)
            `State$String$arg_0$call_set$fun_$anonymous$$arg_0$call_debugInspectorInfo$arg_5$call_$init$$arg_0$call_then$fun_paddingCustom$class_CustomLayoutDirection` =
                state
        }
        return state.value
    }

    // String$arg-0$call-set$fun-$anonymous$$arg-0$call-debugInspectorInfo$arg-5$call-$init$$arg-0$call-then$fun-paddingCustom-1$class-CustomLayoutDirection
    private var `String$arg_0$call_set$fun_$anonymous$$arg_0$call_debugInspectorInfo$arg_5$call_$init$$arg_0$call_then$fun_paddingCustom_1$class_CustomLayoutDirection`: String =
        "horizontal"
    /**
     * Cache for the first property label, horizontal, set in the paddingCustom-1 inspector lambda.
     */
    private var `State$String$arg_0$call_set$fun_$anonymous$$arg_0$call_debugInspectorInfo$arg_5$call_$init$$arg_0$call_then$fun_paddingCustom_1$class_CustomLayoutDirection`: State<String>? =
        null

    /**
     * This returns horizontal while the flag is off, or the State for its key while it is on.
     */
    @LiveLiteralInfo(key = "String\$arg-0\$call-set\$fun-\$anonymous\$\$arg-0\$call-debugInspectorInfo\$arg-5\$call-\$init\$\$arg-0\$call-then\$fun-paddingCustom-1\$class-CustomLayoutDirection", offset = 5036)
    fun `String$arg_0$call_set$fun_$anonymous$$arg_0$call_debugInspectorInfo$arg_5$call_$init$$arg_0$call_then$fun_paddingCustom_1$class_CustomLayoutDirection`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$arg_0$call_set$fun_$anonymous$$arg_0$call_debugInspectorInfo$arg_5$call_$init$$arg_0$call_then$fun_paddingCustom_1$class_CustomLayoutDirection`
        }
        var state = `State$String$arg_0$call_set$fun_$anonymous$$arg_0$call_debugInspectorInfo$arg_5$call_$init$$arg_0$call_then$fun_paddingCustom_1$class_CustomLayoutDirection`
        if (state == null) {
            state =
                liveLiteral("String\$arg-0\$call-set\$fun-\$anonymous\$\$arg-0\$call-debugInspectorInfo\$arg-5\$call-\$init\$\$arg-0\$call-then\$fun-paddingCustom-1\$class-CustomLayoutDirection",
                    `String$arg_0$call_set$fun_$anonymous$$arg_0$call_debugInspectorInfo$arg_5$call_$init$$arg_0$call_then$fun_paddingCustom_1$class_CustomLayoutDirection`)
            `State$String$arg_0$call_set$fun_$anonymous$$arg_0$call_debugInspectorInfo$arg_5$call_$init$$arg_0$call_then$fun_paddingCustom_1$class_CustomLayoutDirection` =
                state
        }
        return state.value
    }

    // String$arg-0$call-set-1$fun-$anonymous$$arg-0$call-debugInspectorInfo$arg-3$call-$init$$arg-0$call-then$fun-offsetCustom$class-CustomLayoutDirection
    private var `String$arg_0$call_set_1$fun_$anonymous$$arg_0$call_debugInspectorInfo$arg_3$call_$init$$arg_0$call_then$fun_offsetCustom$class_CustomLayoutDirection`: String =
        "y"
    /**
     * Cache for the second property label, y, set in the offsetCustom inspector lambda.
     */
    private var `State$String$arg_0$call_set_1$fun_$anonymous$$arg_0$call_debugInspectorInfo$arg_3$call_$init$$arg_0$call_then$fun_offsetCustom$class_CustomLayoutDirection`: State<String>? =
        null

    @LiveLiteralInfo(key = "String\$arg-0\$call-set-1\$fun-\$anonymous\$\$arg-0\$call-debugInspectorInfo\$arg-3\$call-\$init\$\$arg-0\$call-then\$fun-offsetCustom\$class-CustomLayoutDirection", offset = 2640)
    fun `String$arg_0$call_set_1$fun_$anonymous$$arg_0$call_debugInspectorInfo$arg_3$call_$init$$arg_0$call_then$fun_offsetCustom$class_CustomLayoutDirection`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$arg_0$call_set_1$fun_$anonymous$$arg_0$call_debugInspectorInfo$arg_3$call_$init$$arg_0$call_then$fun_offsetCustom$class_CustomLayoutDirection`
        }
        var state = `State$String$arg_0$call_set_1$fun_$anonymous$$arg_0$call_debugInspectorInfo$arg_3$call_$init$$arg_0$call_then$fun_offsetCustom$class_CustomLayoutDirection`
        if (state == null) {
            state =
                liveLiteral("String\$arg-0\$call-set-1\$fun-\$anonymous\$\$arg-0\$call-debugInspectorInfo\$arg-3\$call-\$init\$\$arg-0\$call-then\$fun-offsetCustom\$class-CustomLayoutDirection",
                    `String$arg_0$call_set_1$fun_$anonymous$$arg_0$call_debugInspectorInfo$arg_3$call_$init$$arg_0$call_then$fun_offsetCustom$class_CustomLayoutDirection`)
            `State$String$arg_0$call_set_1$fun_$anonymous$$arg_0$call_debugInspectorInfo$arg_3$call_$init$$arg_0$call_then$fun_offsetCustom$class_CustomLayoutDirection` =
                state
        }
        return state.value
    }

    // String$arg-0$call-set-1$fun-$anonymous$$arg-0$call-debugInspectorInfo$arg-5$call-$init$$arg-0$call-then$fun-paddingCustom$class-CustomLayoutDirection
    private var `String$arg_0$call_set_1$fun_$anonymous$$arg_0$call_debugInspectorInfo$arg_5$call_$init$$arg_0$call_then$fun_paddingCustom$class_CustomLayoutDirection`: String =
        "top"
    /**
     * Cache for the second property label, top, set in the paddingCustom inspector lambda.
     */
    private var `State$String$arg_0$call_set_1$fun_$anonymous$$arg_0$call_debugInspectorInfo$arg_5$call_$init$$arg_0$call_then$fun_paddingCustom$class_CustomLayoutDirection`: State<String>? =
        null

    @LiveLiteralInfo(key = "String\$arg-0\$call-set-1\$fun-\$anonymous\$\$arg-0\$call-debugInspectorInfo\$arg-5\$call-\$init\$\$arg-0\$call-then\$fun-paddingCustom\$class-CustomLayoutDirection", offset = 4499)
    fun `String$arg_0$call_set_1$fun_$anonymous$$arg_0$call_debugInspectorInfo$arg_5$call_$init$$arg_0$call_then$fun_paddingCustom$class_CustomLayoutDirection`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$arg_0$call_set_1$fun_$anonymous$$arg_0$call_debugInspectorInfo$arg_5$call_$init$$arg_0$call_then$fun_paddingCustom$class_CustomLayoutDirection`
        }
        var state = `State$String$arg_0$call_set_1$fun_$anonymous$$arg_0$call_debugInspectorInfo$arg_5$call_$init$$arg_0$call_then$fun_paddingCustom$class_CustomLayoutDirection`
        if (state == null) {
            state =
                liveLiteral("String\$arg-0\$call-set-1\$fun-\$anonymous\$\$arg-0\$call-debugInspectorInfo\$arg-5\$call-\$init\$\$arg-0\$call-then\$fun-paddingCustom\$class-CustomLayoutDirection",
                    `String$arg_0$call_set_1$fun_$anonymous$$arg_0$call_debugInspectorInfo$arg_5$call_$init$$arg_0$call_then$fun_paddingCustom$class_CustomLayoutDirection`)
            `State$String$arg_0$call_set_1$fun_$anonymous$$arg_0$call_debugInspectorInfo$arg_5$call_$init$$arg_0$call_then$fun_paddingCustom$class_CustomLayoutDirection` =
                state
        }
        return state.value
    }

    // String$arg-0$call-set-1$fun-$anonymous$$arg-0$call-debugInspectorInfo$arg-5$call-$init$$arg-0$call-then$fun-paddingCustom-1$class-CustomLayoutDirection
    private var `String$arg_0$call_set_1$fun_$anonymous$$arg_0$call_debugInspectorInfo$arg_5$call_$init$$arg_0$call_then$fun_paddingCustom_1$class_CustomLayoutDirection`: String =
        "vertical"
    /**
     * Cache for the second label, vertical, set in the paddingCustom-1 inspector lambda, the last
     * of its two labels.
     */
    private var `State$String$arg_0$call_set_1$fun_$anonymous$$arg_0$call_debugInspectorInfo$arg_5$call_$init$$arg_0$call_then$fun_paddingCustom_1$class_CustomLayoutDirection`: State<String>? =
        null

    @LiveLiteralInfo(key = "String\$arg-0\$call-set-1\$fun-\$anonymous\$\$arg-0\$call-debugInspectorInfo\$arg-5\$call-\$init\$\$arg-0\$call-then\$fun-paddingCustom-1\$class-CustomLayoutDirection", offset = 5090)
    fun `String$arg_0$call_set_1$fun_$anonymous$$arg_0$call_debugInspectorInfo$arg_5$call_$init$$arg_0$call_then$fun_paddingCustom_1$class_CustomLayoutDirection`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$arg_0$call_set_1$fun_$anonymous$$arg_0$call_debugInspectorInfo$arg_5$call_$init$$arg_0$call_then$fun_paddingCustom_1$class_CustomLayoutDirection`
        }
        var state = `State$String$arg_0$call_set_1$fun_$anonymous$$arg_0$call_debugInspectorInfo$arg_5$call_$init$$arg_0$call_then$fun_paddingCustom_1$class_CustomLayoutDirection`
        if (state == null) {
            state =
                liveLiteral("String\$arg-0\$call-set-1\$fun-\$anonymous\$\$arg-0\$call-debugInspectorInfo\$arg-5\$call-\$init\$\$arg-0\$call-then\$fun-paddingCustom-1\$class-CustomLayoutDirection",
                    `String$arg_0$call_set_1$fun_$anonymous$$arg_0$call_debugInspectorInfo$arg_5$call_$init$$arg_0$call_then$fun_paddingCustom_1$class_CustomLayoutDirection`)
            `State$String$arg_0$call_set_1$fun_$anonymous$$arg_0$call_debugInspectorInfo$arg_5$call_$init$$arg_0$call_then$fun_paddingCustom_1$class_CustomLayoutDirection` =
                state
        }
        return state.value
    }

    // String$arg-0$call-set-2$fun-$anonymous$$arg-0$call-debugInspectorInfo$arg-5$call-$init$$arg-0$call-then$fun-paddingCustom$class-CustomLayoutDirection
    private var `String$arg_0$call_set_2$fun_$anonymous$$arg_0$call_debugInspectorInfo$arg_5$call_$init$$arg_0$call_then$fun_paddingCustom$class_CustomLayoutDirection`: String =
        "end"
    /**
     * Cache for the third label, end, set in the paddingCustom inspector lambda.
     */
    private var `State$String$arg_0$call_set_2$fun_$anonymous$$arg_0$call_debugInspectorInfo$arg_5$call_$init$$arg_0$call_then$fun_paddingCustom$class_CustomLayoutDirection`: State<String>? =
        null

    @LiveLiteralInfo(key = "String\$arg-0\$call-set-2\$fun-\$anonymous\$\$arg-0\$call-debugInspectorInfo\$arg-5\$call-\$init\$\$arg-0\$call-then\$fun-paddingCustom\$class-CustomLayoutDirection", offset = 4539)
    fun `String$arg_0$call_set_2$fun_$anonymous$$arg_0$call_debugInspectorInfo$arg_5$call_$init$$arg_0$call_then$fun_paddingCustom$class_CustomLayoutDirection`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$arg_0$call_set_2$fun_$anonymous$$arg_0$call_debugInspectorInfo$arg_5$call_$init$$arg_0$call_then$fun_paddingCustom$class_CustomLayoutDirection`
        }
        var state = `State$String$arg_0$call_set_2$fun_$anonymous$$arg_0$call_debugInspectorInfo$arg_5$call_$init$$arg_0$call_then$fun_paddingCustom$class_CustomLayoutDirection`
        if (state == null) {
            state =
                liveLiteral("String\$arg-0\$call-set-2\$fun-\$anonymous\$\$arg-0\$call-debugInspectorInfo\$arg-5\$call-\$init\$\$arg-0\$call-then\$fun-paddingCustom\$class-CustomLayoutDirection",
                    `String$arg_0$call_set_2$fun_$anonymous$$arg_0$call_debugInspectorInfo$arg_5$call_$init$$arg_0$call_then$fun_paddingCustom$class_CustomLayoutDirection`)
            `State$String$arg_0$call_set_2$fun_$anonymous$$arg_0$call_debugInspectorInfo$arg_5$call_$init$$arg_0$call_then$fun_paddingCustom$class_CustomLayoutDirection` =
                state
        }
        return state.value
    }

    // String$arg-0$call-set-3$fun-$anonymous$$arg-0$call-debugInspectorInfo$arg-5$call-$init$$arg-0$call-then$fun-paddingCustom$class-CustomLayoutDirection
    private var `String$arg_0$call_set_3$fun_$anonymous$$arg_0$call_debugInspectorInfo$arg_5$call_$init$$arg_0$call_then$fun_paddingCustom$class_CustomLayoutDirection`: String =
        "bottom"
    /**
     * Cache for the fourth label, bottom, which comes from the last set call in the paddingCustom
     * inspector lambda.
     */
    private var `State$String$arg_0$call_set_3$fun_$anonymous$$arg_0$call_debugInspectorInfo$arg_5$call_$init$$arg_0$call_then$fun_paddingCustom$class_CustomLayoutDirection`: State<String>? =
        null

    @LiveLiteralInfo(key = "String\$arg-0\$call-set-3\$fun-\$anonymous\$\$arg-0\$call-debugInspectorInfo\$arg-5\$call-\$init\$\$arg-0\$call-then\$fun-paddingCustom\$class-CustomLayoutDirection", offset = 4579)
    fun `String$arg_0$call_set_3$fun_$anonymous$$arg_0$call_debugInspectorInfo$arg_5$call_$init$$arg_0$call_then$fun_paddingCustom$class_CustomLayoutDirection`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$arg_0$call_set_3$fun_$anonymous$$arg_0$call_debugInspectorInfo$arg_5$call_$init$$arg_0$call_then$fun_paddingCustom$class_CustomLayoutDirection`
        }
        var state = `State$String$arg_0$call_set_3$fun_$anonymous$$arg_0$call_debugInspectorInfo$arg_5$call_$init$$arg_0$call_then$fun_paddingCustom$class_CustomLayoutDirection`
        if (state == null) {
            state =
                liveLiteral("String\$arg-0\$call-set-3\$fun-\$anonymous\$\$arg-0\$call-debugInspectorInfo\$arg-5\$call-\$init\$\$arg-0\$call-then\$fun-paddingCustom\$class-CustomLayoutDirection",
                    `String$arg_0$call_set_3$fun_$anonymous$$arg_0$call_debugInspectorInfo$arg_5$call_$init$$arg_0$call_then$fun_paddingCustom$class_CustomLayoutDirection`)
            `State$String$arg_0$call_set_3$fun_$anonymous$$arg_0$call_debugInspectorInfo$arg_5$call_$init$$arg_0$call_then$fun_paddingCustom$class_CustomLayoutDirection` =
                state
        }
        return state.value
    }

    // String$fun-$anonymous$$arg-1$call-require$class-PaddingModifier1$class-CustomLayoutDirection
    private var `String$fun_$anonymous$$arg_1$call_require$class_PaddingModifier1$class_CustomLayoutDirection`: String =
        "Padding must be non-negative"
    /**
     * Cache for the message string of a require check in PaddingModifier1. The key shows that it
     * lives in the lambda given as require's second argument.
     */
    private var `State$String$fun_$anonymous$$arg_1$call_require$class_PaddingModifier1$class_CustomLayoutDirection`: State<String>? =
        null

    /**
     * require evaluates its message lambda only when its condition is false, so this accessor runs
     * only on that failure path. The String it returns becomes the message of the
     * IllegalArgumentException that require throws.
     */
    @LiveLiteralInfo(key = "String\$fun-\$anonymous\$\$arg-1\$call-require\$class-PaddingModifier1\$class-CustomLayoutDirection", offset = 5783)
    fun `String$fun_$anonymous$$arg_1$call_require$class_PaddingModifier1$class_CustomLayoutDirection`(): String {
        if (!isLiveLiteralsEnabled) {
            return `String$fun_$anonymous$$arg_1$call_require$class_PaddingModifier1$class_CustomLayoutDirection`
        }
        var state = `State$String$fun_$anonymous$$arg_1$call_require$class_PaddingModifier1$class_CustomLayoutDirection`
        if (state == null) {
            state =
                liveLiteral("String\$fun-\$anonymous\$\$arg-1\$call-require\$class-PaddingModifier1\$class-CustomLayoutDirection",
                    `String$fun_$anonymous$$arg_1$call_require$class_PaddingModifier1$class_CustomLayoutDirection`)
            `State$String$fun_$anonymous$$arg_1$call_require$class_PaddingModifier1$class_CustomLayoutDirection` =
                state
        }
        return state.value
    }
}
