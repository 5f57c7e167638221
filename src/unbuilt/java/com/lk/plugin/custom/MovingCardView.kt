/*
 * A RelativeLayout the user can drag by touch, kept within a bounding rectangle. It is its own
 * touch listener and forwards every event to a GestureDetector. onDown records the finger's offset
 * from the view's position, and onScroll moves the view so that this offset is preserved. Taps
 * call performClick, and each ACTION_UP also fires the listener from setMotionEventWithUpListener.
 */
package com.lk.plugin.custom

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout

/**
 * 此控件不依赖资源文件，不区分商业版、社区版，可进行copy使用
 * <p>
 *Des：可移动的view
 */
class MovingCardView(
    context: Context,
    attrs: AttributeSet?
) : RelativeLayout(context, attrs), View.OnTouchListener,
    GestureDetector.OnGestureListener {

    private val gestureDetector: GestureDetector = GestureDetector(context, this)
    private var offsetX = 0f
    private var offsetY = 0f
    /**
     * These are the bounds until setParentRect replaces them, and onScroll checks each proposed x
     * and y against this rect.
     */
    private var parentRect = Rect(0, 0, 1920, 1080)
    private var onMotionEventUpListener: () -> Unit = {}

    init {
        setOnTouchListener(this)
    }

    fun setParentRect(rect: Rect) {
        parentRect = rect
    }

    /**
     * @param motionEventListener 手指抬起时回调
     */
    fun setMotionEventWithUpListener(motionEventListener: () -> Unit = {}) {
        onMotionEventUpListener = motionEventListener
    }

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        val gestureDetectorResult = gestureDetector.onTouchEvent(event)
        if (event.actionMasked == MotionEvent.ACTION_UP) {
            onMotionEventUpListener.invoke()
        }
        return gestureDetectorResult
    }

    override fun onDown(motionEvent: MotionEvent): Boolean {
        // For example, a finger at rawX 500 on a view at x 300 gives offsetX 200, so dragging to
        // rawX 650 places the view at x 450.
        offsetX = motionEvent.rawX - x
        offsetY = motionEvent.rawY - y
        return true
    }

    override fun onShowPress(e: MotionEvent) {
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        performClick()
        return true
    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        val left = e2.rawX - offsetX
        val top = e2.rawY - offsetY
        // A move that would leave the bounds on either axis is dropped, not clamped, so the view
        // stays at its last accepted position.
        if (left < parentRect.left || left + width > parentRect.right)
            return true

        return if (top < parentRect.top || top + height > parentRect.bottom) {
            true
        } else {
            this.x = left
            this.y = top
            true
        }

    }

    override fun onLongPress(e: MotionEvent) {
    }

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        return true
    }
}
