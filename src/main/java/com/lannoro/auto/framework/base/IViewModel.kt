package com.lannoro.auto.framework.base

import androidx.lifecycle.LifecycleOwner

/**
 * A ViewModel that is told its owner (activity or fragment) before it observes the owner's
 * lifecycle.
 */
interface IViewModel {
    fun onAttach(owner: LifecycleOwner)
}
