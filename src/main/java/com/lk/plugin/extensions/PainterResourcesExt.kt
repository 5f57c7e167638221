/*
 * Looks up drawables, strings and colours by id in PluginContextX.pluginResources, and falls back
 * to PluginContextX.hostResources when the plugin lookup throws. The string and colour helpers
 * probe the plugin Resources once, then repeat the lookup on whichever Resources the probe
 * selected.
 */
package com.lk.plugin.extensions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import com.lk.plugin.common.PluginContextX

/**
 * painter
 */
@Composable
fun painterResourcePlugin(resId: Int): Painter {
    // Keyed on resId, so the drawable is reloaded only when the id changes; the bitmap conversion
    // below still runs on every recomposition.
    val drawable = remember(resId) {
        try {
            ResourcesCompat.getDrawable(PluginContextX.pluginResources, resId, null)
        } catch (e: Exception) {
            ResourcesCompat.getDrawable(PluginContextX.hostResources, resId, null)
        }
    }
    return BitmapPainter(drawable!!.toBitmap().asImageBitmap())
}

/**
 * string
 */
@Composable
fun stringResourcePlugin(resId: Int): String {
    val resources = try {
        // The return value is discarded: this only tests whether the plugin holds resId, and any
        // exception selects the host.
        PluginContextX.pluginResources.getString(resId)
        PluginContextX.pluginResources
    } catch (e: Exception) {
        PluginContextX.hostResources
    }
    return resources.getString(resId)
}

/**
 * string
 */
fun getStringPlugin(resId: Int): String {
    val resources = try {
        PluginContextX.pluginResources.getString(resId)
        PluginContextX.pluginResources
    } catch (e: Exception) {
        PluginContextX.hostResources
    }
    return resources.getString(resId)
}

@Composable
fun colorResourcePlugin(resId: Int): Color {
    val resources = try {
        PluginContextX.pluginResources.getColor(resId)
        PluginContextX.pluginResources
    } catch (e: Exception) {
        PluginContextX.hostResources
    }
    // Color(Int) reads the resolved value as a packed ARGB integer.
    return Color(resources.getColor(resId))
}
