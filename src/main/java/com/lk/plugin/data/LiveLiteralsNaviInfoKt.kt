/*
 * Exposes one Int literal, default 8, through a method that returns the field while live literals
 * are off. Otherwise it creates a State once via liveLiteral under a single key, caches it, and
 * returns its value.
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
@LiveLiteralFileInfo(file = "/Users/devuser/work/sample-plus/sampleSkin/SamplePluginSkin 1938 S0E02/plugin_common_library/src/main/java/com/lk/plugin/data/NaviInfo.kt")
object `LiveLiterals$NaviInfoKt` {
  private var `Int$class_NaviInfo`: Int = 8
  /**
   * Null until the first enabled call. After that, every enabled call reads this State instead of
   * calling liveLiteral again.
   */
  private var `State$Int$class_NaviInfo`: State<Int>? = null

  @LiveLiteralInfo(key = "Int${'$'}class-NaviInfo", offset = -1)
  fun `Int$class_NaviInfo`(): Int {
    if (!isLiveLiteralsEnabled) {
      return `Int$class_NaviInfo`
    }
    val tmp0 = `State$Int$class_NaviInfo`
    return if (tmp0 == null) {
      val tmp1_return = liveLiteral("Int${'$'}class-NaviInfo", `Int$class_NaviInfo`)
      `State$Int$class_NaviInfo` = tmp1_return
      tmp1_return
    } else {
      tmp0
    }.value
  }
}
