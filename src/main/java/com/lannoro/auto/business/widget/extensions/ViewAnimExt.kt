/*
 * Slides a view up from below the screen into place and back down again, each time over 400 ms at
 * linear speed. Opening makes the view visible and offsets it by the full screen height before
 * animating to zero. Closing animates to that offset and then sets the view to GONE. Both run the
 * caller's callback when the animation ends. A file-level flag, shared by every caller, drops open
 * requests while an opening slide is running; closing does not check it.
 */
package com.lannoro.auto.business.widget.extensions

import android.animation.Animator
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.animation.LinearInterpolator

import com.blankj.utilcode.util.ScreenUtils

/**
 *  控件动画相关类
 */
private var startSlideInFromBelowInProgress = false

internal fun widgetAnimOpen(view: View?, onAnimationEnd: () -> Unit) {
    // An open call that arrives before onAnimationEnd clears the flag returns without running its
    // callback.
    if (startSlideInFromBelowInProgress) return
    startSlideInFromBelowInProgress = true
    view?.visibility = View.VISIBLE
    view?.translationY =  ScreenUtils.getScreenHeight().toFloat()
    view?.animate()
            ?.setInterpolator(LinearInterpolator())
            ?.translationY(0f)
            ?.setDuration(400)
            ?.setListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    startSlideInFromBelowInProgress = false
                    view.clearAnimation()
                    onAnimationEnd()
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationStart(animation: Animator) {

                }
            })?.start()

}

internal fun widgetAnimClose(view: View?, onAnimationEnd: () -> Unit) {
    // Resets to the resting position so the slide covers the full screen height.
    view?.translationY = 0f
    view?.animate()
            ?.setInterpolator(LinearInterpolator())
            ?.translationY(ScreenUtils.getScreenHeight().toFloat())
            ?.setListener(object : Animator.AnimatorListener {

                override fun onAnimationRepeat(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    view.visibility = View.GONE
                    onAnimationEnd()
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationStart(animation: Animator) {

                }

            })
            ?.setDuration(400)
            ?.start()
}
