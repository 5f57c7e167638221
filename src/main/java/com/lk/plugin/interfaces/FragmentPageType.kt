package com.lk.plugin.interfaces

/**
 * 创建一个Fragment的类型
 */
@Retention(AnnotationRetention.BINARY)
annotation class FragmentPageType
