/*
 * Contract a hosted fragment implements: initialise both activity views and release them.
 */
package com.lannoro.auto.business.dact

interface IActView {
    fun initFirstActivityView()
    fun initTwoActivityView()
    fun onRelease()
}
