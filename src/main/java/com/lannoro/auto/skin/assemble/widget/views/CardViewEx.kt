/*
 * Creates a CardView from AssembleAttrs the same way: shared attributes first, then elevation,
 * radius and background colour bound through lifecycle-aware flows, then the caller's block.
 */
package com.lannoro.auto.skin.assemble.widget.views

import android.view.ViewGroup
import androidx.cardview.widget.CardView
import com.lannoro.auto.skin.assemble.extensions.flowWithLifecycle
import com.lannoro.auto.skin.assemble.extensions.lifecycleScope
import com.lannoro.auto.skin.assemble.widget.AssembleAttrs

inline fun ViewGroup.AssembleCardView(attributes: AssembleAttrs, apply: CardView.() -> Unit = {}): CardView {
    val cardView = CardView(attributes.context)
    AssembleSharedAttributes(attributes, cardView.context.lifecycleScope(), this, cardView)
    // elevation and radius unwrap their float values.
    attributes.context.flowWithLifecycle(attributes.cardElevation) { cardView.cardElevation = it.value }
    attributes.context.flowWithLifecycle(attributes.cardViewRadius) { cardView.radius = it.value }
    attributes.context.flowWithLifecycle(attributes.cardBackgroundColor) { cardView.setCardBackgroundColor(it) }
    cardView.apply(apply)
    // The view is added only when attachToRoot is set and is returned either way.
    if (attributes.attachToRoot) {
        addView(cardView)
    }
    return cardView
}
