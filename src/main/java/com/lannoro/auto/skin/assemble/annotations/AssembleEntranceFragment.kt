/*
 * Marker annotation, kept at runtime, for the one skin class that serves as entry fragment.
 */
package com.lannoro.auto.skin.assemble.annotations

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class AssembleEntranceFragment
