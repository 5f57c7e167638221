/*
 * Creates a HorizontalScrollView, applies shared attributes, hooks up the optional scroll-change
 * listener, runs the caller's block for children, and attaches it only when attachToRoot is set.
 */
package com.lannoro.auto.skin.assemble.widget.layout

import android.os.Build
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import com.lannoro.auto.skin.assemble.extensions.attrWithLifecycle
import com.lannoro.auto.skin.assemble.extensions.lifecycleScope
import com.lannoro.auto.skin.assemble.widget.AssembleAttrs
import com.lannoro.auto.skin.assemble.widget.views.AssembleSharedAttributes

inline fun ViewGroup.AssembleHorizontalScrollLayout(
    attributes: AssembleAttrs,
    content: HorizontalScrollView.() -> Unit
): HorizontalScrollView {
    return HorizontalScrollView(attributes.context).apply {
        AssembleSharedAttributes(attributes, context.lifecycleScope(), this@AssembleHorizontalScrollLayout, this)
        // The setter runs inside the block given to attrWithLifecycle with onScrollChangeListener
        // and receives the listener as it.
        attributes.context.attrWithLifecycle(attributes.onScrollChangeListener) {
            // View.setOnScrollChangeListener exists only from API 23 (M), so on older devices no
            // listener is installed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setOnScrollChangeListener(it)
            }
        }
        content()
        if (attributes.attachToRoot) this@AssembleHorizontalScrollLayout.addView(this)
    }
}
