/*
 * Builds a ConstraintLayout, applies shared attributes, lets the caller add children and record
 * constraints in one fresh ConstraintSet, then applies that set and attaches the layout only when
 * attachToRoot is set.
 */
package com.lannoro.auto.skin.assemble.widget.layout

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.lannoro.auto.skin.assemble.extensions.lifecycleScope
import com.lannoro.auto.skin.assemble.widget.AssembleAttrs
import com.lannoro.auto.skin.assemble.widget.views.AssembleSharedAttributes

inline fun ViewGroup.AssembleConstraintLayout(
    attributes: AssembleAttrs, content: ConstraintLayout.(ConstraintSet) -> Unit
): ConstraintLayout {
    return ConstraintLayout(attributes.context).apply {
        AssembleSharedAttributes(attributes, context.lifecycleScope(), this@AssembleConstraintLayout, this@apply)
        val cs = ConstraintSet()
        content(cs)
        // This must follow content, because applyTo acts on the children present at that point, so
        // children added later get no constraints from it.
        cs.applyTo(this@apply)
        if (attributes.attachToRoot) this@AssembleConstraintLayout.addView(this@apply)
    }
}
