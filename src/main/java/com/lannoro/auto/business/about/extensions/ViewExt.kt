/*
 * Shows a view and spins it endlessly about its own centre as a loading indicator.
 */
package com.lannoro.auto.business.about.extensions

import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation

//加载的动画子View
private val rotateAnimation =
    RotateAnimation(0f, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f).apply {
        // One full turn every 2000 ms at constant speed, repeated forever.
        repeatCount = Animation.INFINITE
        interpolator = LinearInterpolator()
        duration = 2000
    }


fun View.startRotateAnimation() {
    visibility = View.VISIBLE
    // Every view that calls this shares the single top-level animation object.
    animation = rotateAnimation
    startAnimation(rotateAnimation)
}
