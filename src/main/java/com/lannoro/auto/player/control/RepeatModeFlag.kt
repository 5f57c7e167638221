/*
 * Marker annotation kept only in source, so it is absent at runtime.
 */
package com.lannoro.auto.player.control

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.SOURCE)
annotation class RepeatModeFlag
