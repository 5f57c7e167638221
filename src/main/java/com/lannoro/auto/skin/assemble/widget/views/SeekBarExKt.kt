/*
 * Builds a SeekBar with the given defStyleAttr and applies the shared attributes. It then wires
 * max and progress through flowWithLifecycle and the progress drawable through attrWithLifecycle,
 * before running the caller's block and optionally attaching the view.
 */
package com.lannoro.auto.skin.assemble.widget.views

import android.view.ViewGroup
import android.widget.SeekBar
import com.lannoro.auto.skin.assemble.extensions.attrWithLifecycle
import com.lannoro.auto.skin.assemble.extensions.flowWithLifecycle
import com.lannoro.auto.skin.assemble.extensions.lifecycleScope
import com.lannoro.auto.skin.assemble.widget.AssembleAttrs

fun ViewGroup.AssembleSeekBar(
    attributes: AssembleAttrs,
    apply: SeekBar.() -> Unit = {}
): SeekBar {
    val seek = SeekBar(attributes.context, null, attributes.defStyleAttr)
    val viewScope = seek.context.lifecycleScope()
    AssembleSharedAttributes(attributes, viewScope, this, seek)

    // ProgressBar clamps progress to the current max, so a progress value larger than max is cut
    // down if it arrives before the new max.
    attributes.context.flowWithLifecycle(attributes.max) {
        seek.max = it
    }
    attributes.context.flowWithLifecycle(attributes.progress) {
        seek.progress = it
    }

    attributes.context.attrWithLifecycle(attributes.progressDrawable) {
        seek.progressDrawable = it
    }
    seek.apply(apply)
    if (attributes.attachToRoot)
        addView(seek)
    return seek
}
