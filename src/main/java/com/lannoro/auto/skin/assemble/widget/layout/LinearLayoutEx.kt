/*
 * Creates a LinearLayout, applies shared attributes, then orientation and gravity, runs the
 * caller's block, and attaches it only when attachToRoot is set.
 */
package com.lannoro.auto.skin.assemble.widget.layout

import android.view.ViewGroup
import android.widget.LinearLayout
import com.lannoro.auto.skin.assemble.extensions.lifecycleScope
import com.lannoro.auto.skin.assemble.widget.AssembleAttrs
import com.lannoro.auto.skin.assemble.widget.views.AssembleSharedAttributes

inline fun ViewGroup.AssembleLinearLayout(
    attributes: AssembleAttrs,
    content: LinearLayout.() -> Unit
): LinearLayout {
    return LinearLayout(attributes.context).apply {
        AssembleSharedAttributes(attributes, context.lifecycleScope(), this@AssembleLinearLayout, this)
        // Orientation and gravity are set only when non-null; otherwise LinearLayout keeps its
        // defaults, such as horizontal orientation.
        attributes.orientation?.let { orientation = it }
        attributes.gravity?.let { gravity = it }
        content()
        if (attributes.attachToRoot) this@AssembleLinearLayout.addView(this)
    }
}
