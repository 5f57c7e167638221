/*
 * Builds a TextView from an AssembleAttrs bundle for use inside a ViewGroup. Shared attributes go
 * to AssembleSharedAttributes with the context's lifecycle scope, then each text attribute is
 * bound through flowWithLifecycle or attrWithLifecycle with a callback that writes it onto the
 * view. The caller's block runs next, and the view joins the receiver only when attachToRoot is
 * set.
 */
package com.lannoro.auto.skin.assemble.widget.views

import android.view.ViewGroup
import android.widget.TextView
import com.lannoro.auto.skin.assemble.extensions.attrWithLifecycle
import com.lannoro.auto.skin.assemble.extensions.flowWithLifecycle
import com.lannoro.auto.skin.assemble.extensions.lifecycleScope
import com.lannoro.auto.skin.assemble.widget.AssembleAttrs

fun ViewGroup.AssembleTextView(attributes: AssembleAttrs, apply: TextView.() -> Unit = {}): TextView {
    val view = TextView(attributes.context)

    AssembleSharedAttributes(attributes, view.context.lifecycleScope(), this, view)

    attributes.context.flowWithLifecycle(
        attributes.text
    ) { view.text = it }

    attributes.context.flowWithLifecycle(
        attributes.textSize
    ) { view.textSize = it.value }

    attributes.context.flowWithLifecycle(
        attributes.textColor
    ) { view.setTextColor(it) }

    attributes.context.attrWithLifecycle(
        attributes.gravity
    ) { view.gravity = it }

    attributes.context.flowWithLifecycle(attributes.tf){ view.typeface = it }

    // toInt drops any fraction, so a value of 12.7 becomes 12.
    attributes.context.attrWithLifecycle(attributes.maxHeight){ view.maxHeight = it.value.toInt() }

    attributes.context.attrWithLifecycle(attributes.maxWidth){ view.maxWidth = it.value.toInt() }

    attributes.context.attrWithLifecycle(attributes.minHeight){ view.minHeight = it.value.toInt() }

    attributes.context.attrWithLifecycle(attributes.minWidth){ view.minWidth = it.value.toInt() }


    // Runs after every binding is registered and before the view is attached.
    view.apply(apply)
    // When this is false, the caller must add the returned view itself.
    if (attributes.attachToRoot){
        this.addView(view)
    }

    return view
}
