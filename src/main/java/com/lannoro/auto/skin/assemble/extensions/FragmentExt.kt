/*
 * Builds a fragment's root view: a full-size ConstraintLayout, filled by the caller's block, which
 * runs with the layout as its receiver.
 */
package com.lannoro.auto.skin.assemble.extensions

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

fun Fragment.assembleContentView(content: ViewGroup.() -> Unit): View {
    return ConstraintLayout(requireContext()).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        content()
    }
}
