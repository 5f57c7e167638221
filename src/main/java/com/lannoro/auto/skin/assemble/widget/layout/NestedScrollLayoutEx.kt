/*
 * Creates a NestedScrollView, applies shared attributes, installs the nested scroll listener, runs
 * the caller's block for children, and attaches it only when attachToRoot is set.
 */
package com.lannoro.auto.skin.assemble.widget.layout

import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import com.lannoro.auto.skin.assemble.extensions.attrWithLifecycle
import com.lannoro.auto.skin.assemble.extensions.lifecycleScope
import com.lannoro.auto.skin.assemble.widget.AssembleAttrs
import com.lannoro.auto.skin.assemble.widget.views.AssembleSharedAttributes

inline fun ViewGroup.AssembleNestedScrollLayout(
    attributes: AssembleAttrs,
    content: NestedScrollView.() -> Unit
): NestedScrollView {
    return NestedScrollView(attributes.context).apply {
        AssembleSharedAttributes(attributes, context.lifecycleScope(), this@AssembleNestedScrollLayout, this)
        attributes.context.attrWithLifecycle(attributes.onNestedScrollChangeListener) {
            // NestedScrollView has its own setOnScrollChangeListener, so unlike the horizontal
            // scroll layout no API-level check is needed here.
            setOnScrollChangeListener(attributes.onNestedScrollChangeListener)
        }
        content()
        if (attributes.attachToRoot) this@AssembleNestedScrollLayout.addView(this)
    }
}
