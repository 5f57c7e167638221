package com.lannoro.auto.business.amap.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * A LiveData for events: each value set is delivered once to every observer that was observing
 * when it was set, and never replayed to an observer that starts observing later.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {
    private var version = 0

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        var seen = version
        super.observe(owner) {
            if (version > seen) {
                seen = version
                observer.onChanged(it)
            }
        }
    }

    override fun setValue(value: T?) {
        version++
        super.setValue(value)
    }
}
