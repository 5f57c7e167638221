/*
 * Moves a view that was added through WindowManager so that it follows the finger. ACTION_DOWN
 * records the raw screen point. Each ACTION_MOVE adds the change since the last point to the
 * layout params and applies them again.
 */
package com.lannoro.auto.business.skin.floating

import android.view.MotionEvent
import android.view.View
import android.view.WindowManager

/**
 *
 * @description: 悬浮球移动
 */
class FloatingOnTouchListener(
    private val windowManager: WindowManager,
    private val layoutParams: WindowManager.LayoutParams
) : View.OnTouchListener {
    /**
     * Last raw touch point in whole pixels; it is set again on each ACTION_DOWN, so the offsets
     * from an earlier drag are not carried over.
     */
    private var x = 0
    private var y = 0

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                x = event.rawX.toInt()
                y = event.rawY.toInt()
            }
            MotionEvent.ACTION_MOVE -> {
                val nowX = event.rawX.toInt()
                val nowY = event.rawY.toInt()
                // For example, a finger moving from 100 to 130 gives movedX = 30, so a
                // layoutParams.x of 50 becomes 80.
                val movedX = nowX - x
                val movedY = nowY - y
                x = nowX
                y = nowY
                layoutParams.x = layoutParams.x + movedX
                layoutParams.y = layoutParams.y + movedY
                //更新悬浮球控件位置
                windowManager.updateViewLayout(view, layoutParams)
            }
            else -> {
            }
        }
        // Returning false leaves the event unconsumed, so the view can still handle it itself, for
        // example as a click.
        return false
    }
}
