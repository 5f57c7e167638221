/*
 * Holds the Int literal for the key Int$class-SkinPluginViewModel, default 0, behind one accessor.
 * The accessor checks isLiveLiteralsEnabled and returns classInt when it is off; otherwise it
 * creates and caches a Compose State through liveLiteral and returns that State's value.
 */
package com.lk.plugin.basics

import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.LiveLiteralFileInfo
import androidx.compose.runtime.internal.LiveLiteralInfo
import androidx.compose.runtime.internal.isLiveLiteralsEnabled
import androidx.compose.runtime.internal.liveLiteral

@OptIn(InternalComposeApi::class)
@LiveLiteralFileInfo(file = "/Users/developer/work/project-plus/projectSkin/ProjectPluginSkin 1938 S0E02/plugin_common_library/src/main/java/com/lk/plugin/basics/SkinPluginViewModel.kt")
object `LiveLiterals$SkinPluginViewModelKt` {
    // Int$class-SkinPluginViewModel
    private var `classInt`: Int = 0

    // live literal state, created on first use
    private var classIntState: State<Int>? = null

    @LiveLiteralInfo(key = "Int\$class-SkinPluginViewModel", offset = -1)
    fun `Int$class_SkinPluginViewModel`(): Int {
        if (!isLiveLiteralsEnabled) {
            return `classInt`
        }
        var state = classIntState
        // Only the first enabled call reaches liveLiteral. Once classIntState is set, later calls
        // return its value directly, which stays 0 until this key's value is changed.
        if (state == null) {
            state = liveLiteral("Int\$class-SkinPluginViewModel", `classInt`)
            classIntState = state
        }
        return state.value
    }
}
