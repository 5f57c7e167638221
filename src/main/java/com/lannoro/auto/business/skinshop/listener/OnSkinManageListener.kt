/*
 * Skin list callbacks: detail, use and buy clicks pass the view, position and data item; touches
 * pass the raw event.
 */
package com.lannoro.auto.business.skinshop.listener

import android.view.MotionEvent
import android.view.View

/**
 * 主题点击事件监听器
 */
interface OnSkinManageListener<T> {

    fun onSkinDetails(view: View, position: Int, data: T)

    fun onUseSkin(view: View, position: Int, data: T)

    fun onBuySkin(view: View, position: Int, data: T)

    fun onItemTouch(v: View?, event: MotionEvent?)
}
