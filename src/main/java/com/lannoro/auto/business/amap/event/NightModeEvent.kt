/*
 * Mutable data event holding a single integer state, which defaults to -1.
 */
package com.lannoro.auto.business.amap.event

data class NightModeEvent(var eventState : Int = -1)
