/*
 * Creates a SkinPluginFragment subtype T through its no-argument constructor by reflection and
 * attaches an empty arguments Bundle.
 */
package com.lk.plugin.extensions

import android.os.Bundle
import com.lk.plugin.basics.SkinPluginFragment

/**
 * newInstances
 */
inline fun <reified T : SkinPluginFragment> SkinPluginFragment.newSkinPluginFragmentInstance(): T {
    val args = Bundle()
    return T::class.java.newInstance().apply { arguments = args }
}
