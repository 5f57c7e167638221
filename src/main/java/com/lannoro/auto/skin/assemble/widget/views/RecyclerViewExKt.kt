/*
 * Builds a RecyclerView inside the receiver ViewGroup from an AssembleAttrs bundle. It first
 * applies the shared attributes, using a scope taken from the view's context. It then binds the
 * layout manager, the adapter and both scroll bar flags through attrWithLifecycle, and finally
 * runs the caller's block.
 */
package com.lannoro.auto.skin.assemble.widget.views

import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import com.lannoro.auto.skin.assemble.extensions.attrWithLifecycle
import com.lannoro.auto.skin.assemble.extensions.lifecycleScope
import com.lannoro.auto.skin.assemble.widget.AssembleAttrs

fun ViewGroup.AssembleRecyclerView(
    attributes: AssembleAttrs,
    apply: RecyclerView.() -> Unit = {}
): RecyclerView {
    val rec = RecyclerView(attributes.context)
    val viewScope = rec.context.lifecycleScope()
    AssembleSharedAttributes(attributes, viewScope, this, rec)

    rec.context.attrWithLifecycle(attributes.rvLayoutManager) {
        rec.layoutManager = it
    }
    rec.context.attrWithLifecycle(attributes.rvAdapter) {
        rec.adapter = it
    }
    rec.context.attrWithLifecycle(attributes.rvIsVerticalScrollBarEnabled) {
        rec.isVerticalScrollBarEnabled = it
    }
    rec.context.attrWithLifecycle(attributes.rvIsHorizontalScrollBarEnabled) {
        rec.isHorizontalScrollBarEnabled = it
    }
    // The block runs after the bindings are registered, so it can override any value those
    // callbacks have already set.
    rec.apply(apply)
    // When attachToRoot is false the view is only returned, and the caller must add it to a
    // parent.
    if (attributes.attachToRoot)
        addView(rec)
    return rec
}
