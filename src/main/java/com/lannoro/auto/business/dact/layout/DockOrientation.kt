/*
 * Holds the four integer codes for where the dock bar sits; source retention means the annotation
 * leaves no runtime check.
 */
package com.lannoro.auto.business.dact.layout

/**
 * 停靠条方向注解类
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
@MustBeDocumented
annotation class DockOrientation {
    companion object {
        /**
         * 方向对应的值
         */
        const val BOTTOM = 1
        const val LEFT = 2
        const val RIGHT = 3
        const val TOP = 4
    }
}
