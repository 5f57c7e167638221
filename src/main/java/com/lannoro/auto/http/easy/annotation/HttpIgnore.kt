package com.lannoro.auto.http.easy.annotation

/**
 * A field of an [com.lannoro.auto.http.easy.config.IRequestApi] that is not sent (it only builds the path).
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class HttpIgnore
