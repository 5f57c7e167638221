/*
 * Declares one operation that switches the displayed route by an integer position.
 */
package com.lannoro.auto.business.amap.fragment.setting.busi_logic.interfaces

interface IDrawRouteController {
    fun changeRoute(pos: Int)
}
