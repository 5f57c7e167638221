/*
 * Serves four string constants through parameterless methods whose values the Compose runtime's
 * live-literal support can replace. Each constant has a private default field, a nullable State
 * cache that starts null, and a method. With isLiveLiteralsEnabled false, the method returns the
 * default field and never touches the cache. Otherwise its first call passes the key and default
 * to liveLiteral and stores the returned State, and every call then returns that State's value.
 */
@file:OptIn(InternalComposeApi::class, ComposeCompilerApi::class)

package com.lk.plugin.data

import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.LiveLiteralFileInfo
import androidx.compose.runtime.internal.LiveLiteralInfo
import androidx.compose.runtime.internal.isLiveLiteralsEnabled
import androidx.compose.runtime.internal.liveLiteral

// Each accessor returns the constant, or its editable State once live literals are enabled.
@LiveLiteralFileInfo(file = "/Users/devuser/work/sample-plus/sampleSkin/SamplePluginSkin 1938 S0E02/plugin_common_library/src/main/java/com/lk/plugin/data/ApType.kt")
object `LiveLiterals$ApTypeKt` {
  /**
   * Backing defaults for the four methods. Nothing in this object reassigns them, so they are
   * exactly what callers get while live literals are disabled.
   */
  private var `String$arg_0$call_$init$$entry_AP_ABOUT_US_TYPE$class_ApType`: String = "关于应用"
  private var `String$arg_0$call_$init$$entry_AP_SKIN_MALL_TYPE$class_ApType`: String = "皮肤商店"
  private var `String$arg_0$call_$init$$entry_AP_CAR_VP_TYPE$class_ApType`: String = "虚拟驾驶舱"
  private var `String$arg_0$call_$init$$entry_BUILT_IN_PAGE_TYPE$class_ApType`: String = "内置页面"
  /**
   * Cache for the first constant's State. Null means liveLiteral has not yet run for this key;
   * once set, it is never cleared here.
   */
  private var `State$String$arg_0$call_$init$$entry_AP_ABOUT_US_TYPE$class_ApType`:
      State<String>? = null

  /**
   * The key is the same string later passed to liveLiteral. ${'$'} emits a literal dollar sign, so
   * the key has dollars and hyphens where the method name has underscores.
   */
  @LiveLiteralInfo(
	key = "String${'$'}arg-0${'$'}call-${'$'}init${'$'}${'$'}entry-AP_ABOUT_US_TYPE${'$'}class-ApType",
	offset = 139)
  fun `String$arg_0$call_$init$$entry_AP_ABOUT_US_TYPE$class_ApType`(): String {
    // Checked on every call, so turning live literals off after a State was cached falls back to
    // the plain field and leaves the State unread.
    if (!isLiveLiteralsEnabled) {
      return `String$arg_0$call_$init$$entry_AP_ABOUT_US_TYPE$class_ApType`
    }
    // The cache is read once into a local, so the null test and the returned branch see the same
    // value.
    val tmp0 = `State$String$arg_0$call_$init$$entry_AP_ABOUT_US_TYPE$class_ApType`
    return if (tmp0 == null) {
      val tmp1_return = liveLiteral(
        "String${'$'}arg-0${'$'}call-${'$'}init${'$'}${'$'}entry-AP_ABOUT_US_TYPE${'$'}class-ApType",
        `String$arg_0$call_$init$$entry_AP_ABOUT_US_TYPE$class_ApType`)
      // Storing the State means liveLiteral runs at most once per key; every later enabled call
      // takes the else branch.
      `State$String$arg_0$call_$init$$entry_AP_ABOUT_US_TYPE$class_ApType` = tmp1_return
      tmp1_return
    } else {
      tmp0
    }.value
  }

  private var `State$String$arg_0$call_$init$$entry_AP_SKIN_MALL_TYPE$class_ApType`:
      State<String>? = null

  @LiveLiteralInfo(
	key = "String${'$'}arg-0${'$'}call-${'$'}init${'$'}${'$'}entry-AP_SKIN_MALL_TYPE${'$'}class-ApType",
	offset = 203)
  /**
   * Same flow for the second constant: disabled returns its field, enabled returns the value of
   * the cached or freshly created State.
   */
  fun `String$arg_0$call_$init$$entry_AP_SKIN_MALL_TYPE$class_ApType`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$arg_0$call_$init$$entry_AP_SKIN_MALL_TYPE$class_ApType`
    }
    val tmp0 = `State$String$arg_0$call_$init$$entry_AP_SKIN_MALL_TYPE$class_ApType`
    return if (tmp0 == null) {
      val tmp1_return = liveLiteral(
        "String${'$'}arg-0${'$'}call-${'$'}init${'$'}${'$'}entry-AP_SKIN_MALL_TYPE${'$'}class-ApType",
        `String$arg_0$call_$init$$entry_AP_SKIN_MALL_TYPE$class_ApType`)
      `State$String$arg_0$call_$init$$entry_AP_SKIN_MALL_TYPE$class_ApType` = tmp1_return
      tmp1_return
    } else {
      tmp0
    }.value
  }

  private var `State$String$arg_0$call_$init$$entry_AP_CAR_VP_TYPE$class_ApType`:
      State<String>? = null

  @LiveLiteralInfo(
	key = "String${'$'}arg-0${'$'}call-${'$'}init${'$'}${'$'}entry-AP_CAR_VP_TYPE${'$'}class-ApType",
	offset = 265)
  /**
   * Third constant's method; its State field sits just above it and only this method's null branch
   * assigns it.
   */
  fun `String$arg_0$call_$init$$entry_AP_CAR_VP_TYPE$class_ApType`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$arg_0$call_$init$$entry_AP_CAR_VP_TYPE$class_ApType`
    }
    val tmp0 = `State$String$arg_0$call_$init$$entry_AP_CAR_VP_TYPE$class_ApType`
    return if (tmp0 == null) {
      val tmp1_return = liveLiteral(
        "String${'$'}arg-0${'$'}call-${'$'}init${'$'}${'$'}entry-AP_CAR_VP_TYPE${'$'}class-ApType",
        `String$arg_0$call_$init$$entry_AP_CAR_VP_TYPE$class_ApType`)
      `State$String$arg_0$call_$init$$entry_AP_CAR_VP_TYPE$class_ApType` = tmp1_return
      tmp1_return
    } else {
      tmp0
    }.value
  }

  private var `State$String$arg_0$call_$init$$entry_BUILT_IN_PAGE_TYPE$class_ApType`:
      State<String>? = null

  @LiveLiteralInfo(
	key = "String${'$'}arg-0${'$'}call-${'$'}init${'$'}${'$'}entry-BUILT_IN_PAGE_TYPE${'$'}class-ApType",
	offset = 328)
  /**
   * Fourth method. .value is read on each call rather than stored, so a value the runtime sets for
   * this key shows up on the next call.
   */
  fun `String$arg_0$call_$init$$entry_BUILT_IN_PAGE_TYPE$class_ApType`(): String {
    if (!isLiveLiteralsEnabled) {
      return `String$arg_0$call_$init$$entry_BUILT_IN_PAGE_TYPE$class_ApType`
    }
    val tmp0 = `State$String$arg_0$call_$init$$entry_BUILT_IN_PAGE_TYPE$class_ApType`
    return if (tmp0 == null) {
      val tmp1_return = liveLiteral(
        "String${'$'}arg-0${'$'}call-${'$'}init${'$'}${'$'}entry-BUILT_IN_PAGE_TYPE${'$'}class-ApType",
        `String$arg_0$call_$init$$entry_BUILT_IN_PAGE_TYPE$class_ApType`)
      `State$String$arg_0$call_$init$$entry_BUILT_IN_PAGE_TYPE$class_ApType` = tmp1_return
      tmp1_return
    } else {
      tmp0
    }.value
  }
}
