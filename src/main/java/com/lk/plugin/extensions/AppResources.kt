/*
 * Reads the Resources of the current LocalContext, so it can only be called from composable code.
 */
package com.lk.plugin.extensions

import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

@Composable
fun resources(): Resources {
    return LocalContext.current.resources
}
