/*
 * Builds a DeepLink by running the given builder block on a fresh Bundle.
 */
package com.lk.plugin.interfaces

import android.os.Bundle

/**
 * 方便创建deepLink
 */
inline fun deepLink(fragmentCls: String,bundle: Bundle.() ->Unit = {}):DeepLink{
    val deepLinkBundle = Bundle()
    bundle(deepLinkBundle)
    return DeepLink(fragmentCls,deepLinkBundle)
}
