/*
 * Numeric skin source types; LoadPluginApk stores CODE_SOURCE_SKIN as its default.
 */
package com.lannoro.auto.business.skinshop.api

object SkinsSourceType {
    val CODE_SOURCE_SKIN: Int get() = 3
    val COMPOSE_SOURCE_SKIN: Int get() = 2
}
