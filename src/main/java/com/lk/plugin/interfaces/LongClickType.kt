package com.lk.plugin.interfaces

/**
 * 长按类型
 */
@Retention(AnnotationRetention.BINARY)
annotation class LongClickType
