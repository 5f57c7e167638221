/*
 * Creates a FrameLayout, applies shared attributes with the parent, runs the caller's block, and
 * attaches it only when attachToRoot is set.
 */
package com.lannoro.auto.skin.assemble.widget.layout

import android.view.ViewGroup
import android.widget.FrameLayout
import com.lannoro.auto.skin.assemble.extensions.lifecycleScope
import com.lannoro.auto.skin.assemble.widget.AssembleAttrs
import com.lannoro.auto.skin.assemble.widget.views.AssembleSharedAttributes

inline fun ViewGroup.AssembleFrameLayout(
    attributes: AssembleAttrs,
    content: FrameLayout.() -> Unit
) : FrameLayout {
    return FrameLayout(attributes.context).apply {
        AssembleSharedAttributes(attributes, context.lifecycleScope(), this@AssembleFrameLayout, this)
        content()
        // When attachToRoot is false, the layout is still returned but not attached.
        if (attributes.attachToRoot) this@AssembleFrameLayout.addView(this)
    }
}
