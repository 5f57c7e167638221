/*
 * Declares PiPViewModel, which adds nothing to BaseViewModel and only passes the Application up.
 */
package com.lannoro.auto.business.pip.viewmodel

import android.app.Application
import com.lannoro.auto.framework.base.BaseViewModel

class PiPViewModel(application: Application) : BaseViewModel(application)
