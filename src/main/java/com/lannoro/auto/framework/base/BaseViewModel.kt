/*
 * ViewModel base that records the LifecycleOwner it serves and clears it in onCleared. The owner
 * is set by onAttach from the base screens or by the ON_CREATE event once the ViewModel is
 * registered as an observer.
 */
package com.lannoro.auto.framework.base

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import timber.log.Timber

open class BaseViewModel(application: Application) : AndroidViewModel(application)
    , LifecycleObserver, DefaultLifecycleObserver, IViewModel {

    /**
     * Null before attachment and after onCleared; onDestroy logs but keeps the reference.
     */
    var mLifecycle: LifecycleOwner? = null
        protected set

    /**
     * Returns a new MutableLiveData with no initial value.
     */
    protected fun <T> getMutableLiveData(): MutableLiveData<T> {
        return MutableLiveData()
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        mLifecycle = owner
        Timber.tag("ViewModel").i("onCreate by called")
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        Timber.tag("ViewModel").i("onDestroy by called")
    }

    override fun onCleared() {
        super.onCleared()
        mLifecycle = null
        Timber.tag("ViewModel").i("onCleared by called")
    }

    override fun onAttach(owner: LifecycleOwner) {
        mLifecycle = owner
        Timber.tag("ViewModel").i("onAttach by called")
    }
}
