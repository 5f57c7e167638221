/*
 * Holds one Int literal for PlNavigationData, default 8, behind a method that returns the field
 * while live literals are off. Otherwise it calls liveLiteral once, caches the State and returns
 * its value.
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
@LiveLiteralFileInfo(file = "/Users/devuser/work/sample-plus/sampleSkin/SamplePluginSkin 1938 S0E02/plugin_common_library/src/main/java/com/lk/plugin/data/PlNavigationData.kt")
object `LiveLiterals$PlNavigationDataKt` {
  private var `Int$class_PlNavigationData`: Int = 8
  /**
   * Null until the first enabled call, and never reset here, so later enabled calls reuse the same
   * State.
   */
  private var `State$Int$class_PlNavigationData`: State<Int>? = null

  @LiveLiteralInfo(key = "Int${'$'}class-PlNavigationData", offset = -1)
  fun `Int$class_PlNavigationData`(): Int {
    if (!isLiveLiteralsEnabled) {
      return `Int$class_PlNavigationData`
    }
    val tmp0 = `State$Int$class_PlNavigationData`
    return if (tmp0 == null) {
      // For example, when enabled with an empty cache, liveLiteral receives this key and 8 and the
      // State is stored; the next enabled call returns that State's value.
      val tmp1_return =
        liveLiteral("Int${'$'}class-PlNavigationData", `Int$class_PlNavigationData`)
      `State$Int$class_PlNavigationData` = tmp1_return
      tmp1_return
    } else {
      tmp0
    }.value
  }
}
