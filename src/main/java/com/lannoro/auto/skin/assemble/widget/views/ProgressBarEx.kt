/*
 * Builds a ProgressBar in the receiving ViewGroup from the attributes' defStyleAttr with no
 * AttributeSet. It applies the shared attributes, then binds max and progress through
 * flowWithLifecycle and progressDrawable through attrWithLifecycle before the caller's apply block
 * runs.
 */
package com.lannoro.auto.skin.assemble.widget.views

import android.view.ViewGroup
import android.widget.ProgressBar
import com.lannoro.auto.skin.assemble.extensions.attrWithLifecycle
import com.lannoro.auto.skin.assemble.extensions.flowWithLifecycle
import com.lannoro.auto.skin.assemble.extensions.lifecycleScope
import com.lannoro.auto.skin.assemble.widget.AssembleAttrs

public fun ViewGroup.AssembleProgressBar(attributes: AssembleAttrs, apply: ProgressBar.() -> Unit = {}): ProgressBar {
    val progressBar = ProgressBar(attributes.context, null, attributes.defStyleAttr)
    val scope = progressBar.context.lifecycleScope()
    AssembleSharedAttributes(attributes, scope, this, progressBar)
    attributes.context.flowWithLifecycle(attributes.max) { progressBar.max = it }
    attributes.context.flowWithLifecycle(attributes.progress) { progressBar.progress = it }
    attributes.context.attrWithLifecycle(attributes.progressDrawable) { progressBar.progressDrawable = it }
    progressBar.apply()
    // The bar is returned even when attachToRoot is false and it is never added here.
    if (attributes.attachToRoot) addView(progressBar)
    return progressBar
}
