/*
 * Binds one AssembleAttrs bundle onto a View that sits in a parent ViewGroup. Visibility,
 * background, background colour and selection go through the context's flowWithLifecycle, and each
 * value its block receives is written to the view. Padding, click handlers and layout params are
 * applied inside attrWithLifecycle blocks. Padding is chosen per side from the overall, side and
 * axis values, and the parent's type decides which layout params are built when none exist.
 */
package com.lannoro.auto.skin.assemble.widget.views

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleCoroutineScope
import com.lannoro.auto.skin.assemble.extensions.attrWithLifecycle
import com.lannoro.auto.skin.assemble.extensions.flowWithLifecycle
import com.lannoro.auto.skin.assemble.extensions.lifecycleScope
import com.lannoro.auto.skin.assemble.widget.AssembleAttrs

/**
 * viewGroup is read only to pick the kind of layout params; every binding targets view.
 */
fun AssembleSharedAttributes(attributes: AssembleAttrs, lifecycleScope: LifecycleCoroutineScope? = attributes.context.lifecycleScope(), viewGroup: ViewGroup, view: View) {
    Log.d("SkinSharedAttributes", "SkinSharedAttributes: $lifecycleScope")

    // An id the view already has is kept; only views with NO_ID get a generated one.
    if (view.id == View.NO_ID) {
        view.id = View.generateViewId()
    }
    attributes.context.flowWithLifecycle(attributes.isVisible) {
        // Both null and false give GONE, so a hidden view takes no space; INVISIBLE is never used.
        view.visibility = if (it == true) View.VISIBLE else View.GONE
    }

    attributes.context.flowWithLifecycle(attributes.background) {
        view.background = it
    }

    attributes.context.flowWithLifecycle(attributes.backgroundColor) {
        view.setBackgroundColor(it)
    }

    attributes.context.flowWithLifecycle(attributes.isSelected) {
        view.isSelected = it
    }
    attributes.context.attrWithLifecycle {
        // A non-zero overall padding wins, then the side's own value, then the vertical/horizontal value
        val top = if (attributes.padding.value != 0f) attributes.padding
        else if (attributes.paddingTop.value != 0f) attributes.paddingTop
        else attributes.paddingVertical

        val bottom = if (attributes.padding.value != 0f) attributes.padding
        else if (attributes.paddingBottom.value != 0f) attributes.paddingBottom
        else attributes.paddingVertical

        val start = if (attributes.padding.value != 0f) attributes.padding
        else if (attributes.paddingStart.value != 0f) attributes.paddingStart
        else attributes.paddingHorizontal

        val end = if (attributes.padding.value != 0f) attributes.padding
        else if (attributes.paddingEnd.value != 0f) attributes.paddingEnd
        else attributes.paddingHorizontal

        // With padding 0, paddingTop 4 and paddingVertical 8, top becomes 4 and bottom 8. A side
        // value of exactly 0 falls through to the axis value.
        view.setPadding(
            start.toInt(),
            top.toInt(),
            end.toInt(),
            bottom.toInt(),
        )
    }

    // The listener forwards the clicked view to the stored function on each click.
    attributes.context.attrWithLifecycle(attributes.onClick) { function ->
        view.setOnClickListener { function(it) }
    }
    attributes.context.attrWithLifecycle(attributes.onLongClick) { function ->
        view.setOnLongClickListener { function(it) }
    }

    attributes.context.attrWithLifecycle {
        if (attributes.layoutParams == null) {
            // Chosen by the type of viewGroup itself; params already set are never
            // replaced.
            when (viewGroup) {
                is LinearLayout -> attributes.linearLayoutParams()
                is FrameLayout -> attributes.frameLayoutParams { }
                is ConstraintLayout -> attributes.constraintLayoutParams { }
                else -> attributes.defaultMarginLayoutParams()
            }
        }
        view.layoutParams = attributes.layoutParams
    }

}
