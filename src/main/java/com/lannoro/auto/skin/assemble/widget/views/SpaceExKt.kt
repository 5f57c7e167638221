/*
 * Creates an empty Space view and gives it only the shared attributes and the caller's block. It
 * adds the view to the receiver when attachToRoot is set and returns it in either case.
 */
package com.lannoro.auto.skin.assemble.widget.views

import android.util.Log
import android.view.ViewGroup
import android.widget.Space
import com.lannoro.auto.skin.assemble.extensions.lifecycleScope
import com.lannoro.auto.skin.assemble.widget.AssembleAttrs

fun ViewGroup.AssembleSpace(
    attributes: AssembleAttrs,
    apply: Space.() -> Unit = {}
): Space {
    val space = Space(attributes.context)
    Log.d("SkinSpaceView", "SkinSpaceView: $attributes")
    val viewScope = space.context.lifecycleScope()
    AssembleSharedAttributes(attributes, viewScope, this, space)
    space.apply(apply)
    if (attributes.attachToRoot)
        addView(space)
    return space
}
