package com.lk.plugin.interfaces

/**
 * 点击类型
 */
@Retention(AnnotationRetention.BINARY)
annotation class ClickType
