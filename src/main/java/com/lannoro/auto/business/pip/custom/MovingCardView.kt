/*
 * A CardView the user drags with one finger. Touches go through a GestureDetector: on down it
 * records where the finger grabbed the card, and on scroll it moves the card, but only while the
 * card stays inside parentRect. A tap fires performClick, and every finger lift calls the up
 * listener.
 */
package com.lannoro.auto.business.pip.custom

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

import androidx.cardview.widget.CardView

/**
 * 可移动的卡片
 */
class MovingCardView(
    context: Context, attrs: AttributeSet?,
) : CardView(context, attrs), View.OnTouchListener, GestureDetector.OnGestureListener {
    private val gestureDetector = GestureDetector(context, this)

    init {
        setOnTouchListener(this)
    }

    /**
     * The detector handles the event first, so a lift ends any drag before the up listener runs.
     * The listener runs on every ACTION_UP, whether the gesture was a tap or a drag.
     */
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        val result = gestureDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_UP -> {
                onMotionEventUpListener.invoke()
            }
        }
        return result
    }

    /**
     * 父控件的 Rect，使用屏幕坐标，默认左上角是 （0,0），右下角是（1920，1080），
     * 拖动时卡片不能超出该范围
     */
    private var parentRect: Rect = Rect(0, 0, 1920, 1080)
    fun setParentRect(rect: Rect){
        this.parentRect = rect
    }

    private var onMotionEventUpListener: () -> Unit = {}
    fun setMotionEventWithUpListener(motionEventListener: () -> Unit={}){
        this.onMotionEventUpListener = motionEventListener
    }

    private var offsetX = 0f
    private var offsetY = 0f

    /**
     * Keeps the gap between the finger's screen position and the card's position, so the card does
     * not jump to the finger. Returning true is needed, or GestureDetector stops sending the
     * scroll events that follow.
     */
    override fun onDown(motionEvent: MotionEvent): Boolean {
        offsetX = motionEvent.rawX - x
        offsetY = motionEvent.rawY - y
        return true
    }

    override fun onShowPress(e: MotionEvent) {}

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        performClick()
        return true
    }

    /**
     * A move that would push any edge outside parentRect is dropped whole rather than clamped. For
     * example, with right 1920, width 400 and newX 1600, the card reaches 2000, so it stays where
     * it was.
     */
    override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        val newX = e2.rawX - offsetX
        val newY = e2.rawY - offsetY

        if ((newX < parentRect.left) || (newX + width > parentRect.right) ||
            (newY < parentRect.top) || (newY + height > parentRect.bottom)
        ) {
            return false
        }

        x = newX
        y = newY

        return true
    }

    override fun onLongPress(e: MotionEvent) {}

    override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        return true
    }

}
