package com.lannoro.auto.business.pip.services

import android.accessibilityservice.AccessibilityGestureEvent
import android.accessibilityservice.AccessibilityService
import android.accessibilityservice.AccessibilityServiceInfo
import android.graphics.Rect
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.accessibility.AccessibilityEvent

class AccessibilitySampleService : AccessibilityService(), View.OnTouchListener {

    override fun onServiceConnected() {
        super.onServiceConnected()
        // Plain assignment replaces any flags already in serviceInfo. Touch exploration must be on
        // for touch-interaction events to arrive.
        serviceInfo.flags = AccessibilityServiceInfo.FLAG_REQUEST_TOUCH_EXPLORATION_MODE
    }

    override fun onAccessibilityEvent(event: AccessibilityEvent?) {
        // Stays all zero when the event has no source node, so the logs then show an empty rect.
        val rect = Rect()
        event?.source?.getBoundsInScreen(rect)

        Log.d("Accessibility-ALL", "$event - $rect")

        // 根据事件类型过滤并赋予语义
        when (event?.eventType) {
            AccessibilityEvent.TYPE_VIEW_CLICKED -> Log.d("TYPE_VIEW_CLICKED", "$event - $rect")
            AccessibilityEvent.TYPE_TOUCH_INTERACTION_END -> Log.d("TYPE_TOUCH_INTERACTION", "$event - $rect")
            else -> {} // 忽略其他事件类型
        }
    }

    override fun onInterrupt() {
    }

    /**
     * Both gesture handlers only log and keep the default result.
     */
    override fun onGesture(gestureId: Int): Boolean {
        Log.d("onGestureId", gestureId.toString())
        return super.onGesture(gestureId)
    }

    override fun onGesture(gestureEvent: AccessibilityGestureEvent): Boolean {
        Log.d("onGesture", gestureEvent.toString())
        return super.onGesture(gestureEvent)
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // 在这里处理触摸事件
        Log.d("AccessibilitySample", "Touch event: $event")
        Log.d("AccessibilitySample", "Touch event RAWX: ${event?.rawX}")
        // Axis 0 is the X axis, so this logs the view-relative X next to rawX.
        Log.d("AccessibilitySample", "Touch event X: ${event?.getAxisValue(MotionEvent.AXIS_X)}")
        // Returning false leaves the touch unconsumed.
        return false // 返回 true 表示事件已处理
    }
}
