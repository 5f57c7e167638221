/*
 * Builds a RoundedImageView inside the receiving ViewGroup from AssembleAttrs. After the shared
 * attributes are applied, each image attribute (source, border, corner radii, scale type) is bound
 * to a setter through flowWithLifecycle on the attributes' context. The caller's apply block runs
 * after this wiring, and the view is added to the receiver only when attachToRoot is set.
 */
package com.lannoro.auto.skin.assemble.widget.views

import android.view.ViewGroup
import com.lannoro.auto.skin.assemble.extensions.flowWithLifecycle
import com.lannoro.auto.skin.assemble.extensions.lifecycleScope
import com.lannoro.auto.skin.assemble.widget.AssembleAttrs
import com.makeramen.roundedimageview.RoundedImageView

public fun ViewGroup.AssembleImageView(attributes: AssembleAttrs, apply: RoundedImageView.() -> Unit = {}): RoundedImageView {
    val rImgView = RoundedImageView(attributes.context)
    val scope = rImgView.context.lifecycleScope()
    AssembleSharedAttributes(attributes, scope, this, rImgView)
    attributes.context.flowWithLifecycle(attributes.srcDrawable) { rImgView.setImageDrawable(it) }
    attributes.context.flowWithLifecycle(attributes.srcBitmap) { rImgView.setImageBitmap(it) }
    attributes.context.flowWithLifecycle(attributes.imgBorderColor) { rImgView.borderColor = it }
    attributes.context.flowWithLifecycle(attributes.imgBorderWidth) { rImgView.borderWidth = it.value }
    attributes.context.flowWithLifecycle(attributes.imgCornerRadius) {
        // This four-corner radius and the single radius below both write corner radii, so
        // whichever value arrives last decides the corners.
        with(it) { rImgView.setCornerRadius(topLeft.value, topRight.value, bottomLeft.value, bottomRight.value) }
    }
    attributes.context.flowWithLifecycle(attributes.imgCornerRadiusSingle) { rImgView.cornerRadius = it.value }
    attributes.context.flowWithLifecycle(attributes.scaleType) { rImgView.scaleType = it }
    rImgView.apply()
    if (attributes.attachToRoot) addView(rImgView)
    return rImgView
}
