/*
 * Starts an endless spin on a view, or stops it and hides the view.
 */
package com.lannoro.auto.business.skinshop.extensions

import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation

fun View.clearAnimationAndHideView() {
    clearAnimation()
    visibility = View.GONE
}

/**
 * One animation shared by all callers: a full turn about the view's centre every 2000 ms,
 * repeating forever.
 */
private val rotateAnimation = RotateAnimation(
    0F,
    360F,
    RotateAnimation.RELATIVE_TO_SELF,
    0.5f,
    RotateAnimation.RELATIVE_TO_SELF,
    0.5f
).apply {
    repeatCount = RotateAnimation.INFINITE
    interpolator = LinearInterpolator()
    duration = 2000L
}

fun View.startRotateAnimation() {
    visibility = View.VISIBLE
    rotateAnimation.apply {
        animation = this
        startAnimation(this)
    }
}
