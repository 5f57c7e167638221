/*
 * Base ViewModel for plugins that holds the Application and can be registered as a lifecycle
 * observer, so subclasses can react to lifecycle callbacks.
 */
package com.lk.plugin.basics

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData

/**
 * 插件ViewModel基类。
 * 本类实现LifecycleObserver与DefaultLifecycleObserver，使ViewModel可感知android生命周期。
 */
open class SkinPluginViewModel(application: Application) : AndroidViewModel(application),LifecycleObserver,DefaultLifecycleObserver {

    /**
     * Each call returns a new, empty holder of the requested type with no initial value.
     */
    @Suppress("UNCHECKED_CAST")
    protected fun <T> getMutableLiveData(): MutableLiveData<T> {
        return MutableLiveData<T>()
    }
}
