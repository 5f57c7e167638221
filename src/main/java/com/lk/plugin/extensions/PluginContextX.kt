/*
 * Fetches a string from the plugin resources, or from the host resources if the plugin lookup
 * throws; the probe result is thrown away.
 */
package com.lk.plugin.extensions

import com.lk.plugin.common.PluginContextX

fun PluginContextX.getText(resId: Int): CharSequence {
    return (
            try {
                pluginResources.getString(resId);pluginResources
            } catch (e: Exception) {
                hostResources
            }
            ).getString(resId)
}
