/*
 * Holds two integer state fields, both -1 by default; the data class's generated equals compares
 * both fields.
 */
package com.lannoro.auto.business.amap.event

data class UIEvent(
    var extraState : Int = -1,
    var state : Int = -1
)
