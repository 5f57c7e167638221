/*
 * Serves one Int literal through a single accessor. While isLiveLiteralsEnabled is off it returns
 * classInt, 0; otherwise it returns the value of a Compose State obtained once from liveLiteral
 * under the key Int$class-SkinPluginFragment and kept in classIntState.
 */
package com.lk.plugin.basics

import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.LiveLiteralFileInfo
import androidx.compose.runtime.internal.LiveLiteralInfo
import androidx.compose.runtime.internal.isLiveLiteralsEnabled
import androidx.compose.runtime.internal.liveLiteral

@OptIn(InternalComposeApi::class)
@LiveLiteralFileInfo(file = "/Users/developer/work/project-plus/projectSkin/ProjectPluginSkin 1938 S0E02/plugin_common_library/src/main/java/com/lk/plugin/basics/SkinPluginFragment.kt")
object `LiveLiterals$SkinPluginFragmentKt` {
    // Int$class-SkinPluginFragment
    private var `classInt`: Int = 0

    // live literal state, created on first use
    private var classIntState: State<Int>? = null

    /**
     * The annotation key and the liveLiteral key must stay identical so both refer to the same
     * State.
     */
    @LiveLiteralInfo(key = "Int\$class-SkinPluginFragment", offset = -1)
    fun `Int$class_SkinPluginFragment`(): Int {
        if (!isLiveLiteralsEnabled) {
            return `classInt`
        }
        var state = classIntState
        if (state == null) {
            state = liveLiteral("Int\$class-SkinPluginFragment", `classInt`)
            classIntState = state
        }
        return state.value
    }
}
