/*
 * Creates a Button in the receiver ViewGroup from an AssembleAttrs bundle. It applies shared
 * attributes first, then binds layout params, gravity and text styling through lifecycle helpers
 * on the attributes' context, runs the caller's block, and optionally attaches the button.
 */
package com.lannoro.auto.skin.assemble.widget.views

import android.view.ViewGroup
import android.widget.Button
import com.lannoro.auto.skin.assemble.extensions.attrWithLifecycle
import com.lannoro.auto.skin.assemble.extensions.flowWithLifecycle
import com.lannoro.auto.skin.assemble.extensions.lifecycleScope
import com.lannoro.auto.skin.assemble.widget.AssembleAttrs

inline fun ViewGroup.AssembleButtonView(attributes: AssembleAttrs, apply: Button.() -> Unit = {}): Button {
    val button = Button(attributes.context)
    AssembleSharedAttributes(attributes, button.context.lifecycleScope(), this, button)
    attributes.context.attrWithLifecycle(attributes.layoutParams) { button.layoutParams = it }
    attributes.context.attrWithLifecycle(attributes.gravity) { button.gravity = it }
    attributes.context.flowWithLifecycle(attributes.text) { button.text = it }
    // The textSize setter reads this float as sp.
    attributes.context.flowWithLifecycle(attributes.textSize) { button.textSize = it.value }
    attributes.context.flowWithLifecycle(attributes.textColor) { button.setTextColor(it) }
    attributes.context.flowWithLifecycle(attributes.tf) { button.typeface = it }
    // Runs after all bindings are registered, so caller tweaks come last before attachment.
    button.apply(apply)
    // When attachToRoot is false the button is returned unattached and the caller must add it.
    if (attributes.attachToRoot) {
        addView(button)
    }
    return button
}
