/*
 * Creates a TabLayout, applies shared attributes, runs an optional block that defaults to empty,
 * and attaches it only when attachToRoot is set.
 */
package com.lannoro.auto.skin.assemble.widget.layout

import android.view.ViewGroup
import com.lannoro.auto.skin.assemble.extensions.lifecycleScope
import com.lannoro.auto.skin.assemble.widget.AssembleAttrs
import com.lannoro.auto.skin.assemble.widget.views.AssembleSharedAttributes
import com.google.android.material.tabs.TabLayout

/**
 * Using this triggers a deprecation warning, yet the body still builds and returns the layout.
 */
@Deprecated("未完成 无法使用")
inline fun ViewGroup.AssembleTabLayout(
    attributes: AssembleAttrs,
    content: TabLayout.() -> Unit = { }
): TabLayout {
    return TabLayout(attributes.context).apply {
        AssembleSharedAttributes(attributes, context.lifecycleScope(), this@AssembleTabLayout, this)
        content()
        if (attributes.attachToRoot) this@AssembleTabLayout.addView(this)
    }
}
