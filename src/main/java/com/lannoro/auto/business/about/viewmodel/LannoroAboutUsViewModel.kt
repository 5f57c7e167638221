/*
 * An empty view model that only passes its Application on to BaseViewModel.
 */
package com.lannoro.auto.business.about.viewmodel

import android.app.Application

import com.lannoro.auto.framework.base.BaseViewModel

class LannoroAboutUsViewModel(application: Application) : BaseViewModel(application){

}
