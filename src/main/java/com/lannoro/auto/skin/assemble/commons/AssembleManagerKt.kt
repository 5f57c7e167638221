/*
 * Resolves string and drawable ids against the loaded skin resources. When that lookup throws, it
 * falls back to the host app's own resources, and the JVM class name is fixed as AssembleManagerKt
 * for Java callers.
 */
@file:JvmName("AssembleManagerKt")

package com.lannoro.auto.skin.assemble.commons

import android.graphics.drawable.Drawable

import androidx.core.content.res.ResourcesCompat

fun assembleString(resId: Int): String {
    return try {
        // Ids are the host's integers, so the skin must define the same id. A missing id throws
        // Resources.NotFoundException, which leads to the host string, while no skin loaded gives
        // "".
        AssembleManager.getAssembleResources()?.getString(resId) ?: ""
    } catch (e: Exception) {
        AssembleManager.getApplicationContext().getString(resId)
    }
}

fun assembleDrawable(resId: Int): Drawable? {
    return try {
        // Returns null when no skin is loaded; the fallback only runs when the skin lookup throws.
        AssembleManager.getAssembleResources()?.let {
            ResourcesCompat.getDrawable(it, resId, null)
        }
    } catch (e: Exception) {
        ResourcesCompat.getDrawable(AssembleManager.getApplicationContext().resources, resId, null)
    }
}
