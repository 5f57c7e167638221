package com.lannoro.auto.framework.base

import android.app.Application

/**
 * The ViewModel of screens that keep no state of their own.
 */
class DefaultViewModel(application: Application) : BaseViewModel(application)
